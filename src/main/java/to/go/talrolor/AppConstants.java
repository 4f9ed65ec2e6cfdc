/*
 * Keeps the app's fixed values and its device-maker checks as static members. The private
 * constructor means the class is never instantiated. The maker checks compare fixed lowercase
 * names against Build.MANUFACTURER.
 */
package to.go.talrolor;

import android.os.Build;

/**
 * Fixed values of the app, and the device makers whose Android needs special handling.
 */
public class AppConstants {
    /**
     * Seconds the door connection stays up after the app goes to the background.
     */
    private static final int DOOR_BACKGROUND_TIMEOUT_IN_SECONDS = 60;
    private static final String MANUFACTURER_XIAOMI = "xiaomi";
    private static final String MANUFACTURER_ONEPLUS = "oneplus";

    private AppConstants() {
    }

    public static int getDoorBackgroundTimeOut() {
        return DOOR_BACKGROUND_TIMEOUT_IN_SECONDS;
    }

    /**
     * Xiaomi's Android stops apps from starting on their own until the user allows it.
     */
    public static boolean isDeviceXiaomi() {
        // equalsIgnoreCase accepts any case, so "Xiaomi" and "XIAOMI" both match. A null
        // manufacturer gives false instead of throwing.
        return MANUFACTURER_XIAOMI.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isDeviceOnePlus() {
        return MANUFACTURER_ONEPLUS.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
