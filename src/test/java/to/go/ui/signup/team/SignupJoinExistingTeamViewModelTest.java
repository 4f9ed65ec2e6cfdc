/*
 * Unit-tests SignupJoinExistingTeamViewModel with a listener that records each team URL it is
 * asked to join and counts continue taps. Items are built with the view model's inner TeamInfoItem
 * constructor and given to it through setTeams. The tests then call onJoinStarted and
 * onJoinFinished in the order a join runs, and check which taps reach the listener, whether a team
 * counts as joined and whether continue is enabled.
 */
package to.go.ui.signup.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SignupJoinExistingTeamViewModelTest {
    /**
     * Filled in the order onJoinClicked reaches the listener, so comparing lists checks both which
     * teams were asked and how often.
     */
    private final List<String> joinRequests = new ArrayList<>();
    private int continueClicks;

    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh view
     * model, an empty list and zero continue taps.
     */
    private final SignupJoinExistingTeamViewModel viewModel = new SignupJoinExistingTeamViewModel(
            new SignupJoinExistingTeamViewModel.ActionListener() {
                @Override
                public void onJoinClicked(SignupJoinExistingTeamViewModel.TeamInfoItem teamInfoItem) {
                    joinRequests.add(teamInfoItem.teamUrl);
                }

                @Override
                public void onContinueClicked() {
                    continueClicks++;
                }
            });

    @Test
    public void joinIsAskedOnceForAJoinableTeamAndContinueWaitsForTheJoin() {
        // Only this item has false as its last argument and true as its fourth; each of the other
        // two differs in one of those, and neither sends a request.
        SignupJoinExistingTeamViewModel.TeamInfoItem open = viewModel.new TeamInfoItem("Open", null, 12, true, "open", false);
        SignupJoinExistingTeamViewModel.TeamInfoItem joined = viewModel.new TeamInfoItem("Joined", null, 3, true, "joined", true);
        SignupJoinExistingTeamViewModel.TeamInfoItem own = viewModel.new TeamInfoItem("Own", null, 5, false, "own", false);
        viewModel.setTeams(Arrays.asList(open, joined, own));

        joined.onJoinClicked(null);
        own.onJoinClicked(null);
        open.onJoinClicked(null);
        // The taps come joined, then own, then open, yet only open's URL is recorded.
        assertEquals(Arrays.asList("open"), joinRequests);

        // While the join is in flight a second tap asks nothing and continue does nothing.
        viewModel.onJoinStarted(open);
        open.onJoinClicked(null);
        viewModel.onContinueClicked(null);
        assertEquals(Arrays.asList("open"), joinRequests);
        assertEquals(0, continueClicks);

        // A failed join leaves the team joinable and continue enabled again.
        viewModel.onJoinFinished(open, false);
        // A failed join leaves isTeamJoined false, so the same team can be tapped again.
        assertFalse(open.isTeamJoined.get());
        assertTrue(viewModel.continueEnabled.get());
        viewModel.onContinueClicked(null);
        assertEquals(1, continueClicks);

        viewModel.onJoinStarted(open);
        viewModel.onJoinFinished(open, true);
        assertTrue(open.isTeamJoined.get());
        // Once the team is joined, a further tap sends nothing, so the list still holds the one
        // URL.
        open.onJoinClicked(null);
        assertEquals(Arrays.asList("open"), joinRequests);
    }

    @Test
    public void aTeamCountsAsJoinedOnlyOnceItsJoinSucceeded() {
        SignupJoinExistingTeamViewModel.TeamInfoItem first = viewModel.new TeamInfoItem("A", null, 2, true, "a", false);
        SignupJoinExistingTeamViewModel.TeamInfoItem second = viewModel.new TeamInfoItem("B", null, 1, true, "b", false);
        viewModel.setTeams(Arrays.asList(first, second));
        assertFalse(viewModel.hasJoinedATeam());

        // With two joins in flight, continue stays off until both have finished, whatever their
        // results.
        viewModel.onJoinStarted(first);
        viewModel.onJoinStarted(second);
        viewModel.onJoinFinished(first, true);
        // One successful join is enough for hasJoinedATeam, even while the other join is still
        // running.
        assertTrue(viewModel.hasJoinedATeam());
        // One join is still running.
        assertFalse(viewModel.continueEnabled.get());
        viewModel.onJoinFinished(second, false);
        assertTrue(viewModel.continueEnabled.get());
    }
}
