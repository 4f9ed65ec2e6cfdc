package to.go.ui.signup.team;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import to.go.talrolor.teams.CanJoinTeamItem;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Onboarding step listing the teams the user can join, largest first. The stored list shows at
 * once and is replaced by a fresh one from the server.
 */
public class SignupShowCanJoinTeamsListActivity extends BaseSignupShowTeamsListActivity {
  private static final Logger _logger = LoggerFactory.getTrimmer(SignupShowCanJoinTeamsListActivity.class, "signup-teams");

  @Override
  protected void loadTeams() {
    List<CanJoinTeamItem> cachedCanJoinTeams = _teamsManager.getCachedCanJoinTeamsSortedByMemberCount();
    showCanJoinTeams(cachedCanJoinTeams);
    _medusaAccountEvents.sendDiscoverTeamScreenEvent(cachedCanJoinTeams.size(), true);
    observeOnMainThread(_teamsManager.getCanJoinTeams(), new DisposableSingleObserver<List<CanJoinTeamItem>>() {
      @Override
      public void onSuccess(List<CanJoinTeamItem> canJoinTeamItems) {
        // The fresh list no longer knows which teams were joined; the stored one does.
        showCanJoinTeams(_teamsManager.getCachedCanJoinTeamsSortedByMemberCount());
      }

      @Override
      public void onError(Throwable throwable) {
        _logger.debug("could not fetch the teams the user can join", throwable);
      }
    });
  }

  private void showCanJoinTeams(List<CanJoinTeamItem> canJoinTeamItems) {
    List<SignupJoinExistingTeamViewModel.TeamInfoItem> teamInfoItems = new ArrayList<>(canJoinTeamItems.size());
    for (CanJoinTeamItem canJoinTeamItem : canJoinTeamItems) {
      SignupJoinExistingTeamViewModel.TeamInfoItem teamInfoItem = _viewModel.new TeamInfoItem(canJoinTeamItem.getTeamName(), null,
          canJoinTeamItem.getMemberCount(), true, canJoinTeamItem.getTeamUrl(), canJoinTeamItem.isJoined());
      // A row whose join is in flight stays, so the join's result lands on the row shown.
      for (SignupJoinExistingTeamViewModel.TeamInfoItem shownItem : _viewModel.teams) {
        if (shownItem.isJoiningTeam.get() && shownItem.teamUrl.equals(teamInfoItem.teamUrl)) {
          teamInfoItem = shownItem;
        }
      }
      teamInfoItems.add(teamInfoItem);
    }
    showTeams(teamInfoItems);
  }

  /**
   * A user who joined a team here has it marked, so the list is not shown again.
   */
  @Override
  protected void markTeamsListDisplayed() {
    _onBoardingManager.markCanJoinTeamsListDisplayed();
    if (_viewModel.hasJoinedATeam()) {
      _onBoardingManager.setTeamJoined();
    }
  }
}
