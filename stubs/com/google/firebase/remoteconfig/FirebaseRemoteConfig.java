// Stand-in for firebase-config's FirebaseRemoteConfig (not served here, and its values come from
// Firebase's servers): answers the defaults read from the app's XML resource
// (<entry><key>..</key><value>..</value></entry>); fetchAndActivate has no server to fetch from and
// completes with false (nothing new activated). One instance per default FirebaseApp.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final Map<FirebaseApp, FirebaseRemoteConfig> sInstances = new HashMap<>();

    private final Context mContext;
    private final Map<String, String> mDefaults = new HashMap<>();
    private FirebaseRemoteConfigSettings mSettings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        mContext = context;
    }

    /** The instance for the default FirebaseApp; throws IllegalStateException when there is none. */
    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (sInstances) {
            FirebaseRemoteConfig config = sInstances.get(app);
            if (config == null) {
                config = new FirebaseRemoteConfig(app.getApplicationContext());
                sInstances.put(app, config);
            }
            return config;
        }
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> defaults;
        try {
            // Parsing runs on the calling thread and the returned Task is already complete; the
            // real call loads defaults on a background executor.
            defaults = readDefaults(mContext, resourceId);
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
        synchronized (mDefaults) {
            mDefaults.clear();
            mDefaults.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The value for the key, or "" when it has none. */
    public String getString(String key) {
        synchronized (mDefaults) {
            String value = mDefaults.get(key);
            return value == null ? "" : value;
        }
    }

    /** True for the values "true" and "1" (any case), false otherwise and when the key has none. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        // The real getBoolean also counts "t", "yes", "y" and "on" as true; this one accepts only
        // "true" and "1".
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    private static Map<String, String> readDefaults(Context context, int resourceId)
            throws XmlPullParserException, IOException {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        }
        return defaults;
    }
}
