/*
 * Keeps a per-account SQLite table that maps each remote Uri to a partial download's temp file
 * path or to a finished local file, along with its content type. DownloadHelper records the temp
 * path when a download starts and reads it back to resume. setLocalFileMapping records a finished
 * file's path. Lookups turn the stored path into a Uri or a RetrievedData. Rows are keyed by
 * remote_url, so a query returns at most one row, and each write replaces the whole row.
 */
package to.talk.droid.retriever.disk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.common.base.Strings;

import java.io.File;
import java.util.Collections;
import java.util.List;

import to.talk.droid.retriever.RetrievedData;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class FileStore
{
    private static final Logger _logger = LoggerFactory.getTrimmer(FileStore.class, "retriever");
    /**
     * Table name shared with FileStoreHelper, which creates and alters the table.
     */
    static final String TABLE_NAME = "urls";

    private final File _saveDir;
    private final SQLiteDatabase _database;

    public FileStore(Context context, File saveDir, String accountId)
    {
        // getInstance hands back one helper per process, so every FileStore uses that helper's
        // database. getWritableDatabase creates or upgrades the schema on first use.
        _database = FileStoreHelper.getInstance(context, accountId).getWritableDatabase();
        _saveDir = saveDir;
    }

    /**
     * The constant names are used verbatim as column names in SQL through toString().
     */
    public enum Fields
    {
        remote_url,
        local_path,
        temp_file_path,
        content_type
    }

    /**
     * Returns the statements that FileStoreHelper.onCreate runs. The table already has
     * content_type, so a fresh database needs no upgrade step.
     */
    public static List<String> getCreateFileTableString()
    {
        String createTableString =
                String.format(
                        "CREATE TABLE IF NOT EXISTS %s (%s text primary key not null, %s text, %s text, %s text)",
                        TABLE_NAME,
                        Fields.remote_url,
                        Fields.local_path,
                        Fields.temp_file_path,
                        Fields.content_type);

        return Collections.singletonList(createTableString);
    }

    public File getSaveDir()
    {
        return _saveDir;
    }

    public boolean setLocalFileMapping(Uri remote, Uri local, String contentType)
    {
        ContentValues values = new ContentValues();
        values.put(Fields.remote_url.toString(), remote.toString());
        values.put(Fields.local_path.toString(), local.toString());
        values.put(Fields.content_type.toString(), contentType);
        // replace() is SQLite insert-or-replace: an existing row with the same remote_url is
        // deleted, and the new row holds only these columns, so any temp_file_path is cleared. It
        // returns the row id, or -1 on error, hence the >= 0 test.
        boolean isSuccessful = _database.replace(TABLE_NAME, null, values) >= 0;
        _logger.debug("Mapping of {} to {} was {}", local.getPath(), remote.toString(), isSuccessful);

        return isSuccessful;
    }

    public boolean setTempFileMapping(Uri remote, String tempFilepath, String contentType)
    {
        ContentValues values = new ContentValues();
        values.put(Fields.remote_url.toString(), remote.toString());
        values.put(Fields.temp_file_path.toString(), tempFilepath);
        values.put(Fields.content_type.toString(), contentType);

        // This also replaces the whole row, so any earlier local_path for the Uri is cleared.
        boolean isSuccessful = _database.replace(TABLE_NAME, null, values) >= 0;
        _logger.debug("Mapping of {} to {} was {}", tempFilepath,  remote.toString(), isSuccessful);

        return isSuccessful;
    }

    public Uri getLocalUri(Uri remote)
    {
        return getUriFromDb(remote);
    }

    /**
     * Returns null unless a non-empty local_path is stored for the Uri.
     */
    public RetrievedData getRetrievedData(Uri remote)
    {
        String localFilepath = "";
        String contentType = "";
        Cursor cursor = getCursorForUri(remote);
        try
        {
            // remote_url is the primary key, so the count is either 0 or 1.
            if (cursor.getCount() == 1)
            {
                cursor.moveToFirst();
                localFilepath = cursor.getString(cursor.getColumnIndex(Fields.local_path.toString()));
                contentType = cursor.getString(cursor.getColumnIndex(Fields.content_type.toString()));
            }
        }
        finally
        {
            cursor.close();
        }
        if (!Strings.isNullOrEmpty(localFilepath))
        {
            // Passes 0 where DownloadHelper passes the number of bytes it fetched.
            return new RetrievedData(Uri.parse(localFilepath), contentType, 0);
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns "" when no row exists. A row written by setLocalFileMapping gives null, because
     * getString returns null for a NULL column, so callers test with isNullOrEmpty.
     */
    public String getTempFilepath(Uri remote)
    {
        String tempFilepath = "";
        Cursor cursor = getCursorForUri(remote);

        try
        {
           if (cursor.getCount() == 1)
           {
               cursor.moveToFirst();
               tempFilepath = cursor.getString(cursor.getColumnIndex(Fields.temp_file_path.toString()));
           }
        }
        finally
        {
            cursor.close();
        }
        return tempFilepath;
    }

    /**
     * True only when a local_path is stored and the file is still on disk. A row whose file has
     * been removed yields false.
     */
    public boolean exists(Uri remote)
    {
        Uri srcPathUri = getLocalUri(remote);
        if (srcPathUri != null)
        {
            File srcFile = new File(srcPathUri.getPath());
            return srcFile.exists();
        }
        return false;
    }

    /**
     * Deletes only the row, not the file it points to. Returns false when no row matched.
     */
    public boolean delete(Uri remote)
    {
        String where = Fields.remote_url + "=?";
        String[] args = { remote.toString() };
        boolean isSuccessful = (_database.delete(TABLE_NAME, where, args) > 0);
        _logger.debug("Deletion of {} was {}", remote.toString(), isSuccessful);

        return isSuccessful;
    }

    /**
     * Same lookup as getRetrievedData but without the content type. Returns null for a missing row
     * or an empty path.
     */
    private Uri getUriFromDb(Uri remote)
    {
        String localFilepath = "";
        Cursor cursor = getCursorForUri(remote);
        try
        {
            if (cursor.getCount() == 1)
            {
                cursor.moveToFirst();
                localFilepath = cursor.getString(cursor.getColumnIndex(Fields.local_path.toString()));
            }
        }
        finally
        {
            cursor.close();
        }
        return (!Strings.isNullOrEmpty(localFilepath)) ? Uri.parse(localFilepath) : null;
    }

    private Cursor getCursorForUri(Uri remote)
    {
        String where = Fields.remote_url + "=?";
        String[] args = { remote.toString() };
        // Passing null for the columns selects all of them, so callers find each column by name
        // with getColumnIndex.
        return _database.query(TABLE_NAME, null, where, args, null, null, null);
    }
}
