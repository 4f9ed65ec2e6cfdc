// Stand-in for com.willowtreeapps.hyperion:hyperion-core (a debug-menu overlay). The served 0.9.27 is
// built on the pre-AndroidX support library (android.support.v4), which this AndroidX build does not
// have (no Jetifier), so it fails as soon as it opens. This one opens no menu: it logs the request.
package com.willowtreeapps.hyperion.core;

import android.app.Activity;
import android.util.Log;

public final class Hyperion {
    private static final String TAG = "Hyperion";

    private Hyperion() {
    }

    public static void open(Activity activity) {
        Log.i(TAG, "debug menu requested from " + activity.getClass().getName() + "; not available in this build");
    }
}
