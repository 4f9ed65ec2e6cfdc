// Stand-in for firebase-crashlytics. The real one needs its Gradle plugin's build id in the app's
// resources (it throws without it, and takes the default FirebaseApp's start-up down with it) and
// sends reports to Firebase's servers, a host that is not here. This one writes the breadcrumbs,
// keys and reported exceptions to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(@NonNull String message) {
        Log.d(TAG, message);
    }

    public void recordException(@NonNull Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void setUserId(@NonNull String identifier) {
        Log.d(TAG, "user id " + identifier);
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
        Log.d(TAG, "key " + key + "=" + value);
    }
}
