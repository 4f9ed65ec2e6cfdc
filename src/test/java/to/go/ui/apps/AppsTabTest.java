package to.go.ui.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.R;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.integrations.IntegrationWebviewActivity;

/**
 * From the home screen: the Apps tab lists the team's apps from dike by their launcher buttons'
 * labels (the video app is left out), and tapping one opens IntegrationWebviewActivity on the app's
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTabTest extends StandIn {

    @Test
    public void theAppsTabListsTheTeamsAppsAndOpensOne() throws Exception {
        // An app the team added besides the seeded ones.
        StandIn.servers.state.addApp("app-polls", "Polls", "Ask the team", null);
        Screens.signedIn(StandInServers.SEED_MEMBER);

        HomeControllerActivity home = Screens.openHome();
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        GridView grid = StandIn.until("the apps grid", () -> (GridView) home.findViewById(R.id.all_apps_gv));
        StandIn.await("the apps listed", () -> Screens.texts(grid).contains("Polls"));
        assertEquals(Arrays.asList("Polls", "Reactions", "Reminders"), Screens.texts(grid));

        int polls = Screens.texts(grid).indexOf("Polls");
        grid.performItemClick(grid.getChildAt(polls), polls, grid.getItemIdAtPosition(polls));
        Intent opened = Screens.started(IntegrationWebviewActivity.class);
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").startsWith(
                "http://127.0.0.1:" + StandIn.servers.zeus.getPort() + "/goto.test/apps/app-polls"));
        assertEquals("Polls", opened.getStringExtra("title"));
        IntegrationWebviewActivity page = Screens.start(opened);
        assertTrue(!page.isFinishing());
    }

    /**
     * Coming back to the app refreshes the apps from the stored version, for which the server
     * answers only the app added meanwhile: the tab lists it besides the ones listed before.
     */
    @Test
    public void anAppAddedMeanwhileIsListedBesidesTheEarlierOnes() throws Exception {
        TeamComponent team = StandIn.signedIn(StandInServers.SEED_MEMBER);
        HomeControllerActivity home = Screens.openHome();
        GridView grid = appsGrid(home);
        StandIn.await("the apps listed", () -> Screens.texts(grid).contains("Reminders"));
        List<String> listed = new ArrayList<>(Screens.texts(grid));

        // The user leaves the app, the team adds an app, and the user comes back, twice.
        Screens.close(home);
        StandInState.App notes = StandIn.servers.state.addApp("app-notes", "Notes", "Team notes", null);
        try {
            HomeControllerActivity back = Screens.openHome();
            StandIn.await("the new app fetched", () -> team.getIntegrationsService().getCachedIntegrationById("app-notes").isPresent());
            assertTrue(team.getIntegrationsService().getCachedIntegrationById("app-reminders").isPresent());
            Screens.close(back);
            GridView shown = appsGrid(Screens.openHome());
            listed.add("Notes");
            Collections.sort(listed);
            StandIn.await("the new app listed", () -> Screens.texts(shown).contains("Notes"));
            assertEquals(listed, Screens.texts(shown));
        } finally {
            // Off again, for the class's other test.
            StandIn.servers.state.setAppEnabled(notes, false);
        }
    }

    private static GridView appsGrid(HomeControllerActivity home) throws Exception {
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        return StandIn.until("the apps grid", () -> (GridView) home.findViewById(R.id.all_apps_gv));
    }
}
