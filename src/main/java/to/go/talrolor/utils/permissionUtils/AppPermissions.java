/*
 * Picks the runtime permission strings each feature asks for, choosing by Build.VERSION.SDK_INT at
 * the time of the call, so one feature maps to different permissions on different Android
 * releases. Every getter returns a new array, which callers such as
 * PermissionManager.executeWithPermissions pass to the system request.
 */
package to.go.talrolor.utils.permissionUtils;

import android.Manifest;
import android.os.Build;

/**
 * The runtime permissions each feature needs, for the Android version the app runs on.
 */
public class AppPermissions {
    /**
     * Camera and microphone, for a video call.
     */
    public static final String[] videoCallPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Only static members are used, so no instance is ever made.
     */
    private AppPermissions() {
    }

    /**
     * Reading and saving shared media: the per-type media permissions from Android 13, the
     * external storage ones before (writing is needed only up to Android 9).
     */
    public static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        }
        // From Android 10 to 12 only reading is asked. For example, SDK 30 skips the first branch
        // and gets READ_EXTERNAL_STORAGE alone, while SDK 28 falls to the last line and gets the
        // write permission too.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * The first entry is the one asked about for the phone book.
     */
    public static String[] getContactsPermissions() {
        return new String[]{Manifest.permission.READ_CONTACTS};
    }

    public static String[] getVideoCallPermissions() {
        // Returns a copy, so a caller that changes the returned array leaves the shared field as
        // it was.
        return videoCallPermissions.clone();
    }

    /**
     * Talking to a bluetooth headset during a call.
     */
    public static String[] getBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.BLUETOOTH};
    }

    /**
     * Posting notifications needs asking from Android 13; before, it needs nothing.
     */
    public static String[] getNotificationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.POST_NOTIFICATIONS};
        }
        // PermissionManager.hasPermissions treats an empty array as held, so a request for it is
        // answered granted at once with no dialog.
        return new String[0];
    }
}
