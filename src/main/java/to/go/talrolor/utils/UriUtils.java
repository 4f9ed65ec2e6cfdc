/*
 * Static helpers for sharing files. getUriFromFile turns a file into a FileProvider content uri.
 * grantUriReadPermission should then be called with the intent carrying that uri, after its
 * action, data and type are set, because the handler lookup matches on them.
 */
package to.go.talrolor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * Content uris for the app's files, for handing them to other apps (camera, viewers, share).
 */
public class UriUtils {
    private static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".fileprovider";

    private UriUtils() {
    }

    /**
     * The app's FileProvider uri of the file (authority "&lt;package&gt;.fileprovider").
     */
    public static Uri getUriFromFile(Context context, File file) {
        // The authority must match a FileProvider the app declares; getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, file);
    }

    /**
     * Lets whichever app takes the intent read the uri: the flag on the intent, and a grant to
     * every app that can handle it (a chooser passes the flag on to none).
     */
    public static void grantUriReadPermission(Intent intent, Uri uri, Context context) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // MATCH_DEFAULT_ONLY lists only activities that accept implicit intents in the default
        // category; when none match, only the intent flag is set.
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo handler : handlers) {
            context.grantUriPermission(handler.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
