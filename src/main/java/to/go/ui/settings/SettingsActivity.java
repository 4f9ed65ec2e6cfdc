/*
 * Sets up the settings screen. It injects from the team component, creates the dark mode switcher,
 * inflates a single fragment container with an up arrow in the action bar, and adds
 * SettingsFragment only on the first create. The switcher is told about onCreate and
 * onSaveInstanceState so that it can carry its state across recreation.
 */
package to.go.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;

import javax.inject.Inject;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.darkmode.DarkModeSwitcher;

/**
 * Hosts SettingsFragment. Switching dark mode there recreates this activity, and the dark mode
 * switcher then shows its one-time dialog, as on the home screen.
 */
public class SettingsActivity extends BaseLoggedInActivity {
    @Inject
    DarkModeSwitcher.Factory _darkModeSwitcherFactory;

    private DarkModeSwitcher _darkModeSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the factory is used below, or _darkModeSwitcherFactory is
        // still null.
        GotoApp.getTeamComponent().inject(this);
        // Must run before onSaveInstanceState, which reads _darkModeSwitcher.
        _darkModeSwitcher = _darkModeSwitcherFactory.create(this);
        _darkModeSwitcher.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_container);
        attachActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.settings);

        // On recreation the fragment manager restores the fragment it had.
        if (savedInstanceState != null) {
            return;
        }
        // replace rather than add, so the container ends up holding exactly one SettingsFragment.
        getFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, new SettingsFragment())
            .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The switcher writes its state into the bundle before the base class saves the rest.
        _darkModeSwitcher.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow is handled here; it acts like the back key and reports
        // the event as consumed.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
