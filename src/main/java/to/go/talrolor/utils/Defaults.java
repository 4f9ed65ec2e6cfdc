/*
 * Static fallbacks only; the private constructor keeps the class from being instantiated.
 */
package to.go.talrolor.utils;

import android.content.ContentResolver;

import to.go.R;

/**
 * Defaults for what a contact or conversation lacks.
 */
public class Defaults {
    private Defaults() {
    }

    /**
     * The app's own individual avatar drawable, as a uri an image loader can load.
     */
    public static String getContactAvatarUri() {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + R.class.getPackage().getName() + "/" + R.drawable.individual_avatar_icon;
    }
}
