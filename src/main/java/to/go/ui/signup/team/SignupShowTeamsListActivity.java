/*
 * Fills the shared team list with the teams the user is already in, read from each team's
 * TeamProfileService, and reports how many were found. Every row is marked joined and not
 * joinable, so join taps do nothing and Continue is the only action.
 */
package to.go.ui.signup.team;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.zeus.api.response.TeamProfile;
import olympus.clients.zeus.api.response.TeamProfileWithMemberCount;

import to.go.talbenor.TeamProfileService;

/**
 * Onboarding step shown after a first sign-in: the teams the user already belongs to.
 */
public class SignupShowTeamsListActivity extends BaseSignupShowTeamsListActivity {

  @Override
  protected void loadTeams() {
    List<SignupJoinExistingTeamViewModel.TeamInfoItem> teamInfoItems = new ArrayList<>();
    for (TeamProfileService teamProfileService : _teamsManager.getAllTeamProfileServices()) {
      Optional<TeamProfile> teamProfile = teamProfileService.getTeamProfile();
      // Teams whose profile has not loaded yet are left out.
      if (teamProfile.isPresent()) {
        TeamProfile profile = teamProfile.get();
        // A profile without a member count shows 0 members.
        int memberCount = profile instanceof TeamProfileWithMemberCount ? ((TeamProfileWithMemberCount) profile).getMemberCount() : 0;
        teamInfoItems.add(_viewModel.new TeamInfoItem(profile.getTeamName(), null, memberCount, false, profile.getTeamUrl(), true));
      }
    }
    _teamCreationEvents.teamsFound(teamInfoItems.size());
    showTeams(teamInfoItems);
  }

  @Override
  protected void markTeamsListDisplayed() {
    _onBoardingManager.setTeamListDisplayed();
  }
}
