/*
 * Creates, resolves and deletes blob files through one shared instance, while file resolution is a
 * static method. create picks a random name inside the blob folder and returns that file's uri.
 * getFile turns such a uri back into a File only if the file sits directly in that folder. delete
 * works only through getFile, so it never removes a file outside the folder.
 */
package to.go.talrolor.audiorecorder;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Short-lived files the app makes itself, such as a voice note being recorded: kept in a "blobs"
 * folder of the app's cache and passed around as file uris. Only uris of that folder are the
 * provider's; others are neither resolved nor deleted.
 */
public class BlobProvider {
    private static final String BLOB_DIRECTORY = "blobs";
    private static final BlobProvider INSTANCE = new BlobProvider();

    private BlobProvider() {
    }

    public static BlobProvider getInstance() {
        return INSTANCE;
    }

    /**
     * A new, empty blob file with the given extension (e.g. "m4a"), and its uri.
     */
    public Uri create(Context context, String extension) throws IOException {
        File directory = getBlobDirectory(context);
        // An existing folder is reused, and mkdirs runs only when the folder is missing. A false
        // result from mkdirs then means the folder could not be made.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        // createNewFile returns false only when the name already exists, which a random UUID name
        // makes very unlikely.
        File file = new File(directory, UUID.randomUUID().toString() + "." + extension);
        if (!file.createNewFile()) {
            throw new IOException("Cannot create " + file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The blob's file, or null when the uri is not one of the provider's.
     */
    @Nullable
    public static File getFile(Uri uri, Context context) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return null;
        }
        File file = new File(uri.getPath());
        File parent = file.getParentFile();
        // The parent must equal the blob folder exactly, so a file in a subfolder of it, or
        // anywhere else, gives null.
        return parent != null && parent.getAbsolutePath().equals(getBlobDirectory(context).getAbsolutePath()) ? file : null;
    }

    /**
     * True when the blob was there and is gone.
     */
    public boolean delete(Context context, Uri uri) {
        File file = getFile(uri, context);
        return file != null && file.delete();
    }

    private static File getBlobDirectory(Context context) {
        return new File(context.getCacheDir(), BLOB_DIRECTORY);
    }
}
