/*
 * Onboarding screen that hosts a SignupProfileFragment and moves the flow on once the fragment
 * reports that the profile was saved. onCreate injects dependencies before building the view,
 * because onProfileDetailsUpdated relies on the injected onboarding manager and profile events.
 * After an update it marks the profile step done, asks every team's profile service to fetch the
 * profile again, logs a profile-created event and then, on the UI thread, starts the next
 * onboarding activity and finishes itself.
 */
package to.go.ui.signup.profile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.common.base.Optional;

import olympus.clients.zeus.api.response.TeamMetaData;

import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.AccountProfileEvents;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.ui.signup.OnBoardingActivity;
import to.talk.ui.utils.async.UICaller;

public class SignUpProfileActivity extends OnBoardingActivity implements ProfileController, ProfileFragment.ProfileFragmentListener {
    private FragmentManager _fragmentManager;
    OnBoardingManager _onBoardingManager;
    AccountProfileEvents _profileEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before initView so the fields are set before the fragment can call
        // back.
        GotoApp.getAccountComponent().inject(this);
        _fragmentManager = getSupportFragmentManager();
        initView();
    }

    private void initView() {
        Fragment signupProfileFragment = new SignupProfileFragment();
        signupProfileFragment.setArguments(new Bundle());
        loadFragment(signupProfileFragment, "profile");
    }

    @Override
    public void onProfileDetailsUpdated() {
        _onBoardingManager.setProfileUpdateDone();
        for (TeamComponent tc : GotoApp.getAccountComponent().getTeamsManager().getAllComponents()) {
            tc.getUserProfileService().getProfile(true);
        }
        _profileEvents.profileCreated();
        // Navigation goes through UICaller.runOnUI so that startActivity and finish run on the UI
        // thread, whichever thread delivered this callback.
        UICaller.runOnUI(this, new Runnable() {
            @Override
            public void run() {
                startActivity(_onBoardingManager.getNextOnBoardingActivity(SignUpProfileActivity.this));
                finish();
            }
        });
    }

    private void loadFragment(Fragment fragment, String tag) {
        // The keyboard is hidden first; replace removes whatever fragment was already in the
        // container.
        hideKeyBoard();
        _fragmentManager.beginTransaction()
                .replace(_viewContainer.getId(), fragment, tag)
                .commit();
    }

    @Override
    public Optional<TeamMetaData> getTeamMetaData() {
        return Optional.absent();
    }
}
