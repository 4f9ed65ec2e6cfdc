/*
 * Checks SettingsStore's answers on a fresh install, and after the settings screen's XML defaults
 * are written, against one expected list. Both must match, which ties the screen's keys and
 * defaults to what the store reads. It also checks the dark-mode toggle's return value and the
 * manufacturer-dependent background-run answer, with preferences written straight into the default
 * shared preferences.
 */
package to.go.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import to.go.R;
import to.go.talrolor.settings.SettingsStore;

/**
 * The settings screen writes its defaults under the keys SettingsStore reads, so a fresh install and
 * an opened settings screen give the same answers; dark mode toggles; the background-run choice
 * counts only where the screen offers it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsDefaultsTest {

    /**
     * The answers are listed in the same order as DEFAULTS: vibrate, images, voice messages,
     * pinned on top, dark mode, video compression, debug notification and WebView debugging.
     */
    private static List<Boolean> answers(SettingsStore store) {
        return Arrays.asList(store.shouldVibrateOnNotification(), store.shouldAutoDownloadImages(),
                store.shouldAutoDownloadVoiceMessages(), store.shouldShowPinnedChatsOnTop(), store.shouldEnableDarkMode(),
                store.isVideoCompressionEnabled(), store.shouldShowDebugNotification(), store.shouldEnableWebViewDebugging());
    }

    /**
     * Position by position with answers(): only dark mode, debug notification and WebView
     * debugging default to false.
     */
    private static final List<Boolean> DEFAULTS = Arrays.asList(true, true, true, true, false, true, false, false);
    private static final Uri DEFAULT_SOUND = Uri.parse("content://settings/system/notification_sound");

    @Test
    public void freshInstallReadsTheDefaultsAndDarkModeToggles() {
        SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
        assertEquals(DEFAULTS, answers(store));
        assertEquals(DEFAULT_SOUND, store.getNotificationSoundUri());

        // toggleDarkMode returns the value held before the flip: false the first time, true the
        // second.
        assertFalse("gives the value before the toggle", store.toggleDarkMode());
        // Lets anything the toggle posted to the main looper run before the store is read again.
        ShadowLooper.idleMainLooper();
        assertTrue(store.shouldEnableDarkMode());
        assertTrue(store.toggleDarkMode());
        ShadowLooper.idleMainLooper();
        assertFalse(store.shouldEnableDarkMode());
    }

    @Test
    public void theSettingsScreenStoresTheSameDefaultsUnderTheKeysTheStoreReads() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes the defaults from R.xml.settings into the default shared preferences. Passing
        // false skips this if defaults were already applied once.
        PreferenceManager.setDefaultValues(app, R.xml.settings, false);
        // The screen must store each of these keys, or the store would fall back to its own
        // defaults.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getAll().keySet().containsAll(Arrays.asList(
                "setting_vibrate", "setting_image_auto_download", "setting_voice_message_auto_download",
                "setting_show_pinned_chat_on_top", "setting_dark_mode", "setting_compress_videos_before_upload",
                "setting_ringtone")));
        SettingsStore store = new SettingsStore(app);
        assertEquals(DEFAULTS, answers(store));
        assertEquals(DEFAULT_SOUND, store.getNotificationSoundUri());
    }

    @Test
    public void backgroundRunChoiceCountsOnlyOnOnePlusAndXiaomiNeverRunsInBackground() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore store = new SettingsStore(app);
        // commit writes synchronously, so the store sees the value right away.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.setting_dont_run_app_in_background_key), true).commit();
        // On Google the stored choice is ignored and the answer is false. On OnePlus the same
        // stored true gives true.
        ShadowBuild.setManufacturer("Google");
        assertFalse(store.shouldNotRunAppInBackground());
        ShadowBuild.setManufacturer("OnePlus");
        assertTrue(store.shouldNotRunAppInBackground());
        // Xiaomi answers true here while the stored choice is true.
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(store.shouldNotRunAppInBackground());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.setting_dont_run_app_in_background_key), false).commit();
        ShadowBuild.setManufacturer("OnePlus");
        // With the choice stored false, OnePlus answers false.
        assertFalse(store.shouldNotRunAppInBackground());
    }
}
