/*
 * Creates and upgrades the SQLite database behind FileStore. The database is named by prefixing
 * the account id to a fixed name. A single instance is kept per process and handed to every
 * caller. Schema versions live in a private enum, and the current version is ADD_CONTENT_TYPE,
 * which is 2.
 */
package to.talk.droid.retriever.disk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FileStoreHelper extends SQLiteOpenHelper
{
    private static final int _version = Versions.ADD_CONTENT_TYPE.getVersionValue();
    private static FileStoreHelper _instance;
    private static final String DB_NAME = "retriever.files";

    private FileStoreHelper(Context context, String accountId)
    {
        // The database file name is accountId followed by retriever.files. The version passed here
        // decides whether onUpgrade runs.
        super(context, accountId + DB_NAME, null, _version);
    }

    public static synchronized FileStoreHelper getInstance(Context context, String accountId)
    {
        if (_instance == null)
        {
            _instance = new FileStoreHelper(context, accountId);
        }
        return _instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        for (String createString : FileStore.getCreateFileTableString())
        {
            database.execSQL(createString);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        // Databases older than version 2 lack content_type. Adding the column keeps existing rows,
        // whose content_type then reads as null.
        if (oldVersion < Versions.ADD_CONTENT_TYPE.getVersionValue())
        {
            String addColumnSql = String.format("ALTER TABLE %s ADD COLUMN %s text",
                    FileStore.TABLE_NAME,
                    FileStore.Fields.content_type);
            database.execSQL(addColumnSql);
        }
    }

    /**
     * Each constant ties a schema change to the version number that introduced it.
     */
    private enum Versions
    {
        ADD_CONTENT_TYPE(2);

        private final int _versionValue;

        Versions(int versionValue)
        {
            _versionValue = versionValue;
        }

        public int getVersionValue()
        {
            return _versionValue;
        }
    }
}
