/*
 * Implements DomainDiscoveredIntegrationsDao on Room for the domain_discovered_integrations table,
 * whose rows hold a domain name, its integration ids and the time they were last discovered.
 * Inserts go through an EntityInsertionAdapter using INSERT OR REPLACE, so a conflicting row is
 * overwritten. Deletes reuse two SharedSQLiteStatement objects, and each lookup builds a fresh
 * RoomSQLiteQuery. Every write runs in its own transaction, and
 * DomainDiscoveredDetails.TypeConverters turns the id list into one text column and back.
 */
package to.go.calbenex.store_room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import to.go.calbenex.businessObjects.DomainDiscoveredDetails;

@SuppressWarnings("unchecked")
public final class DomainDiscoveredIntegrationsDao_Impl extends DomainDiscoveredIntegrationsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DomainDiscoveredDetails> __insertionAdapterOfDomainDiscoveredDetails;

  /**
   * A single converter is used both to bind ids on insert and to read them back, so the stored
   * text format stays the same in both directions.
   */
  private final DomainDiscoveredDetails.TypeConverters __typeConverters = new DomainDiscoveredDetails.TypeConverters();

  /**
   * Compiled on first use and reused; every acquire must be matched by a release so the statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDomains;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDomain;

  public DomainDiscoveredIntegrationsDao_Impl(IntegrationsDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfDomainDiscoveredDetails = new EntityInsertionAdapter<DomainDiscoveredDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `domain_discovered_integrations` (`domainName`,`integrationIds`,`lastDiscoveredTimestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DomainDiscoveredDetails value) {
        // Column 1 is domainName, and a null name is bound as SQL NULL.
        if (value.getDomainName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDomainName());
        }
        final String _tmp;
        // The whole id list goes into column 2 as one string; a null result from the converter is
        // stored as NULL.
        _tmp = __typeConverters.integrationsIdsToString(value.getIntegrationIds());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The timestamp is a boxed Long, so a missing value is stored as NULL rather than 0.
        if (value.getLastDiscoveredTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLastDiscoveredTimestamp());
        }
      }
    };
    this.__preparedStmtOfDeleteAllDomains = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM domain_discovered_integrations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDomain = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM domain_discovered_integrations WHERE domainName=?";
        return _query;
      }
    };
  }

  @Override
  public long insertDomainDiscoveredDetails(final DomainDiscoveredDetails domainDiscoveredDetails) {
    // A Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row. If this throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfDomainDiscoveredDetails.insertAndReturnId(domainDiscoveredDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllDomains() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDomains.acquire();
    __db.beginTransaction();
    try {
      // The number of rows removed, for example 3 when three domains were stored, or 0 on an empty
      // table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends and even on failure, so the shared
      // statement is never left checked out.
      __preparedStmtOfDeleteAllDomains.release(_stmt);
    }
  }

  @Override
  public void deleteDomain(final String domain) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDomain.acquire();
    // In SQL, domainName=NULL matches no row, so passing a null domain deletes nothing.
    if (domain == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, domain);
    }
    __db.beginTransaction();
    try {
      // The row count is ignored, so deleting a domain that is not stored is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDomain.release(_stmt);
    }
  }

  @Override
  public DomainDiscoveredDetails getDiscoveredDetailsForDomain(final String domain) {
    final String _sql = "SELECT * FROM domain_discovered_integrations WHERE domainName=?";
    // Borrows a pooled query with one bind slot, which is returned to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name before the row is read, and a missing column throws.
      final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domainName");
      final int _cursorIndexOfIntegrationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "integrationIds");
      final int _cursorIndexOfLastDiscoveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDiscoveredTimestamp");
      final DomainDiscoveredDetails _result;
      // Only the first matching row is read, and when there is no match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpDomainName;
        if (_cursor.isNull(_cursorIndexOfDomainName)) {
          _tmpDomainName = null;
        } else {
          _tmpDomainName = _cursor.getString(_cursorIndexOfDomainName);
        }
        final List<String> _tmpIntegrationIds;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfIntegrationIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIntegrationIds);
        }
        // The converter receives null when the column is NULL, and the resulting list is whatever
        // it returns for that input.
        _tmpIntegrationIds = __typeConverters.integrationsIdsFromString(_tmp);
        final Long _tmpLastDiscoveredTimestamp;
        if (_cursor.isNull(_cursorIndexOfLastDiscoveredTimestamp)) {
          _tmpLastDiscoveredTimestamp = null;
        } else {
          _tmpLastDiscoveredTimestamp = _cursor.getLong(_cursorIndexOfLastDiscoveredTimestamp);
        }
        _result = new DomainDiscoveredDetails(_tmpDomainName,_tmpIntegrationIds,_tmpLastDiscoveredTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because the only converter this class uses is created directly as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
