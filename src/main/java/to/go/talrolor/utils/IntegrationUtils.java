/*
 * Static-only helper that cannot be instantiated; it turns app resources into the values
 * integration screens expect.
 */
package to.go.talrolor.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import to.go.R;

/**
 * Display defaults for integrations (apps) that do not bring their own.
 */
public class IntegrationUtils {
    private IntegrationUtils() {
    }

    /**
     * The app's theme colour as "#RRGGBB", the form an integration's own background colour comes
     * in.
     */
    public static String getDefaultIntegrationBackground(Context context) {
        int color = ContextCompat.getColor(context, R.color.app_theme);
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six upper-case digits, so
        // opaque blue 0xFF0000FF becomes "#0000FF".
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
