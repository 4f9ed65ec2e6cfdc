/*
 * Opens settings from Bob's home menu and taps rows by title, checking each effect through the app
 * component's SettingsStore. Turning dark mode on sets the global night mode. After that, the
 * recreated screen is checked for the theme dialog, the night UI mode and dark colours, and dark
 * mode is turned back off. The tap helper searches the preference adapter by title and clicks the
 * matching row.
 */
package to.go.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.settings.SettingsStore;
import to.go.ui.darkmode.ThemeSwitchDialog;
import to.go.ui.home.HomeControllerActivity;

/**
 * From the home screen's menu the settings screen opens; its switches write what
 * SettingsStore reads; dark mode turns the app's theme dark, and the recreated screen shows the
 * one-time theme dialog, dark with light text.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends StandIn {

    @Test
    public void settingsOpenFromHomeAndDarkModeTurnsTheThemeDark() throws Exception {
        StandIn.signedIn(StandInServers.SEED_ADMIN);
        HomeControllerActivity home = Screens.openHome();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        SettingsActivity screen = Screens.next(SettingsActivity.class);
        // The store is taken from the app component, so it reflects what the screen's rows write.
        SettingsStore store = GotoApp.getAppComponent().getSettingStore();
        assertTrue(store.shouldVibrateOnNotification());
        assertFalse(store.shouldEnableDarkMode());

        tap(screen, R.string.setting_vibrate_title);
        // Polls the store instead of asserting once, since the write may land after the tap
        // returns.
        StandIn.await("vibration off", () -> !store.shouldVibrateOnNotification());
        tap(screen, R.string.setting_dark_mode_title);
        StandIn.await("dark mode on", () -> store.shouldEnableDarkMode());
        // Dark mode switches the app-wide default night mode, not just this screen.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The system recreates the screen in the new theme, and it shows the theme dialog once.
        SettingsActivity dark = Screens.recreate(screen);
        // The recreated screen shows the theme dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ThemeSwitchDialog);
        // The mask keeps only the night bits of uiMode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The recreated screen is dark (its window and its theme's background), with light text on it.
        TypedArray theme = dark.obtainStyledAttributes(new int[] {android.R.attr.colorBackground, android.R.attr.textColorPrimary});
        // Relies on the window background being a ColorDrawable. A luminance under 0.1 means dark.
        assertTrue(Color.luminance(((ColorDrawable) dark.getWindow().getDecorView().getBackground()).getColor()) < 0.1f);
        // Dark background under 0.1 and light text over 0.5.
        assertTrue(Color.luminance(theme.getColor(0, 0)) < 0.1f && Color.luminance(theme.getColor(1, 0)) > 0.5f);

        tap(dark, R.string.setting_dark_mode_title);
        StandIn.await("dark mode off", () -> !store.shouldEnableDarkMode());
        // Turning dark mode off sets night mode back to NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    /** Taps the settings row with this title. */
    private static void tap(SettingsActivity screen, int title) {
        // Runs pending main-thread work so the list and its adapter are filled before the search.
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(android.R.id.list);
        String wanted = screen.getString(title);
        // Walks the adapter's items, not only the visible child views, so off-screen rows are
        // found too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.preference.Preference row = (android.preference.Preference) list.getAdapter().getItem(i);
            if (wanted.equals(String.valueOf(row.getTitle()))) {
                // Builds the row view with getView and clicks it as a tap would. Fails with an
                // AssertionError when no title matches.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + wanted);
    }
}
