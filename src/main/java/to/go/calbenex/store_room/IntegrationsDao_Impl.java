/*
 * Keeps Integration records in the SQLite table `integrations` through Room and reads them back.
 * Every write runs inside its own transaction on the shared RoomDatabase and is marked successful
 * only after its statement returns, so a thrown exception rolls the change back. Nested objects
 * such as buttons, commands and properties are turned into text columns by one shared converter
 * instance and rebuilt from text on read. Nullable Boolean flags are stored as 1, 0 or NULL. The
 * two read methods borrow a pooled query, map each row column by column into a new Integration,
 * and always release the cursor and query in a finally block. updateIntegrations adds no SQL of
 * its own: it wraps the parent's logic in one transaction so all of its steps commit or roll back
 * together.
 */
package to.go.calbenex.store_room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.response.AttachmentPickerButton;
import to.go.calbenex.client.response.ChatTabButton;
import to.go.calbenex.client.response.IntegrationLauncherButton;
import to.go.calbenex.client.response.IntegrationMessageAction;
import to.go.calbenex.client.response.Properties;
import to.go.calbenex.client.response.SlashCommand;
import to.go.calbenex.store.UpdateIntegrationsResult;

/**
 * Room-backed implementation of IntegrationsDao; the write adapters and shared statement are built
 * once in the constructor and reused for the life of the instance.
 */
public final class IntegrationsDao_Impl extends IntegrationsDao {
  /**
   * Shared database handle that every method uses to begin and end its transaction and to run its
   * queries.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement once and rebinds it for each Integration passed to
   * the add methods.
   */
  private final EntityInsertionAdapter<Integration> __insertionAdapterOfIntegration;

  /**
   * Delete adapter that matches rows by the id column alone; no other field of the passed object
   * is read.
   */
  private final EntityDeletionOrUpdateAdapter<Integration> __deletionAdapterOfIntegration;

  /**
   * One compiled DELETE statement reused across calls; each use needs an acquire paired with a
   * release, or the shared statement is not handed back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIntegrations;

  /**
   * Single converter instance used both when binding nested objects as text and when rebuilding
   * them from cursor text.
   */
  private final Integration.TypeConverters __typeConverters = new Integration.TypeConverters();

  /**
   * Takes the concrete IntegrationsDatabase so the parent class receives the same handle that this
   * class stores in __db.
   */
  public IntegrationsDao_Impl(IntegrationsDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfIntegration = new EntityInsertionAdapter<Integration>(__db) {
      @Override
      public String createQuery() {
        // On a key or constraint conflict, REPLACE removes the old row and inserts the new one, so
        // adding an integration that already exists overwrites it instead of failing. The column
        // order here fixes the 1-based indexes used in bind, so adding a column means changing
        // both places.
        return "INSERT OR REPLACE INTO `integrations` (`id`,`name`,`description`,`validationToken`,`icon`,`integrationLauncherButton`,`attachmentPickerButton`,`chatTabButton`,`slashCommand`,`messageAction`,`properties`,`isInstalled`,`appStoreUrl`,`useFragmentParameters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Integration value) {
        // Each nullable field binds NULL explicitly; index 1 is id, and so on in the order of the
        // column list above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getValidationToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValidationToken());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        // Nested objects go through the converter first; if the converter returns null, the column
        // is stored as NULL rather than as text.
        final String _tmp = __typeConverters.launcherButtonToString(value.getIntegrationLauncherButton());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __typeConverters.attachmentPickerButtonToString(value.getAttachmentPickerButton());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __typeConverters.chatTabButtonToString(value.getChatTabButton());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __typeConverters.slashCommandToString(value.getSlashCommand());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __typeConverters.integrationMessageActionToString(value.getMessageAction());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __typeConverters.propertiesToString(value.getProperties());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        // The Boolean is three-state: null is stored as NULL, true as 1 and false as 0, so a
        // missing flag stays distinct from false when read back.
        final Integer _tmp_6;
        if (value.isInstalled() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isInstalled() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
        if (value.getAppStoreUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAppStoreUrl());
        }
        final Integer _tmp_7;
        if (value.getUseFragmentParameters() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getUseFragmentParameters() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_7);
        }
      }
    };
    this.__deletionAdapterOfIntegration = new EntityDeletionOrUpdateAdapter<Integration>(__db) {
      @Override
      public String createQuery() {
        // Because the match uses `id = ?`, a null id binds NULL, and a comparison with NULL is
        // never true in SQL, so no row is deleted and the count is 0.
        return "DELETE FROM `integrations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Integration value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllIntegrations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in the table.
        final String _query = "DELETE FROM integrations";
        return _query;
      }
    };
  }

  @Override
  public long addIntegration(final Integration integration) {
    // Room check that fails fast if this blocking call is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite assigns to the inserted or replacing row.
      final long _result = __insertionAdapterOfIntegration.insertAndReturnId(integration);
      // Marking success before the finally block is what makes endTransaction commit; if the
      // insert throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> addIntegrations(final List<Integration> integrations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so either every row commits or none does if
      // one fails. The returned ids follow the list order, and an empty list gives an empty
      // result.
      final List<Long> _result = __insertionAdapterOfIntegration.insertAndReturnIdsList(integrations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteIntegration(final Integration integration) {
    __db.assertNotSuspendingTransaction();
    // Counter starts at 0 so that a delete matching nothing returns 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE touched, which is 0 when no row has this id.
      _total += __deletionAdapterOfIntegration.handle(integration);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UpdateIntegrationsResult updateIntegrations(final List<Integration> toBeAddedOrUpdated,
      final List<Integration> toBeDeleted) {
    // The parent's logic runs inside this transaction, so any writes it makes join it. An
    // exception partway through rolls back all of them, and the result is returned only after
    // success has been marked.
    __db.beginTransaction();
    try {
      UpdateIntegrationsResult _result = super.updateIntegrations(toBeAddedOrUpdated, toBeDeleted);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllIntegrations() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIntegrations.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 5 for a table with five integrations and 0
      // for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllIntegrations.release(_stmt);
    }
  }

  @Override
  public List<Integration> getAllIntegrations() {
    // Reads every row with no ordering clause, so callers should not rely on the order of the
    // list.
    final String _sql = "SELECT * FROM integrations";
    // Borrows a pooled query with zero bind arguments; it is handed back through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws an
      // exception instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfValidationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "validationToken");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIntegrationLauncherButton = CursorUtil.getColumnIndexOrThrow(_cursor, "integrationLauncherButton");
      final int _cursorIndexOfAttachmentPickerButton = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentPickerButton");
      final int _cursorIndexOfChatTabButton = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTabButton");
      final int _cursorIndexOfSlashCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "slashCommand");
      final int _cursorIndexOfMessageAction = CursorUtil.getColumnIndexOrThrow(_cursor, "messageAction");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfIsInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstalled");
      final int _cursorIndexOfAppStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appStoreUrl");
      final int _cursorIndexOfUseFragmentParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "useFragmentParameters");
      // Sized to the row count so the list does not grow while rows are added.
      final List<Integration> _result = new ArrayList<Integration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integration _item;
        final String _tmpId;
        // NULL is checked before each read so that a NULL text column becomes a null field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpValidationToken;
        if (_cursor.isNull(_cursorIndexOfValidationToken)) {
          _tmpValidationToken = null;
        } else {
          _tmpValidationToken = _cursor.getString(_cursorIndexOfValidationToken);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIntegrationLauncherButton)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIntegrationLauncherButton);
        }
        // Text is passed to the converter even when it is null; what a null column turns into is
        // decided by the converter.
        final IntegrationLauncherButton _tmpIntegrationLauncherButton = __typeConverters.launcherButtonFromString(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAttachmentPickerButton)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAttachmentPickerButton);
        }
        final AttachmentPickerButton _tmpAttachmentPickerButton = __typeConverters.attachmentPickerButtonFromString(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfChatTabButton)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfChatTabButton);
        }
        final ChatTabButton _tmpChatTabButton = __typeConverters.chatTabButtonFromString(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSlashCommand)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSlashCommand);
        }
        final SlashCommand _tmpSlashCommand = __typeConverters.slashCommandFromString(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMessageAction)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMessageAction);
        }
        final IntegrationMessageAction _tmpMessageAction = __typeConverters.integrationMessageActionFromString(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfProperties)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfProperties);
        }
        final Properties _tmpProperties = __typeConverters.propertiesFromString(_tmp_5);
        final Integer _tmp_6;
        // Without this check getInt would return 0 for NULL, and a missing flag would come back as
        // false instead of null.
        if (_cursor.isNull(_cursorIndexOfIsInstalled)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsInstalled);
        }
        final Boolean _tmpIsInstalled;
        if (_tmp_6 == null) {
          _tmpIsInstalled = null;
        } else {
          // Any non-zero integer reads as true: 1 gives true, 0 gives false, and NULL has already
          // become null above.
          _tmpIsInstalled = _tmp_6 != 0;
        }
        final String _tmpAppStoreUrl;
        if (_cursor.isNull(_cursorIndexOfAppStoreUrl)) {
          _tmpAppStoreUrl = null;
        } else {
          _tmpAppStoreUrl = _cursor.getString(_cursorIndexOfAppStoreUrl);
        }
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUseFragmentParameters)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfUseFragmentParameters);
        }
        final Boolean _tmpUseFragmentParameters;
        if (_tmp_7 == null) {
          _tmpUseFragmentParameters = null;
        } else {
          _tmpUseFragmentParameters = _tmp_7 != 0;
        }
        // The constructor arguments follow the same field order as the insert columns; changing
        // Integration's constructor needs this call updated in both read methods.
        _item = new Integration(_tmpId,_tmpName,_tmpDescription,_tmpValidationToken,_tmpIcon,_tmpIntegrationLauncherButton,_tmpAttachmentPickerButton,_tmpChatTabButton,_tmpSlashCommand,_tmpMessageAction,_tmpProperties,_tmpIsInstalled,_tmpAppStoreUrl,_tmpUseFragmentParameters);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if mapping a row throws, so neither
      // is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integration getIntegrationById(final String id) {
    // Same column mapping as getAllIntegrations, limited to rows whose id equals the argument.
    final String _sql = "SELECT * FROM integrations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row under `=`, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfValidationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "validationToken");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIntegrationLauncherButton = CursorUtil.getColumnIndexOrThrow(_cursor, "integrationLauncherButton");
      final int _cursorIndexOfAttachmentPickerButton = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentPickerButton");
      final int _cursorIndexOfChatTabButton = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTabButton");
      final int _cursorIndexOfSlashCommand = CursorUtil.getColumnIndexOrThrow(_cursor, "slashCommand");
      final int _cursorIndexOfMessageAction = CursorUtil.getColumnIndexOrThrow(_cursor, "messageAction");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfIsInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstalled");
      final int _cursorIndexOfAppStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "appStoreUrl");
      final int _cursorIndexOfUseFragmentParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "useFragmentParameters");
      final Integration _result;
      // Only the first row is mapped; when no row matches, the result is null instead of an
      // exception.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpValidationToken;
        if (_cursor.isNull(_cursorIndexOfValidationToken)) {
          _tmpValidationToken = null;
        } else {
          _tmpValidationToken = _cursor.getString(_cursorIndexOfValidationToken);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIntegrationLauncherButton)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIntegrationLauncherButton);
        }
        final IntegrationLauncherButton _tmpIntegrationLauncherButton = __typeConverters.launcherButtonFromString(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAttachmentPickerButton)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAttachmentPickerButton);
        }
        final AttachmentPickerButton _tmpAttachmentPickerButton = __typeConverters.attachmentPickerButtonFromString(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfChatTabButton)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfChatTabButton);
        }
        final ChatTabButton _tmpChatTabButton = __typeConverters.chatTabButtonFromString(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSlashCommand)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSlashCommand);
        }
        final SlashCommand _tmpSlashCommand = __typeConverters.slashCommandFromString(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMessageAction)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMessageAction);
        }
        final IntegrationMessageAction _tmpMessageAction = __typeConverters.integrationMessageActionFromString(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfProperties)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfProperties);
        }
        final Properties _tmpProperties = __typeConverters.propertiesFromString(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsInstalled)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsInstalled);
        }
        final Boolean _tmpIsInstalled;
        if (_tmp_6 == null) {
          _tmpIsInstalled = null;
        } else {
          _tmpIsInstalled = _tmp_6 != 0;
        }
        final String _tmpAppStoreUrl;
        if (_cursor.isNull(_cursorIndexOfAppStoreUrl)) {
          _tmpAppStoreUrl = null;
        } else {
          _tmpAppStoreUrl = _cursor.getString(_cursorIndexOfAppStoreUrl);
        }
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUseFragmentParameters)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfUseFragmentParameters);
        }
        final Boolean _tmpUseFragmentParameters;
        if (_tmp_7 == null) {
          _tmpUseFragmentParameters = null;
        } else {
          _tmpUseFragmentParameters = _tmp_7 != 0;
        }
        _result = new Integration(_tmpId,_tmpName,_tmpDescription,_tmpValidationToken,_tmpIcon,_tmpIntegrationLauncherButton,_tmpAttachmentPickerButton,_tmpChatTabButton,_tmpSlashCommand,_tmpMessageAction,_tmpProperties,_tmpIsInstalled,_tmpAppStoreUrl,_tmpUseFragmentParameters);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the borrowed query to Room's pool after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so this DAO asks for no extra converter classes from the database; its
   * converters come from the field created here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
