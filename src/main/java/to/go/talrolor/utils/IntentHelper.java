/*
 * Static helpers that add a mutability flag to caller-supplied PendingIntent flags, checking the
 * running SDK level so each flag is set only on versions that define it.
 */
package to.go.talrolor.utils;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent flags with the mutability Android 12 requires spelled out.
 */
public class IntentHelper {
    private IntentHelper() {
    }

    /**
     * The flags plus FLAG_IMMUTABLE (from Android 6, where it exists).
     */
    public static int pendingIntentImmutableFlag(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Example: FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE; below
            // Android 6 the flags come back unchanged.
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    /**
     * The flags plus FLAG_MUTABLE (from Android 12, where it exists), for intents the system
     * fills in, such as a notification's reply.
     */
    public static int pendingIntentMutableFlag(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return flags | PendingIntent.FLAG_MUTABLE;
        }
        return flags;
    }
}
