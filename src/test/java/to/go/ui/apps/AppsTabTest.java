/*
 * Adds an app to the server state before sign-in, opens home, selects the last tab and waits for
 * the apps grid, then compares its labels and taps one app to check the IntegrationWebviewActivity
 * intent it sends and start that page.
 */
package to.go.ui.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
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
        // The Apps tab is the last one, at index getTabCount() - 1.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // The grid exists only once the tab is shown, so it is waited for.
        GridView grid = StandIn.until("the apps grid", () -> (GridView) home.findViewById(R.id.all_apps_gv));
        // Seeing the added app "Polls" means the grid has loaded.
        StandIn.await("the apps listed", () -> Screens.texts(grid).contains("Polls"));
        // Exact order: "Polls" before "Reactions" and "Reminders", with no video app among them.
        assertEquals(Arrays.asList("Polls", "Reactions", "Reminders"), Screens.texts(grid));

        int polls = Screens.texts(grid).indexOf("Polls");
        // The click passes the grid's own item id for that position, as a tap would.
        grid.performItemClick(grid.getChildAt(polls), polls, grid.getItemIdAtPosition(polls));
        Intent opened = Screens.started(IntegrationWebviewActivity.class);
        // The url begins with the zeus server's local address and port followed by the team's apps
        // path and the app id; startsWith allows anything after that.
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").startsWith(
                "http://127.0.0.1:" + StandIn.servers.zeus.getPort() + "/goto.test/apps/app-polls"));
        assertEquals("Polls", opened.getStringExtra("title"));
        IntegrationWebviewActivity page = Screens.start(opened);
        // The page staying open shows it accepted the intent's url and title.
        assertTrue(!page.isFinishing());
    }
}
