/*
 * Runs CreateTeamActivity's two steps inside onboarding, with no action bar and ON_BOARDING as the
 * event source. Once the team exists, it records the onboarding step, makes the new team current
 * and opens the next onboarding screen. The base class finishes this activity afterwards.
 */
package to.go.ui.signup.team;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.ui.teams.CreateTeamActivity;

/**
 * Team creation as an onboarding step: the new team becomes the current one and the flow moves on
 * to the next onboarding screen.
 */
public class SignupCreateTeamActivity extends CreateTeamActivity {
  TeamsManager _teamsManager;
  OnBoardingManager _onBoardingManager;
  AccountsManager _accountsManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The account component injects only CreateTeamActivity's fields, so this step's own ones are
    // taken from the current account here.
    AccountComponent accountComponent = GotoApp.getAccountComponent();
    // These fields are set after super.onCreate. That is early enough, because finishTeamCreation
    // runs only after a name is entered and the create request completes.
    _teamsManager = accountComponent.getTeamsManager();
    _onBoardingManager = accountComponent.getOnBoardingManager();
    _accountsManager = GotoApp.getAppComponent().getAccountsManager();
  }

  @Override
  protected boolean shouldShowActionBar() {
    return false;
  }

  @Override
  protected boolean isOnBoarding() {
    return true;
  }

  @Override
  protected MedusaAccountEvents.Source getSource() {
    return MedusaAccountEvents.Source.ON_BOARDING;
  }

  @Override
  protected void finishTeamCreation(@NotNull String teamId) {
    _onBoardingManager.setTeamCreated();
    // The current team is switched before the next screen is started.
    _accountsManager.setCurrentAccountAndTeam(teamId);
    startActivity(_onBoardingManager.getNextOnBoardingActivity(this));
  }
}
