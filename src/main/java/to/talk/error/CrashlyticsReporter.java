/*
 * Sends user details, breadcrumbs and non-fatal errors to Firebase Crashlytics, and keeps every
 * custom key/value pair in a JSON dictionary persisted through an IErrorReporterStore. init must
 * run before putCustomData: it saves the store reference and restores the dictionary, and only
 * then does the base init write its first key. Each putCustomData call pushes every saved key to
 * Crashlytics, so restored values reach Crashlytics on that first write. The lock serialises
 * changes to the dictionary and its persisted copy.
 */
package to.talk.error;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import to.talk.error.config.ErrorReporterConfig;

/* package */class CrashlyticsReporter extends IErrorReporter {
    CrashlyticsReporter() {
        _crashlytics = FirebaseCrashlytics.getInstance();
    }

    @Override
    public void setUserName(String userName) {
        // Stored under the plain "name" key, the same key initDictionary moves older user-name
        // entries to.
        putCustomData(NAME, userName);
    }

    @Override
    public void setUserEmail(String userEmail) {
        putCustomData(EMAIL, userEmail);
    }

    @Override
    public void setUserIdentifier(String userId) {
        // Stored under the identifier key, which putCustomData routes to setUserId instead of a
        // custom key.
        putCustomData(KEY_IDENTIFIER, userId);
    }

    @Override
    public void leaveBreadCrumb(String breadCrumb) {
        _crashlytics.log(breadCrumb);
    }

    @Override
    public void handleSilentErrorOrException(String errorMsg, Throwable ex) {
        // Picks a form from which arguments are present. With both, one Exception carries the
        // message and wraps the cause; a lone throwable is recorded as is; a lone message becomes
        // a Throwable with that message; with neither, nothing is recorded.
        if (errorMsg != null && ex != null) {
            Log.d(TAG, "Reporting error: " + errorMsg + " with ex: " + ex);
            Exception exWithMsg = new Exception(errorMsg, ex);
            _crashlytics.recordException(exWithMsg);
        } else if (ex != null) {
            Log.d(TAG, "Reporting exception", ex);
            _crashlytics.recordException(ex);
        } else if (errorMsg != null) {
            Log.d(TAG, "Reporting error: " + errorMsg);
            _crashlytics.recordException(new Throwable(errorMsg));
        }
    }

    @Override
    public void handleTermination(Context activityContext) {
    }

    @Override
    public void putCustomData(String key, String value) {
        try {
            synchronized (_lock) {
                _jsonDict.put(key, value);
                // Every entry, not just the new one, is pushed on each call. For example, after
                // restoring {"name":"a","crashlytics:identifier":"7"}, putting "build_date" sets
                // the user id to 7 and sets custom keys name and build_date.
                Iterator<String> dictKeys = _jsonDict.keys();
                while (dictKeys.hasNext()) {
                    String dKey = dictKeys.next();
                    String dValue = _jsonDict.getString(dKey);
                    if (KEY_IDENTIFIER.equals(dKey)) {
                        _crashlytics.setUserId(dValue);
                    } else {
                        _crashlytics.setCustomKey(dKey, dValue);
                    }
                }
                // The whole dictionary is saved after each change so that initDictionary can
                // restore it on the next start.
                _store.putString(DICTIONARY_KEY, _jsonDict.toString());
            }
        } catch (JSONException e) {
            // A JSON failure is recorded as an exception instead of being thrown to the caller.
            handleSilentErrorOrException(null, e);
        }
    }

    @Override
    protected void init(IErrorReporterStore store, Context context, ErrorReporterConfig errorReporterConfig) {
        _store = store;
        // The dictionary must exist before super.init, because the putCustomData call there writes
        // into it and into _store.
        initDictionary();
        super.init(store, context, errorReporterConfig);
    }

    private void initDictionary() {
        String dictionaryFromPrefs = _store.getString(DICTIONARY_KEY);
        synchronized (_lock) {
            try {
                _jsonDict = new JSONObject(dictionaryFromPrefs);
                // Entries under the older prefixed user-name and email keys are renamed to name
                // and email, the keys setUserName and setUserEmail now write, so each field keeps
                // a single entry.
                if (_jsonDict.has(KEY_USERNAME)) {
                    String userName = _jsonDict.getString(KEY_USERNAME);
                    _jsonDict.remove(KEY_USERNAME);
                    _jsonDict.put(NAME, userName);
                }
                if (_jsonDict.has(KEY_EMAIL)) {
                    String userEmail = _jsonDict.getString(KEY_EMAIL);
                    _jsonDict.remove(KEY_EMAIL);
                    _jsonDict.put(EMAIL, userEmail);
                }
            } catch (Exception ex) {
                _jsonDict = new JSONObject();
            }
        }
    }

    private FirebaseCrashlytics _crashlytics;
    private final Object _lock = new Object();
    private JSONObject _jsonDict;
    private IErrorReporterStore _store;

    private static final String TAG = "Crashlytics";

    private static final String DICTIONARY_KEY = "crashlytics:key";

    private static final String KEY_USERNAME = "crashlytics:username";  //new name is "name"
    private static final String KEY_EMAIL = "crashlytics:email"; // new name is "email"
    private static final String KEY_IDENTIFIER = "crashlytics:identifier"; // this is the new setUserId

    private static final String NAME = "name";
    private static final String EMAIL = "email";
}
