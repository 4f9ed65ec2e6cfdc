/*
 * Checks that bringing the app to the foreground refetches an account's teams. The test signs in
 * two accounts and confirms the current one sees one team. It then adds that user to a new team
 * directly in the server state, so only a refetch can reveal it. After opening the home screen, it
 * waits for the new team's GUID and checks that its component carries the new team's name.
 */
package to.go.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.talrolor.teams.TeamsManager;

/**
 * When the app comes to the foreground, AccountSynchronizer refetches the account's teams; a
 * team the user joined on another device gets its team component, also on an account added while
 * the app runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSynchronizerTest extends StandIn {

    @Test
    public void aTeamJoinedElsewhereAppearsWhenTheAppComesToTheForeground() throws Exception {
        // Alice's account is one added while the app runs, after Bob's.
        StandIn.signedIn(StandInServers.SEED_MEMBER);
        StandIn.signedIn(StandInServers.SEED_ADMIN);
        TeamsManager teams = GotoApp.getAccountComponent().getTeamsManager();
        // The current account is the admin's, which has exactly one team at this point.
        assertEquals(1, teams.getAllGuids().size());

        StandInState state = StandIn.servers.state;
        // The membership exists only on the server side; the app learns of it only when it
        // refetches on coming to the foreground.
        StandInState.Member joined = state.addMember(state.createTeam("Second Team"), StandInServers.SEED_ADMIN, "member");
        Screens.openHome();
        // Polls until the refetch has added the new GUID, since the refetch finishes on its own
        // thread.
        StandIn.await("the second team", () -> teams.getAllGuids().contains(joined.guid));
        assertTrue(teams.getTeamComponentForGuid(joined.guid).isPresent());
        assertEquals("Second Team", teams.getTeamComponentForGuid(joined.guid).get()
                .getTeamProfileService().getTeamProfile().get().getTeamName());
    }
}
