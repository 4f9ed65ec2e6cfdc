/*
 * Reads the user's app settings from the default SharedPreferences, resolving each preference key
 * and its fallback value from Android resources through the stored Context. Each getter looks up
 * one key through one of two private helpers, and some log the value they read. Construction
 * registers two change listeners on the same preferences: a pinned-chat change is forwarded to the
 * team component's service, and a dark-mode change is forwarded to GotoApp. toggleDarkMode writes
 * through those preferences, so its change also reaches GotoApp by way of that listener.
 */
package to.go.talrolor.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import to.go.R;
import to.go.talrolor.AppConstants;
import to.go.talrolor.GotoApp;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SettingsStore {

    private static final Logger _logger = LoggerFactory.getTrimmer(SettingsStore.class, "notifications");

    private final Context _context;
    /**
     * Default SharedPreferences for the context; every getter, the toggle and both listeners work
     * on this one instance.
     */
    private final SharedPreferences _store;

    /**
     * SharedPreferences holds registered listeners only weakly, so these two fields are what keep
     * both lambdas from being collected while this store is alive.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener _onSharedPreferenceChangeListener;
    private SharedPreferences.OnSharedPreferenceChangeListener _onDarkModeSettingChangeListener;

    /**
     * Both listeners are registered here, so each SettingsStore instance adds its own pair, and
     * they react to changes made anywhere through the same default preferences.
     */
    public SettingsStore(Context context) {
        _context = context;
        _store = PreferenceManager.getDefaultSharedPreferences(context);
        addPinnedChatSettingListener();
        addDarkModeSettingListener();
    }

    public Uri getNotificationSoundUri() {
        String soundUri = getStringSetting(R.string.setting_ringtone_key, R.string.setting_ringtone_default_value);
        _logger.debug("sound uri: {}", soundUri);
        // A null lookup result skips parsing and falls back to the platform's default notification
        // tone; any other string is parsed as given.
        return soundUri != null ? Uri.parse(soundUri) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    public boolean shouldVibrateOnNotification() {
        boolean shouldVibrateOnNotification = getBooleanSetting(R.string.setting_vibrate_key, R.bool.setting_vibrate_default_value);
        _logger.debug("vibrateOnNotification: {}", shouldVibrateOnNotification);
        return shouldVibrateOnNotification;
    }

    public boolean shouldShowDebugNotification() {
        return getBooleanSetting(R.string.setting_enable_debug_notifications_key, R.bool.setting_enable_debug_notification_default_value);
    }

    public boolean shouldEnableWebViewDebugging() {
        return getBooleanSetting(R.string.setting_enable_web_view_debugging_key, R.bool.setting_enable_web_view_debugging_default_value);
    }

    public boolean shouldAutoDownloadImages() {
        boolean shouldAutoDownloadImages = getBooleanSetting(R.string.setting_image_auto_download_key, R.bool.setting_image_auto_download_default_value);
        _logger.debug("autoDownloadImages: {}", shouldAutoDownloadImages);
        return shouldAutoDownloadImages;
    }

    public boolean shouldAutoDownloadVoiceMessages() {
        boolean shouldAutoDownloadVoiceMessage = getBooleanSetting(
            R.string.setting_voice_message_auto_download_key,
            R.bool.setting_voice_message_auto_download_default_value);
        _logger.debug("autoDownloadVoiceMessage: {}", shouldAutoDownloadVoiceMessage);
        return shouldAutoDownloadVoiceMessage;
    }

    public boolean shouldNotRunAppInBackground() {
        boolean dontRunAppInBackground = getBooleanSetting(R.string.setting_dont_run_app_in_background_key, R.bool.setting_dont_run_app_in_background_default_value);
        return AppConstants.isDeviceXiaomi() || AppConstants.isDeviceOnePlus() && dontRunAppInBackground;
    }

    public boolean shouldShowPinnedChatsOnTop() {
        return getBooleanSetting(R.string.setting_show_pinned_chat_on_top_key, R.bool.setting_show_pinned_chat_on_top_default_value);
    }

    public boolean shouldEnableDarkMode() {
        return getBooleanSetting(R.string.setting_dark_mode_key, R.bool.setting_dark_mode_default_value);
    }

    // Returns the value the setting had before it was toggled.
    public boolean toggleDarkMode() {
        boolean isDarkModeEnabled = getBooleanSetting(R.string.setting_dark_mode_key, R.bool.setting_dark_mode_default_value);
        // apply() updates the in-memory value at once and writes to disk in the background. The
        // change also notifies the dark-mode listener registered in the constructor, which passes
        // the new value to GotoApp.
        _store.edit().putBoolean(_context.getString(R.string.setting_dark_mode_key), !isDarkModeEnabled).apply();
        return isDarkModeEnabled;
    }

    public boolean isVideoCompressionEnabled() {
        return getBooleanSetting(R.string.setting_compress_videos_before_upload_key, R.bool.setting_compress_videos_before_upload_default_value);
    }

    private void addPinnedChatSettingListener() {
        _onSharedPreferenceChangeListener = (sharedPreferences, key) -> {
            // The listener is called for every changed key, so comparing against the key string
            // resolved from resources picks out the pinned-chat setting; a missing value reads as
            // true here.
            if (key.equals(_context.getString(R.string.setting_show_pinned_chat_on_top_key))) {
                GotoApp.getTeamComponent().getLantaLixService().updatePinnedSetting(sharedPreferences.getBoolean(key, true), true);
            }
        };
        _store.registerOnSharedPreferenceChangeListener(_onSharedPreferenceChangeListener);
    }

    private void addDarkModeSettingListener() {
        // Kept in its own field so the pinned-chat listener stays strongly referenced as well.
        _onDarkModeSettingChangeListener = (sharedPreferences, key) -> {
            if (key.equals(_context.getString(R.string.setting_dark_mode_key))) {
                // Reads the new value with false as fallback and passes it straight to GotoApp.
                GotoApp.setDarkMode(sharedPreferences.getBoolean(key, false));
            }
        };
        _store.registerOnSharedPreferenceChangeListener(_onDarkModeSettingChangeListener);
    }

    private boolean getBooleanSetting(int keyResId, int defaultValueResId) {
        // Keys are resource IDs resolved on each call, and the resource default applies only when
        // the key has no stored value; a value of another type stored under the key makes
        // getBoolean throw ClassCastException.
        return _store.getBoolean(_context.getString(keyResId), _context.getResources().getBoolean(defaultValueResId));
    }

    private String getStringSetting(int keyResId, int defaultValueResId) {
        // Same lookup for strings; the fallback is the string resource named by defaultValueResId.
        return _store.getString(_context.getString(keyResId), _context.getString(defaultValueResId));
    }

}
