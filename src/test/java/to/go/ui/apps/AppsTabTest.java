package to.go.ui.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.integrations.IntegrationWebviewActivity;
import to.go.ui.signup.SignUpActivity;

/**
 * J26 from the home screen: the Apps tab lists the team's apps from dike by their launcher buttons'
 * labels (the video app is left out), and tapping one opens IntegrationWebviewActivity on the app's
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTabTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    @Test
    public void theAppsTabListsTheTeamsAppsAndOpensOne() throws Exception {
        // An app the team added besides the seeded ones.
        StandIn.servers.state.addApp("app-polls", "Polls", "Ask the team", null);
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup();
        AccountComponent account = GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent();
        TeamComponent bob = StandIn.onboarded(account, StandIn.signIn(account, StandInServers.SEED_MEMBER));
        StandIn.await("bob's stream", () -> bob.getStreamService().isAuthenticated());

        HomeControllerActivity home = Robolectric.buildActivity(HomeControllerActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        GridView grid = StandIn.until("the apps grid", () -> (GridView) home.findViewById(R.id.all_apps_gv));
        StandIn.await("the apps listed", () -> texts(grid).contains("Polls"));
        assertEquals(Arrays.asList("Polls", "Reactions", "Reminders"), texts(grid));

        int polls = texts(grid).indexOf("Polls");
        grid.performItemClick(grid.getChildAt(polls), polls, grid.getItemIdAtPosition(polls));
        Intent opened = StandIn.until("the app's page", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(IntegrationWebviewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").startsWith(
                "http://127.0.0.1:" + StandIn.servers.zeus.getPort() + "/goto.test/apps/app-polls"));
        assertEquals("Polls", opened.getStringExtra("title"));
        IntegrationWebviewActivity page = Robolectric.buildActivity(IntegrationWebviewActivity.class, opened).setup().get();
        assertTrue(!page.isFinishing());
    }

    /** The visible texts under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
