/*
 * Extends SQLiteOpenHelper so that tuning is applied each time a writable database is obtained. It
 * also offers static helpers that subclasses use during upgrades to drop tables and to add columns
 * only when they are absent. addColumnIfMissing checks the table with columnExistsInTable before
 * running the caller's statement, so a repeated upgrade does not run it against a column that
 * already exists.
 */
package to.go.talbetia;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class StoreDatabaseHelper extends SQLiteOpenHelper {
    private final Context _context;

    public StoreDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        _context = context;
    }

    public Context getContext() {
        return _context;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        final SQLiteDatabase db = super.getWritableDatabase();
        // Turns off syncing to disk after each write and enables write-ahead logging. Writes are
        // faster, but recent commits can be lost if power fails.
        db.execSQL("PRAGMA synchronous=0");
        db.enableWriteAheadLogging();
        return db;
    }

    protected static void dropTableIfExists(SQLiteDatabase db, String tableName) {
        // The table name is wrapped in single quotes.
        db.execSQL(String.format("drop table if exists '%s'", tableName));
    }

    /**
     * @return true if columnName exists in tableName.
     */
    protected static boolean columnExistsInTable(final SQLiteDatabase db, final String tableName, final String columnName) {
        Cursor cursor = null;
        boolean columnExists = false;
        try {
            // LIMIT 0 fetches no rows but still gives the cursor the table's column names.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            final int index = cursor.getColumnIndex(columnName);
            // getColumnIndex returns -1 for a name the table does not have.
            columnExists = (index != -1);
        } catch (final SQLiteException e) {
            // The query failed; treat the column as missing.
            return false;
        } finally {
            // Runs in finally, so the cursor is closed both after success and after the early
            // return.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return columnExists;
    }

    protected static void addColumnIfMissing(final SQLiteDatabase db, final String tableName,
            final String columnName, final String query) {
        if (columnExistsInTable(db, tableName, columnName)) {
            return;
        }
        db.execSQL(query);
    }
}
