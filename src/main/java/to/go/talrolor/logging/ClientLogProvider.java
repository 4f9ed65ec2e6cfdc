/*
 * Read-only content provider for the zipped log files in the app's files folder. openFile checks
 * the requested name and then opens that file from the folder. Every other operation returns
 * nothing.
 */
package to.go.talrolor.logging;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import to.go.talrolor.config.AppConfig;

/**
 * Serves the zipped log files that FeedbackReporter attaches to the feedback email
 * (content://{provider_client_log}/{file name}), read-only, from the app's files folder.
 */
public class ClientLogProvider extends ContentProvider {
    private static final String ZIP_MIME_TYPE = "application/zip";

    @Override
    public boolean onCreate() {
        // Needs no setup.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The last segment must be a bare file name. A name that carries a path has a different
        // getName, so files outside the files folder cannot be reached.
        String name = uri.getLastPathSegment();
        // Only the zipped log files are served, as FeedbackReporter names them.
        if (name == null || !new File(name).getName().equals(name)
                || !name.contains(AppConfig.getLogFilePrefix()) || !name.endsWith(".zip")) {
            throw new FileNotFoundException("not a log file: " + uri);
        }
        // Opened read-only, so the caller receiving the descriptor cannot change the log.
        return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), name), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Reports the zip type for any uri, without checking it.
        return ZIP_MIME_TYPE;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only openFile serves data. query and insert return null, and delete and update report no
        // rows changed.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
