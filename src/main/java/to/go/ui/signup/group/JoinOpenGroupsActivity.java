/*
 * Hosts an open-group list fragment and closes itself when the user closes the list, the list runs
 * out of groups, or the teams manager reports that relogin is required. The launching intent
 * decides what closing does. During onboarding, closing first records that open channels were
 * shown, stamps the current team's switching time and starts the next onboarding activity.
 * Otherwise closing only finishes the screen. The relogin handler is registered only between
 * onResume and onPause, so a relogin event that arrives while the screen is paused does not close
 * it.
 */
package to.go.ui.signup.group;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import javax.inject.Inject;

import olympus.clients.zeus.api.response.TeamProfile;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.ui.BaseInitializerActivity;
import to.go.ui.groups.list.OnboardingOpenGroupListFragment;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class JoinOpenGroupsActivity extends BaseInitializerActivity
        implements OnboardingOpenGroupListFragment.OnBoardingOpenGroupEventListener {
    private static final Logger _logger = LoggerFactory.getTrimmer(JoinOpenGroupsActivity.class, "groups");
    /**
     * Intent extra key; when it is set to true, closing this screen just finishes it without
     * advancing onboarding.
     */
    public static final String ARG_IS_NOT_ON_BOARDING = "isNotOnBoarding";

    @Inject OnBoardingManager _onBoardingManager;
    @Inject TeamsManager _teamsManager;

    private boolean _isOnBoarding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The flag is inverted from the extra, and a missing extra reads as false, so a plain
        // launch counts as onboarding.
        _isOnBoarding = !intent.getBooleanExtra(ARG_IS_NOT_ON_BOARDING, false);

        // Fills _onBoardingManager and _teamsManager, which the resume, pause and close paths
        // below all dereference.
        GotoApp.getAccountComponent().inject(this);

        setContentView(R.layout.fragment_container_without_toolbar);

        // Only on first creation: after a recreate the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate list.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_container, new OnboardingOpenGroupListFragment(), "onBoarding-open-group");
            ft.commit();
        }
    }

    /**
     * Ignores the team list it receives; any relogin-required event closes this screen exactly as
     * the close button does.
     */
    private EventHandler<List<TeamProfile>> reloginEventHandler = teams -> finishAndStartNextActivityIfStartedFromOnBoarding();

    @Override
    protected void onResume() {
        super.onResume();
        _teamsManager.reloginRequiredEventListener.addEventHandler(reloginEventHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the same handler instance added in onResume, keeping registrations paired
        // one-to-one.
        _teamsManager.reloginRequiredEventListener.removeEventHandler(reloginEventHandler);
    }

    @Override
    public void onCloseButtonClicked() {
        finishAndStartNextActivityIfStartedFromOnBoarding();
    }

    @Override
    public void onNoMoreGroupsToShow() {
        _logger.debug("No more Groups to show, finishing activity");
        finishAndStartNextActivityIfStartedFromOnBoarding();
    }

    private void finishAndStartNextActivityIfStartedFromOnBoarding() {
        // The next step is started before finish(), and only in onboarding mode.
        if (_isOnBoarding) { startNextOnBoardingActivity(); }
        finish();
    }

    private void startNextOnBoardingActivity() {
        // Both records are written before the next activity is requested from the onboarding
        // manager.
        _onBoardingManager.markOpenChannelsShown();
        _teamsManager.setLastSwitchingTimestampForCurrentTeam(System.currentTimeMillis());

        startActivity(_onBoardingManager.getNextOnBoardingActivity(this));
    }
}
