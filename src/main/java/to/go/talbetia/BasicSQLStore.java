/*
 * Base for stores backed by one SQLite table. It keeps the table name and, when given a database,
 * both the raw handle and a SqliteDb wrapper around it. Subclasses supply their creation
 * statements and build index statements through the helpers here. Every helper ends in the same
 * CREATE INDEX format.
 */
package to.go.talbetia;

import android.database.sqlite.SQLiteDatabase;

import arda.utils.sqlite_db.SqliteDb;

import java.util.List;

public abstract class BasicSQLStore {
    protected String _tableName;
    protected SqliteDb _databaseAsync;
    protected SQLiteDatabase _databaseSync;

    protected BasicSQLStore(SQLiteDatabase database, String tableName) {
        _databaseSync = database;
        _databaseAsync = new SqliteDb(_databaseSync);
        _tableName = tableName;
    }

    /**
     * Both database fields stay null for stores built this way.
     */
    public BasicSQLStore(String tableName) {
        _tableName = tableName;
    }

    /**
     * The statements that create the store's table and indexes, run in order on a new database.
     */
    public abstract List<String> getCreateStoreString();

    protected String getIndexString(String indexName, String... columnNames) {
        return getCreateIndexString(indexName, _tableName, columnNames);
    }

    protected String getIndexString(String columnName) {
        return getCreateIndexString(_tableName, columnName);
    }

    public static String getCreateIndexString(String tableName, String columnName) {
        // The index is named after the column: table chats and column time give CREATE INDEX
        // time_index ON chats(time).
        return getIndexCreationString(columnName + "_index", tableName, columnName);
    }

    public static String getCreateIndexString(String indexName, String tableName, String... columnNames) {
        // At least one column is required, because an empty array throws at index 0. Columns are
        // joined with commas, so a and b give a,b.
        StringBuilder builder = new StringBuilder(columnNames[0]);
        for (int i = 1; i < columnNames.length; ++i) {
            builder.append(',').append(columnNames[i]);
        }
        return getIndexCreationString(indexName, tableName, builder.toString());
    }

    private static String getIndexCreationString(String indexName, String tableName, String columnNames) {
        // Names are inserted as given, without quoting.
        return String.format("CREATE INDEX %s ON %s(%s)", indexName, tableName, columnNames);
    }
}
