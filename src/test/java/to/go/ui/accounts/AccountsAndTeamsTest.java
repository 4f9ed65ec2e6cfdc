package to.go.ui.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.home.HomeScreens;
import to.go.ui.signup.SignUpActivity;

/**
 * The drawer and the account screens with two accounts signed in (Alice with two teams, Bob):
 * the drawer lists every account's teams with the current one ticked and switches to another;
 * Accounts lists both accounts and the add-account row; Alice's account info lists her teams and
 * signs her out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsAndTeamsTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    @Test
    public void theDrawerListsEveryAccountsTeamsAndSwitchesToAnother() throws Exception {
        TeamComponent[] teams = HomeScreens.signInAliceAndBob();
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        accounts.setCurrentAccountComponent(accounts.getAllAccountComponents().get(0));
        accounts.getCurrentAccountComponent().getTeamsManager().createTeam("Second", "second", false).get(10, TimeUnit.SECONDS);
        accounts.setCurrentAccountComponent(accounts.getAllAccountComponents().get(1));

        HomeControllerActivity home = HomeScreens.openHome();
        ListView drawer = openDrawer(home);
        List<String> rows = StandIn.until("three teams in the drawer", () -> {
            List<String> names = teamRows(drawer);
            return names.size() == 3 ? names : null;
        });
        int second = rows.indexOf("Second");
        assertTrue(rows.toString(), second >= 0);
        // Only Bob's team, the current one, carries the tick.
        List<Integer> ticked = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (drawer.getChildAt(i + drawer.getHeaderViewsCount()).findViewById(R.id.teamactive).getVisibility() == View.VISIBLE) {
                ticked.add(i);
            }
        }
        assertEquals(java.util.Collections.singletonList(2), ticked);

        drawer.performItemClick(drawer.getChildAt(second + drawer.getHeaderViewsCount()), second + drawer.getHeaderViewsCount(), 0);
        StandIn.await("home restarted", home::isFinishing);
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeControllerActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("Second", GotoApp.getTeamComponent().getTeamProfileService().getTeamProfile().get().getTeamName());
    }

    @Test
    public void accountsListsBothAndAlicesAccountInfoSignsHerOut() throws Exception {
        HomeScreens.signInAliceAndBob();
        HomeControllerActivity home = HomeScreens.openHome();
        ListView drawerList = openDrawer(home);
        View drawer = (View) drawerList.getParent();
        clickText(drawer, home.getString(R.string.manage_accounts_title));
        ManageAccountsActivity manage = HomeScreens.next(home, ManageAccountsActivity.class);
        ListView accountsList = StandIn.until("accounts listed", () -> {
            ListView list = (ListView) ((android.view.ViewGroup) manage.findViewById(R.id.manage_accounts_toolbar).getParent()).getChildAt(0);
            return HomeScreens.texts(list).contains(StandInServers.SEED_MEMBER) ? list : null;
        });
        List<String> texts = HomeScreens.texts(accountsList);
        assertTrue(texts.toString(), texts.contains(StandInServers.SEED_ADMIN));
        assertTrue(texts.toString(), texts.contains(manage.getString(R.string.add_account_title)));

        clickText(accountsList, StandInServers.SEED_ADMIN);
        AccountInfoActivity info = HomeScreens.next(manage, AccountInfoActivity.class);
        ListView teamsList = info.findViewById(R.id.account_info_list);
        List<String> infoTexts = StandIn.until("alice's teams", () -> {
            List<String> shown = HomeScreens.texts(teamsList);
            return shown.contains(info.getString(R.string.account_sign_out_dialog_signout)) ? shown : null;
        });
        assertTrue(infoTexts.toString(), infoTexts.contains(StandInServers.SEED_TEAM));

        clickText(teamsList, info.getString(R.string.account_sign_out_dialog_signout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        StandIn.await("alice signed out", () -> accounts.getAccountComponentWithEmail(StandInServers.SEED_ADMIN) == null);

        clickText(accountsList, manage.getString(R.string.add_account_title));
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
    }

    private static ListView openDrawer(HomeControllerActivity home) throws Exception {
        DrawerLayout layout = home.findViewById(R.id.drawer_layout);
        layout.openDrawer(Gravity.LEFT, false);
        StandIn.await("drawer open", () -> layout.isDrawerOpen(Gravity.LEFT));
        return home.findViewById(R.id.teams_rv);
    }

    private static List<String> teamRows(ListView drawer) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView name = drawer.getChildAt(i).findViewById(R.id.team_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static void clickText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError(text + " not shown in " + HomeScreens.texts(root));
        }
        for (View view = found; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            if (view.getParent() instanceof ListView) {
                ListView list = (ListView) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError(text + " is not clickable");
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
