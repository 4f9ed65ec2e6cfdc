package to.go.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.settings.SettingsStore;
import to.go.ui.darkmode.ThemeSwitchDialog;
import to.go.ui.home.HomeControllerActivity;

/**
 * J28: from the home screen's menu the settings screen opens; its switches write what
 * SettingsStore reads; dark mode turns the app's theme dark, and the recreated screen shows the
 * one-time theme dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    @Test
    public void settingsOpenFromHomeAndDarkModeTurnsTheThemeDark() throws Exception {
        AccountComponent account = GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent();
        StandIn.onboarded(account, StandIn.signIn(account, StandInServers.SEED_ADMIN));
        HomeControllerActivity home = Robolectric.buildActivity(HomeControllerActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Intent opened = StandIn.until("the settings screen", () -> {
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(SettingsActivity.class.getName())) {
                    return next;
                }
            }
            return null;
        });
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, opened).setup();
        SettingsStore store = GotoApp.getAppComponent().getSettingStore();
        assertTrue(store.shouldVibrateOnNotification());
        assertFalse(store.shouldEnableDarkMode());

        tap(controller.get(), R.string.setting_vibrate_title);
        StandIn.await("vibration off", () -> !store.shouldVibrateOnNotification());
        tap(controller.get(), R.string.setting_dark_mode_title);
        StandIn.await("dark mode on", () -> store.shouldEnableDarkMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The system recreates the screen in the new theme, and it shows the theme dialog once.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ThemeSwitchDialog);
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        tap(controller.get(), R.string.setting_dark_mode_title);
        StandIn.await("dark mode off", () -> !store.shouldEnableDarkMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    /** Taps the settings row with this title. */
    private static void tap(SettingsActivity screen, int title) {
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(android.R.id.list);
        String wanted = screen.getString(title);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.preference.Preference row = (android.preference.Preference) list.getAdapter().getItem(i);
            if (wanted.equals(String.valueOf(row.getTitle()))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + wanted);
    }
}
