/*
 * Shows ProfileFragmentImpl in a single-fragment container with an up arrow, passing an argument
 * that hides the fragment's text views. The activity is the fragment's ProfileController and its
 * listener. It supplies team metadata from TeamProfileService and closes itself when the fragment
 * reports that the profile details were updated.
 */
package to.go.ui.home;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.common.base.Optional;

import javax.inject.Inject;

import olympus.clients.zeus.api.response.TeamMetaData;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talbenor.TeamProfileService;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.signup.profile.ProfileController;
import to.go.ui.signup.profile.ProfileFragment;
import to.talk.ui.utils.async.UICaller;

/**
 * Edits the user's own profile from inside the app (opened from the status screen). Hosts
 * ProfileFragmentImpl without the sign-up welcome texts and closes once the profile is saved.
 */
public class ProfileActivity extends BaseLoggedInActivity implements ProfileController, ProfileFragment.ProfileFragmentListener {
    /**
     * Filled through the inject call in onCreate; getTeamMetaData reads it, so that method must
     * not run before onCreate.
     */
    @Inject
    TeamProfileService _teamProfileService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GotoApp.getTeamComponent().inject(this);

        setContentView(R.layout.fragment_container);
        attachActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.menu_profile);

        // On recreation the fragment manager restores the fragment it had.
        if (savedInstanceState != null) {
            return;
        }
        ProfileFragmentImpl profileFragment = new ProfileFragmentImpl();
        Bundle args = new Bundle();
        // Set only when the fragment is first created; a restored fragment keeps the arguments it
        // was saved with.
        args.putBoolean(ProfileFragment.ARG_HIDE_TEXT_VIEWS, true);
        profileFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, profileFragment)
            .commit();
    }

    /**
     * Up behaves as back, which on this single-fragment screen with no back stack entries finishes
     * the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        hideKeyBoard();
        onBackPressed();
        return true;
    }

    @Override
    public void onProfileDetailsUpdated() {
        // May be called off the main thread.
        UICaller.runOnUI(this, () -> {
            // Both calls touch the UI, so they run inside the UICaller block.
            hideKeyBoard();
            finish();
        });
    }

    @Override
    public Optional<TeamMetaData> getTeamMetaData() {
        // Returns the service's Optional unchanged, absent when the service has no metadata.
        return _teamProfileService.getTeamMetaData();
    }
}
