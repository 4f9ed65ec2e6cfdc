package to.go.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.teams.TeamsManager;
import to.go.ui.home.HomeControllerActivity;

/**
 * B4: when the app comes to the foreground, AccountSynchronizer refetches the account's teams; a
 * team the user joined on another device gets its team component.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSynchronizerTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    @Test
    public void aTeamJoinedElsewhereAppearsWhenTheAppComesToTheForeground() throws Exception {
        AccountComponent account = GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent();
        StandIn.onboarded(account, StandIn.signIn(account, StandInServers.SEED_ADMIN));
        TeamsManager teams = account.getTeamsManager();
        assertEquals(1, teams.getAllGuids().size());

        StandInState state = StandIn.servers.state;
        StandInState.Member joined = state.addMember(state.createTeam("Second Team"), StandInServers.SEED_ADMIN, "member");
        Robolectric.buildActivity(HomeControllerActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        StandIn.await("the second team", () -> teams.getAllGuids().contains(joined.guid));
        assertTrue(teams.getTeamComponentForGuid(joined.guid).isPresent());
        assertEquals("Second Team", teams.getTeamComponentForGuid(joined.guid).get()
                .getTeamProfileService().getTeamProfile().get().getTeamName());
    }
}
