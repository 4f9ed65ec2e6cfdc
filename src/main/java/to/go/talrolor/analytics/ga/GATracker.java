/*
 * Turns UI events into Firebase Analytics events. Every public overload leads to send, either
 * directly or through sendOnce, and passes null for a missing label or value. sendOnce keeps one
 * flag per event in a private SharedPreferences store and calls send only the first time. send
 * reads the opt-out and dry-run switches from the config on each call, builds the parameter Bundle
 * and logs it. The preference store is the only state shared between calls.
 */
package to.go.talrolor.analytics.ga;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.UITracker;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * UI events in the category/action/label/value shape of Google Analytics, logged through Firebase
 * Analytics (the category names the event) with the configured tracker id attached. One-time events
 * are sent once per install. Nothing is sent when the config opts the app out, and only logged when
 * it asks for a dry run.
 */
public class GATracker implements UITracker {
    private static final Logger _logger = LoggerFactory.getTrimmer(GATracker.class, "ga");
    private static final String STORE_NAME = "ga_one_time_events";
    private static final String PARAM_TRACKER_ID = "tracker_id";
    private static final String PARAM_ACTION = "action";
    private static final String PARAM_LABEL = "label";
    private static final String PARAM_VALUE = "value";
    private static final String PARAM_ACCOUNT_ID = "account_id";

    private final GAConfig _config;
    private final AccountService _accountService;
    private final FirebaseAnalytics _firebaseAnalytics;
    private final SharedPreferences _oneTimeEvents;

    public GATracker(Context context, GAConfig config, AccountService accountService) {
        _config = config;
        _accountService = accountService;
        _firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // When the config opts out, collection is switched off in Firebase itself, and send also
        // checks the same flag and returns early, so this tracker logs nothing either way.
        _firebaseAnalytics.setAnalyticsCollectionEnabled(!config.getAppOptOut());
        _oneTimeEvents = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void sendEvent(@NonNull String category, @NonNull String action, @NonNull String label) {
        send(category, action, label, null);
    }

    @Override
    public void sendEvent(@NonNull String category, @NonNull String action) {
        send(category, action, null, null);
    }

    @Override
    public void sendEvent(@NonNull String category, @NonNull String action, @NonNull String label, @NonNull String value) {
        send(category, action, label, value);
    }

    @Override
    public void sendOneTimeEvent(@NonNull String category, @NonNull String action, @NonNull String label) {
        sendOnce(category, action, label, null);
    }

    @Override
    public void sendOneTimeEvent(@NonNull String category, @NonNull String action) {
        sendOnce(category, action, null, null);
    }

    @Override
    public void sendOneTimeEvent(@NonNull String category, @NonNull String action, @NonNull String label, @NonNull String value) {
        sendOnce(category, action, label, value);
    }

    /**
     * synchronized so that two threads sending the same one-time event cannot both read false
     * before either of them writes true.
     */
    private synchronized void sendOnce(String category, String action, String label, String value) {
        // A missing part becomes the text "null", so sendOneTimeEvent("chat", "open") uses the key
        // "chat/open/null/null".
        String key = category + "/" + action + "/" + label + "/" + value;
        if (_oneTimeEvents.getBoolean(key, false)) {
            return;
        }
        // The flag is set before send runs, so an event dropped by opt-out or dry run still counts
        // as sent and never goes out later. apply writes to disk in the background, but the
        // in-memory value changes at once, which the lock relies on.
        _oneTimeEvents.edit().putBoolean(key, true).apply();
        send(category, action, label, value);
    }

    private void send(String category, String action, String label, String value) {
        if (_config.getAppOptOut()) {
            return;
        }
        Bundle params = new Bundle();
        // The tracker id is sent as a parameter because the event name slot already holds the
        // category.
        params.putString(PARAM_TRACKER_ID, _config.getTrackerId());
        params.putString(PARAM_ACTION, action);
        if (label != null) {
            params.putString(PARAM_LABEL, label);
        }
        if (value != null) {
            params.putString(PARAM_VALUE, value);
        }
        params.putString(PARAM_ACCOUNT_ID, _accountService.getAccountId());
        _logger.debug("ga event {} {}", category, params);
        // A dry run stops after the debug log, so the whole Bundle can be seen in the log without
        // reaching Firebase.
        if (_config.isDryRunEnabled()) {
            return;
        }
        _firebaseAnalytics.logEvent(category, params);
    }
}
