/*
 * Builds the preference screen from R.xml.settings, drops the background flag on devices that are
 * not OnePlus, and attaches change listeners that forward each new value to SettingsEvents. Every
 * listener returns true, so the preference framework goes on to store the value; the listeners
 * themselves never write settings. The ringtone summary is filled once from SettingsStore at
 * creation, then again from each newly picked value.
 */
package to.go.ui.settings;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;

import javax.inject.Inject;

import to.go.R;
import to.go.talrolor.AppConstants;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.SettingsEvents;
import to.go.talrolor.settings.SettingsStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * The settings screen over SettingsStore's settings. The preferences write the default shared
 * preferences under the same keys SettingsStore reads; this fragment only reports the changes and
 * shows the chosen notification sound.
 */
public class SettingsFragment extends PreferenceFragment {
    private static final Logger _logger = LoggerFactory.getTrimmer(SettingsFragment.class, "settings");

    @Inject
    SettingsEvents _settingsEvents;
    @Inject
    SettingsStore _settingsStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before _settingsStore is used for the ringtone summary below.
        GotoApp.getTeamComponent().inject(this);
        addPreferencesFromResource(R.xml.settings);

        // SettingsStore reads this flag only on OnePlus devices, so it is offered only there.
        if (!AppConstants.isDeviceOnePlus()) {
            // removePreference acts only on direct children of the screen, so this key has to sit
            // at the top level of R.xml.settings.
            getPreferenceScreen().removePreference(findPreference(R.string.setting_dont_run_app_in_background_key));
        }

        Preference ringtonePreference = findPreference(R.string.setting_ringtone_key);
        setRingtoneSummary(ringtonePreference, _settingsStore.getNotificationSoundUri());
        ringtonePreference.setOnPreferenceChangeListener((preference, newValue) -> {
            // The new value arrives as the chosen sound's uri string and is parsed back into a Uri
            // so its title can be looked up; the title, not the uri, is what gets reported.
            Uri soundUri = Uri.parse((String) newValue);
            String soundTitle = setRingtoneSummary(preference, soundUri);
            _settingsEvents.notificationSoundChanged(soundTitle);
            return true;
        });

        findPreference(R.string.setting_vibrate_key).setOnPreferenceChangeListener((preference, newValue) -> {
            // The cast assumes a Boolean value; any other type throws ClassCastException.
            _settingsEvents.vibrateToggle((Boolean) newValue);
            return true;
        });

        findPreference(R.string.setting_image_auto_download_key).setOnPreferenceChangeListener((preference, newValue) -> {
            _settingsEvents.autoDownloadImages((Boolean) newValue);
            return true;
        });

        // The theme itself is switched by SettingsStore's listener once the new value is stored.
        findPreference(R.string.setting_dark_mode_key).setOnPreferenceChangeListener((preference, newValue) -> {
            _settingsEvents.darkModeChanged((Boolean) newValue);
            return true;
        });
    }

    /**
     * Preferences are looked up by key string, so the resource id is resolved first; the result is
     * null if the key is not on the screen.
     */
    private Preference findPreference(int keyResId) {
        return findPreference(getString(keyResId));
    }

    /**
     * Shows the sound's title under the preference and returns it. An empty uri is the silent
     * choice, and has an empty title.
     */
    private String setRingtoneSummary(Preference preference, Uri soundUri) {
        String soundTitle = "";
        if (!TextUtils.isEmpty(soundUri.toString())) {
            // getRingtone can return null for a uri it cannot resolve; the summary then stays
            // empty and only a debug line is logged.
            Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), soundUri);
            if (ringtone != null) {
                soundTitle = ringtone.getTitle(getActivity());
            } else {
                _logger.debug("no ringtone for uri: {}", soundUri);
            }
        }
        // Runs on every path, so a failed lookup also clears any earlier summary.
        preference.setSummary(soundTitle);
        return soundTitle;
    }
}
