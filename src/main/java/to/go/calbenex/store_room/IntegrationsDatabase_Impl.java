/*
 * Implements the Room database holding two tables, integrations and
 * domain_discovered_integrations. createOpenHelper builds a RoomOpenHelper delegate at schema
 * version 12 that creates, drops, opens and validates those tables, then hands it to the SQLite
 * open helper factory from the configuration. The invalidation tracker watches the same two table
 * names. clearAllTables empties both tables in one transaction. Each DAO getter builds its DAO on
 * first call and then returns that same object to every caller.
 */
package to.go.calbenex.store_room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IntegrationsDatabase_Impl extends IntegrationsDatabase {
  // Read without a lock in the fast path of getIntegrationsDao, so volatile ensures a thread that
  // sees a non-null value also sees a fully built DAO.
  private volatile IntegrationsDao _integrationsDao;

  private volatile DomainDiscoveredIntegrationsDao _domainDiscoveredIntegrationsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string after the delegate is the same identity hash that createAllTables writes
    // into room_master_table, so a newly created file validates against this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `integrations` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `validationToken` TEXT, `icon` TEXT, `integrationLauncherButton` TEXT, `attachmentPickerButton` TEXT, `chatTabButton` TEXT, `slashCommand` TEXT, `messageAction` TEXT, `properties` TEXT NOT NULL, `isInstalled` INTEGER, `appStoreUrl` TEXT, `useFragmentParameters` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `domain_discovered_integrations` (`domainName` TEXT NOT NULL, `integrationIds` TEXT, `lastDiscoveredTimestamp` INTEGER, PRIMARY KEY(`domainName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row even if creation runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a038ee9c9ebc22d7d649dffff333bfb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the stored schema cannot be migrated: both tables are dropped, then every
        // registered callback is told about the destructive migration. mCallbacks is null when
        // none were registered, hence the guard.
        _db.execSQL("DROP TABLE IF EXISTS `integrations`");
        _db.execSQL("DROP TABLE IF EXISTS `domain_discovered_integrations`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both already see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step; no FTS tables are declared here, so normally nothing is
        // dropped.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives name, SQL type, not-null flag and primary-key position. For example,
        // id is TEXT, not null, position 1, while name is nullable with position 0, meaning not
        // part of the key.
        final HashMap<String, TableInfo.Column> _columnsIntegrations = new HashMap<String, TableInfo.Column>(14);
        _columnsIntegrations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("validationToken", new TableInfo.Column("validationToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("integrationLauncherButton", new TableInfo.Column("integrationLauncherButton", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("attachmentPickerButton", new TableInfo.Column("attachmentPickerButton", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("chatTabButton", new TableInfo.Column("chatTabButton", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("slashCommand", new TableInfo.Column("slashCommand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("messageAction", new TableInfo.Column("messageAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Besides id, properties is the only NOT NULL column, matching the CREATE statement; a
        // nullable column on disk would fail validation.
        _columnsIntegrations.put("properties", new TableInfo.Column("properties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("isInstalled", new TableInfo.Column("isInstalled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("appStoreUrl", new TableInfo.Column("appStoreUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntegrations.put("useFragmentParameters", new TableInfo.Column("useFragmentParameters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntegrations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntegrations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntegrations = new TableInfo("integrations", _columnsIntegrations, _foreignKeysIntegrations, _indicesIntegrations);
        // Reads the live table's columns, foreign keys and indices. If any differ from the
        // expected set, a failure is returned at once and the second table is not checked.
        final TableInfo _existingIntegrations = TableInfo.read(_db, "integrations");
        if (! _infoIntegrations.equals(_existingIntegrations)) {
          return new RoomOpenHelper.ValidationResult(false, "integrations(to.go.calbenex.client.businessObjects.Integration).\n"
                  + " Expected:\n" + _infoIntegrations + "\n"
                  + " Found:\n" + _existingIntegrations);
        }
        final HashMap<String, TableInfo.Column> _columnsDomainDiscoveredIntegrations = new HashMap<String, TableInfo.Column>(3);
        _columnsDomainDiscoveredIntegrations.put("domainName", new TableInfo.Column("domainName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomainDiscoveredIntegrations.put("integrationIds", new TableInfo.Column("integrationIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomainDiscoveredIntegrations.put("lastDiscoveredTimestamp", new TableInfo.Column("lastDiscoveredTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDomainDiscoveredIntegrations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDomainDiscoveredIntegrations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDomainDiscoveredIntegrations = new TableInfo("domain_discovered_integrations", _columnsDomainDiscoveredIntegrations, _foreignKeysDomainDiscoveredIntegrations, _indicesDomainDiscoveredIntegrations);
        final TableInfo _existingDomainDiscoveredIntegrations = TableInfo.read(_db, "domain_discovered_integrations");
        if (! _infoDomainDiscoveredIntegrations.equals(_existingDomainDiscoveredIntegrations)) {
          return new RoomOpenHelper.ValidationResult(false, "domain_discovered_integrations(to.go.calbenex.businessObjects.DomainDiscoveredDetails).\n"
                  + " Expected:\n" + _infoDomainDiscoveredIntegrations + "\n"
                  + " Found:\n" + _existingDomainDiscoveredIntegrations);
        }
        // Reached only when both tables match exactly. No message is needed on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4a038ee9c9ebc22d7d649dffff333bfb", "b7fb7db1295caea52cba9eaa67f8622d");
    // The name chooses the database file, and the callback routes create, upgrade and open events
    // into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no FTS shadow tables and no views. The names
    // passed after them must match the CREATE statements for change notifications to fire.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "integrations","domain_discovered_integrations");
  }

  @Override
  public void clearAllTables() {
    // Blocking deletes plus a VACUUM must not run on the main thread, which is asserted here.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `integrations`");
      _db.execSQL("DELETE FROM `domain_discovered_integrations`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed delete still releases the transaction, rolling
      // back because it was not marked successful.
      super.endTransaction();
      // A full WAL checkpoint moves the deletions into the main file, and the cursor is closed at
      // once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller is still
      // inside an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation declares as
    // required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(IntegrationsDao.class, IntegrationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DomainDiscoveredIntegrationsDao.class, DomainDiscoveredIntegrationsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public IntegrationsDao getIntegrationsDao() {
    // Double-checked locking builds at most one DAO per database instance, and only the first
    // calls pay for the lock.
    if (_integrationsDao != null) {
      return _integrationsDao;
    } else {
      synchronized(this) {
        if(_integrationsDao == null) {
          _integrationsDao = new IntegrationsDao_Impl(this);
        }
        return _integrationsDao;
      }
    }
  }

  @Override
  public DomainDiscoveredIntegrationsDao getDomainDiscoveredIntegrationsDao() {
    if (_domainDiscoveredIntegrationsDao != null) {
      return _domainDiscoveredIntegrationsDao;
    } else {
      synchronized(this) {
        if(_domainDiscoveredIntegrationsDao == null) {
          _domainDiscoveredIntegrationsDao = new DomainDiscoveredIntegrationsDao_Impl(this);
        }
        return _domainDiscoveredIntegrationsDao;
      }
    }
  }
}
