/*
 * The keys written by build are the same strings that inject and the static getters read.
 */
package to.go.talrolor.customFields;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

/**
 * Builds the intent that opens CustomFieldWebViewActivity and reads its two extras back, using the
 * field names as extra keys.
 */
public final class CustomFieldWebViewActivityIntentBuilder {
    private final Boolean _isOnboarding;
    private final String _mode;

    public CustomFieldWebViewActivityIntentBuilder(Boolean _isOnboarding, String _mode) {
        this._isOnboarding = _isOnboarding;
        this._mode = _mode;
    }

    public Intent build(Context context) {
        Intent intent = new Intent(context, CustomFieldWebViewActivity.class);
        // Both extras are written even when null; the key is then present and reads back as null.
        intent.putExtra("_isOnboarding", _isOnboarding);
        intent.putExtra("_mode", _mode);
        return intent;
    }

    /**
     * Extras absent from the intent set the target field to null rather than leaving an old value.
     */
    public static void inject(Intent intent, CustomFieldWebViewActivity target) {
        // A missing bundle is handled like missing keys.
        BaseBundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("_isOnboarding")) {
            // Cast without a check: an extra of another type under this key throws
            // ClassCastException.
            target._isOnboarding = (Boolean) extras.get("_isOnboarding");
        } else {
            target._isOnboarding = null;
        }
        if (extras != null && extras.containsKey("_mode")) {
            target._mode = (String) extras.get("_mode");
        } else {
            target._mode = null;
        }
    }

    /**
     * Reads the extra without a target activity; null if the intent lacks it.
     */
    public static Boolean get_isOnboarding(Intent intent) {
        BaseBundle extras = intent.getExtras();
        return extras != null && extras.containsKey("_isOnboarding") ? (Boolean) extras.get("_isOnboarding") : null;
    }

    /**
     * Like get_isOnboarding: null when absent, ClassCastException if the extra is not a String.
     */
    public static String get_mode(Intent intent) {
        BaseBundle extras = intent.getExtras();
        return extras != null && extras.containsKey("_mode") ? (String) extras.get("_mode") : null;
    }
}
