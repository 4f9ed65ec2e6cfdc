// Stand-in for the Facebook SDK (com.facebook.android:facebook-core). The real one loads here but sends
// app events to Facebook's servers (graph.facebook.com), a host that is not here and that no code may
// contact. This one only remembers that it was initialised.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean sInitialized;

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static synchronized void sdkInitialize(Context applicationContext) {
        // The context goes unused here; the real call reads the app's settings through it.
        sInitialized = true;
    }
}
