/*
 * Drives the home drawer, the accounts screen and the account info screen under Robolectric with
 * two accounts signed in through Screens.signedIn, waiting on asynchronous UI with StandIn.until
 * and StandIn.await. Each test opens home and then calls openDrawer, which returns the drawer's
 * ListView; teamRows reads team names off that list's laid-out children. The first test switches
 * teams from the drawer. The second goes from the drawer to the accounts screen, into Alice's
 * account info, signs her out there, and finally taps the add-account row on the accounts screen
 * it left behind.
 */
package to.go.ui.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.signup.SignUpActivity;

/**
 * The drawer and the account screens with two accounts signed in (Alice with two teams, Bob):
 * the drawer lists every account's teams with the current one ticked and switches to another;
 * Accounts lists both accounts and the add-account row; Alice's account info lists her teams and
 * signs her out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsAndTeamsTest extends StandIn {

    @Test
    public void theDrawerListsEveryAccountsTeamsAndSwitchesToAnother() throws Exception {
        // SEED_ADMIN is passed first and SEED_MEMBER second; the team created next belongs to the
        // admin, so the drawer later holds two of the admin's teams and one of the member's.
        Screens.signedIn(StandInServers.SEED_ADMIN, StandInServers.SEED_MEMBER);
        // StandIn.current makes the admin's account current so GotoApp.getAccountComponent
        // resolves to it; get with a ten-second limit makes sure the team exists before home
        // loads.
        StandIn.current(StandInServers.SEED_ADMIN);
        GotoApp.getAccountComponent().getTeamsManager().createTeam("Second", "second", false).get(10, TimeUnit.SECONDS);
        // Switching back makes the member's team the current one, which the tick check below
        // depends on.
        StandIn.current(StandInServers.SEED_MEMBER);

        HomeControllerActivity home = Screens.openHome();
        ListView drawer = openDrawer(home);
        // The drawer fills asynchronously; until retries the lambda until it returns non-null, so
        // it waits for exactly three team rows and hands back their names.
        List<String> rows = StandIn.until("three teams in the drawer", () -> {
            List<String> names = teamRows(drawer);
            return names.size() == 3 ? names : null;
        });
        // Indexes here are into teamRows, which skips header views, so list positions below add
        // getHeaderViewsCount back.
        int second = rows.indexOf("Second");
        assertTrue(rows.toString(), second >= 0);
        // Only Bob's team, the current one, carries the tick.
        List<Integer> ticked = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // getChildAt counts laid-out children including headers, so the header count is added
            // to land on team row i.
            if (drawer.getChildAt(i + drawer.getHeaderViewsCount()).findViewById(R.id.teamactive).getVisibility() == View.VISIBLE) {
                ticked.add(i);
            }
        }
        // The member's team comes after the admin's two, at index 2, so the ticked list must be
        // exactly [2].
        assertEquals(java.util.Collections.singletonList(2), ticked);

        // performItemClick takes the row view, its list position and an id of 0.
        drawer.performItemClick(drawer.getChildAt(second + drawer.getHeaderViewsCount()), second + drawer.getHeaderViewsCount(), 0);
        // Picking another team finishes home and starts it again, which the started intent and the
        // new team profile below confirm.
        StandIn.await("home restarted", home::isFinishing);
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeControllerActivity.class.getName(), restart.getComponent().getClassName());
        // The team component now resolves to the admin's "Second" team.
        assertEquals("Second", GotoApp.getTeamComponent().getTeamProfileService().getTeamProfile().get().getTeamName());
    }

    @Test
    public void accountsListsBothAndAlicesAccountInfoSignsHerOut() throws Exception {
        Screens.signedIn(StandInServers.SEED_ADMIN, StandInServers.SEED_MEMBER);
        HomeControllerActivity home = Screens.openHome();
        ListView drawerList = openDrawer(home);
        // The manage-accounts entry sits beside the team list, so the list's parent is searched
        // for it.
        View drawer = (View) drawerList.getParent();
        Screens.click(drawer, home.getString(R.string.manage_accounts_title));
        ManageAccountsActivity manage = Screens.next(ManageAccountsActivity.class);
        ListView accountsList = StandIn.until("accounts listed", () -> {
            // The accounts list is the first child of the toolbar's parent; the wait returns it
            // once the member's email is among its texts.
            ListView list = (ListView) ((android.view.ViewGroup) manage.findViewById(R.id.manage_accounts_toolbar).getParent()).getChildAt(0);
            return Screens.texts(list).contains(StandInServers.SEED_MEMBER) ? list : null;
        });
        List<String> texts = Screens.texts(accountsList);
        assertTrue(texts.toString(), texts.contains(StandInServers.SEED_ADMIN));
        assertTrue(texts.toString(), texts.contains(manage.getString(R.string.add_account_title)));
        // Alice finished onboarding: her row shows her team count and hides the onboarding notice.
        ViewGroup aliceRow = (ViewGroup) Screens.withText(accountsList, StandInServers.SEED_ADMIN).getParent();
        // From the email text's parent row, child 1 is the team count and child 2 the onboarding
        // notice.
        TextView teamCount = (TextView) aliceRow.getChildAt(1);
        assertEquals("team count shown", View.VISIBLE, teamCount.getVisibility());
        // Quantity 1 with argument 1 matches the admin's single seeded team, since this test
        // creates none.
        assertEquals(manage.getResources().getQuantityString(R.plurals.team_count, 1, 1), teamCount.getText().toString());
        assertEquals("onboarding notice hidden", View.GONE, aliceRow.getChildAt(2).getVisibility());

        Screens.click(accountsList, StandInServers.SEED_ADMIN);
        AccountInfoActivity info = Screens.next(AccountInfoActivity.class);
        ListView teamsList = info.findViewById(R.id.account_info_list);
        List<String> infoTexts = StandIn.until("alice's teams", () -> {
            List<String> shown = Screens.texts(teamsList);
            // The list is taken as loaded once the sign-out row shows, so her teams are read after
            // that.
            return shown.contains(info.getString(R.string.account_sign_out_dialog_signout)) ? shown : null;
        });
        assertTrue(infoTexts.toString(), infoTexts.contains(StandInServers.SEED_TEAM));

        Screens.click(teamsList, info.getString(R.string.account_sign_out_dialog_signout));
        // Tapping sign out raises a confirmation dialog; its positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Signed out at the server, her account is dropped and the app starts afresh from home.
        Intent restart = StandIn.until("the app restarted", () -> shadowOf(info).getNextStartedActivity());
        assertEquals(HomeControllerActivity.class.getName(), restart.getComponent().getClassName());
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        // A null lookup by email shows the admin's account is gone from AccountsManager.
        assertNull(accounts.getAccountComponentWithEmail(StandInServers.SEED_ADMIN));

        // The accounts screen is still usable after sign-out; its add-account row starts
        // SignUpActivity.
        Screens.click(accountsList, manage.getString(R.string.add_account_title));
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
    }

    private static ListView openDrawer(HomeControllerActivity home) throws Exception {
        DrawerLayout layout = home.findViewById(R.id.drawer_layout);
        // false opens without animation, yet the open state is still awaited before the list is
        // read.
        layout.openDrawer(Gravity.LEFT, false);
        StandIn.await("drawer open", () -> layout.isDrawerOpen(Gravity.LEFT));
        // Returns the team list without waiting for its content; callers wait themselves.
        return home.findViewById(R.id.teams_rv);
    }

    /**
     * Collects team_name texts from laid-out children in order, skipping headers and any row
     * without that view; an empty list means nothing is shown yet.
     */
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
}
