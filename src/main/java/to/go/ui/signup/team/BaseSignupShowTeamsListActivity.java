/*
 * Shared screen for the onboarding team lists. onCreate injects the account services, inflates the
 * list layout into _viewContainer and wires a SignupJoinExistingTeamViewModel. That view model's
 * listener routes join taps to joinTeam and continue taps to continueOnboarding, and onCreate then
 * calls the subclass's loadTeams. joinTeam marks the row busy, asks TeamsManager to join by URL
 * and, on the main thread, records the outcome in the view model, the onboarding state and
 * analytics. continueOnboarding marks the subclass's step and starts whichever activity
 * OnBoardingManager returns as next.
 */
package to.go.ui.signup.team;

import android.os.Bundle;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import olympus.clients.zeus.api.response.TeamProfile;

import to.go.BR;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.analytics.uiAnalytics.TeamCreationEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.solrovan.SignupteamJoinExistingTeamBinding;
import to.go.ui.signup.OnBoardingActivity;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Base of the onboarding screens that list teams. Subclasses fill the list and mark their step as
 * shown; joining a team and moving on to the next onboarding step are handled here.
 */
public abstract class BaseSignupShowTeamsListActivity extends OnBoardingActivity {
  private static final Logger _logger = LoggerFactory.getTrimmer(BaseSignupShowTeamsListActivity.class, "signup-teams");

  TeamsManager _teamsManager;
  OnBoardingManager _onBoardingManager;
  TeamCreationEvents _teamCreationEvents;
  MedusaAccountEvents _medusaAccountEvents;

  protected SignupJoinExistingTeamViewModel _viewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before the view model and loadTeams, since subclasses read _teamsManager
    // and the event fields there.
    GotoApp.getAccountComponent().inject(this);
    SignupteamJoinExistingTeamBinding binding = SignupteamJoinExistingTeamBinding.inflate(getLayoutInflater(), _viewContainer, true);
    _viewModel = new SignupJoinExistingTeamViewModel(new SignupJoinExistingTeamViewModel.ActionListener() {
      @Override
      public void onJoinClicked(SignupJoinExistingTeamViewModel.TeamInfoItem teamInfoItem) {
        joinTeam(teamInfoItem);
      }

      @Override
      public void onContinueClicked() {
        continueOnboarding();
      }
    });
    binding.setVariable(BR.viewModel, _viewModel);
    // _viewModel is already set when loadTeams runs, which subclasses need to build rows with
    // _viewModel.new TeamInfoItem.
    loadTeams();
  }

  /**
   * Fills _viewModel with the teams this screen shows.
   */
  protected abstract void loadTeams();

  /**
   * Records that this onboarding step has been shown, so the flow moves past it.
   */
  protected abstract void markTeamsListDisplayed();

  private void joinTeam(final SignupJoinExistingTeamViewModel.TeamInfoItem teamInfoItem) {
    // onJoinStarted turns Continue off until onJoinFinished runs on one of the two branches below,
    // so every start is paired with exactly one finish.
    _viewModel.onJoinStarted(teamInfoItem);
    observeOnMainThread(_teamsManager.joinTeam(teamInfoItem.teamUrl), new DisposableSingleObserver<TeamProfile>() {
      @Override
      public void onSuccess(TeamProfile teamProfile) {
        _viewModel.onJoinFinished(teamInfoItem, true);
        // Any successful join marks the onboarding team step as joined; a later join sets it
        // again.
        _onBoardingManager.setTeamJoined();
        _medusaAccountEvents.sendTeamJoinedEvent(teamProfile.getTeamId(), true);
      }

      @Override
      public void onError(Throwable throwable) {
        // On failure the row goes back to joinable, so the user can tap Join again.
        _logger.warn("could not join team {}", teamInfoItem.teamUrl, throwable);
        _viewModel.onJoinFinished(teamInfoItem, false);
        showToast(R.string.generic_error_msg);
      }
    });
  }

  private void continueOnboarding() {
    _medusaAccountEvents.sendDiscoverTeamContinueEvent(true);
    // The step is marked before getNextOnBoardingActivity is called, so that call already sees
    // this step as shown.
    markTeamsListDisplayed();
    startActivity(_onBoardingManager.getNextOnBoardingActivity(this));
    // Finishing takes this screen off the back stack once the next step has started.
    finish();
  }

  protected void showTeams(List<SignupJoinExistingTeamViewModel.TeamInfoItem> teamInfoItems) {
    _viewModel.setTeams(teamInfoItems);
  }
}
