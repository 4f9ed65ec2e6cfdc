/*
 * Static helpers for files the app shares or receives. getFilePath turns a Uri into a readable
 * path: it copies content Uris into the cache under the provider's display name and enforces a
 * size limit either before or after the copy. getUniqueFile picks a free name by appending -1, -2
 * and so on. createNewFile and createDuplicateFile run on one shared single-thread executor, so
 * their name choices and file creation never interleave. Provider queries and copies log failures
 * and return null, -1 or false instead of throwing.
 */
package to.talk.file.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.google.common.base.Strings;
import com.google.common.io.ByteStreams;
import com.google.common.io.Files;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ThreadFactoryMaker;

/**
 * File helpers: mime types by extension, app folders, and copies of content Uris into files.
 * File creation runs on one thread, so two requests for the same name never get the same file.
 */
public class FileUtils {

    private static final Logger _logger = LoggerFactory.getTrimmer(FileUtils.class, "file-utils");

    /**
     * One thread makes the exists check in getUniqueFile and the following create or copy a single
     * step among the tasks on this executor, not against other code writing to the same folder.
     */
    private static final ListeningExecutorService _fileExecutor =
            MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor(ThreadFactoryMaker.get("file-utils")));

    /**
     * A cheap prefix test that rejects non-audio types before the list scan.
     */
    private static final String AUDIO_MIME_TYPE_PREFIX = "audio/";
    /**
     * Audio the app records and plays back as voice messages.
     */
    private static final String[] SUPPORTED_AUDIO_MIME_TYPES = {"audio/mp4", "audio/aac", "audio/m4a", "audio/x-m4a", "audio/mpeg", "audio/3gpp", "audio/amr", "audio/ogg", "audio/wav", "audio/x-wav"};

    /**
     * The mime type for the extension of the path, e.g. "image/png" for "a/b.PNG".
     */
    public static String getMimeType(String path) throws MimeTypeNotFoundException {
        // Null becomes "" and only the last name part counts, so a dot in a folder such as "a.b/c"
        // is ignored. The extension is lowercased before the lookup, so "PNG" and "png" give the
        // same result.
        String extension = splitBaseAndExtension(new File(Strings.nullToEmpty(path)).getName())[1].toLowerCase(Locale.ROOT);
        // An empty extension is never looked up, so "README" throws rather than matching anything.
        String mimeType = extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            throw new MimeTypeNotFoundException("No mime type for path: " + path);
        }
        return mimeType;
    }

    public static boolean isAudioMimetypeSupported(String mimeType) {
        // Rejects null and non-audio types first. The list comparison ignores case, so "AUDIO/MP4"
        // is accepted.
        if (mimeType == null || !mimeType.toLowerCase(Locale.ROOT).startsWith(AUDIO_MIME_TYPE_PREFIX)) {
            return false;
        }
        for (String supported : SUPPORTED_AUDIO_MIME_TYPES) {
            if (supported.equalsIgnoreCase(mimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits a file name at its last dot into base and extension; a name without a dot (or only a
     * leading one, as in ".profile") has an empty extension.
     */
    public static String[] splitBaseAndExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot <= 0 covers both no dot (-1) and a leading dot (0). "archive.tar.gz" splits into
        // "archive.tar" and "gz", and "name." gives "name" and an empty extension.
        if (dot <= 0) {
            return new String[]{fileName, ""};
        }
        return new String[]{fileName.substring(0, dot), fileName.substring(dot + 1)};
    }

    /**
     * The folder of that name in the app's external files, or its internal files when there is no
     * external storage; created if missing.
     */
    public static File getOrCreateFolder(Context context, String folderName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return makeDirs(new File(base, folderName));
    }

    /**
     * The folder of that name in the shared external storage, created if missing.
     */
    public static File getOrCreateFolder(String folderName) {
        return makeDirs(new File(Environment.getExternalStorageDirectory(), folderName));
    }

    private static File makeDirs(File folder) {
        // mkdirs returns false when the folder already exists, so isDirectory is checked first. A
        // failure is only logged, and the same File is returned either way.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            _logger.warn("Unable to create folder: {}", folder);
        }
        return folder;
    }

    /**
     * A readable path for the Uri: a file Uri's own path, else a copy of the content in the app's
     * cache. Null if the content can't be read.
     *
     * @param sizeLimitBytes largest size accepted, or a negative value for no limit
     */
    public static String getFilePath(Context context, Uri uri, long sizeLimitBytes) throws FileTooLargeException {
        // A Uri without a scheme is treated as a plain path. Such files are only size-checked,
        // never copied.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            checkSize(file.length(), sizeLimitBytes);
            return file.getPath();
        }
        ContentResolver contentResolver = context.getContentResolver();
        // The provider's SIZE column, when present, lets an oversized file be rejected before
        // anything is copied; -1 means the size is unknown.
        long size = getContentSize(contentResolver, uri);
        if (size >= 0) {
            checkSize(size, sizeLimitBytes);
        }
        File folder = makeDirs(new File(context.getCacheDir(), "shared"));
        // The copy gets a free name in cache/shared, so two shares of "photo.jpg" become
        // "photo.jpg" and "photo-1.jpg".
        File file = getUniqueFile(folder, getDisplayName(contentResolver, uri));
        // A failed copy yields null rather than an exception.
        if (!copy(contentResolver, uri, file)) {
            return null;
        }
        // When the size was not known in advance, the copy is measured afterwards and deleted if
        // it is over the limit, so no oversized file stays in the cache.
        if (size < 0) {
            try {
                checkSize(file.length(), sizeLimitBytes);
            } catch (FileTooLargeException e) {
                file.delete();
                throw e;
            }
        }
        return file.getPath();
    }

    private static void checkSize(long size, long sizeLimitBytes) throws FileTooLargeException {
        // A negative limit turns the check off. A size equal to the limit passes: 10 bytes under a
        // limit of 10 is accepted.
        if (sizeLimitBytes >= 0 && size > sizeLimitBytes) {
            throw new FileTooLargeException("File of " + size + " bytes is over the limit of " + sizeLimitBytes);
        }
    }

    /**
     * A new, not yet written file in the folder for a copy of the image Uri, named as the content
     * is named.
     */
    public static File getTemporaryImageFile(Context context, ContentResolver contentResolver, Uri uri, String folderName) {
        File folder = getOrCreateFolder(context, folderName);
        String name = getDisplayName(contentResolver, uri);
        // A name without an extension gets one from the provider's mime type, or "jpeg" when none
        // is found. "IMG_1" of type image/png becomes "IMG_1.png".
        if (splitBaseAndExtension(name)[1].isEmpty()) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            name = name + "." + (extension == null ? "jpeg" : extension);
        }
        return getUniqueFile(folder, name);
    }

    /**
     * Copies the content of the Uri into the file at the path; failures are logged.
     */
    public static void createFileFromContentUri(ContentResolver contentResolver, Uri uri, String filePath) {
        copy(contentResolver, uri, new File(filePath));
    }

    /**
     * Creates a new empty file in the folder, named fileName or, if that is taken, "base-1.ext",
     * "base-2.ext" and so on.
     */
    public static Future<File> createNewFile(final File folder, final String fileName) {
        // Runs on the file thread. The future fails with the IOException when the chosen name
        // cannot be created.
        return _fileExecutor.submit(new Callable<File>() {
            @Override
            public File call() throws IOException {
                makeDirs(folder);
                File file = getUniqueFile(folder, fileName);
                // createNewFile returns false when a file of that name already exists at this
                // point.
                if (!file.createNewFile()) {
                    throw new IOException("Unable to create file: " + file);
                }
                return file;
            }
        });
    }

    /**
     * Copies the file into the named folder, under newFileName or, when that is null, its own
     * name; the future holds the path of the copy.
     */
    public static ListenableFuture<String> createDuplicateFile(final Context context, final String filePath,
                                                               final String folderName, final String newFileName) {
        return _fileExecutor.submit(new Callable<String>() {
            @Override
            public String call() throws IOException {
                File source = new File(filePath);
                File folder = getOrCreateFolder(context, folderName);
                // Guava's Files.copy overwrites its target, but the unique name means an existing
                // file in the folder is never the target.
                File copy = getUniqueFile(folder, newFileName == null ? source.getName() : newFileName);
                Files.copy(source, copy);
                return copy.getPath();
            }
        });
    }

    /**
     * Tells the media scanner about the file, so it shows in the gallery.
     */
    public static void fireMediaScanner(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(intent);
    }

    /**
     * Tries the name as given, then base-1, base-2 and so on until one does not exist. "a.txt",
     * with a.txt and a-1.txt present, gives a-2.txt; "notes" gives notes-1 with no dot.
     */
    private static File getUniqueFile(File folder, String fileName) {
        File file = new File(folder, fileName);
        String[] baseAndExtension = splitBaseAndExtension(fileName);
        String extension = baseAndExtension[1].isEmpty() ? "" : "." + baseAndExtension[1];
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, baseAndExtension[0] + "-" + i + extension);
        }
        return file;
    }

    private static String getDisplayName(ContentResolver contentResolver, Uri uri) {
        // Falls back to the Uri's last path segment, then to "file", so the name is never empty.
        String name = queryColumn(contentResolver, uri, OpenableColumns.DISPLAY_NAME);
        if (Strings.isNullOrEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (Strings.isNullOrEmpty(name)) {
            name = "file";
        }
        // a name is never a path
        return name.replace('/', '_');
    }

    private static long getContentSize(ContentResolver contentResolver, Uri uri) {
        String size = queryColumn(contentResolver, uri, OpenableColumns.SIZE);
        try {
            // -1 stands for unknown: no row, a null column, or text that is not a number.
            return size == null ? -1 : Long.parseLong(size);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String queryColumn(ContentResolver contentResolver, Uri uri, String column) {
        // try-with-resources accepts a null cursor and closes a real one on every path. Provider
        // errors such as a SecurityException are RuntimeExceptions; they are logged at debug level
        // and turned into null.
        try (Cursor cursor = contentResolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            _logger.debug("Unable to query {} of {}", column, uri, e);
        }
        return null;
    }

    private static boolean copy(ContentResolver contentResolver, Uri uri, File file) {
        // Both streams are closed on every path.
        try (InputStream inputStream = contentResolver.openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {
            // A null input stream from the resolver counts as a failed copy.
            if (inputStream == null) {
                return false;
            }
            ByteStreams.copy(inputStream, outputStream);
            return true;
        } catch (IOException | RuntimeException e) {
            _logger.warn("Unable to copy {} to {}", uri, file, e);
            return false;
        }
    }
}
