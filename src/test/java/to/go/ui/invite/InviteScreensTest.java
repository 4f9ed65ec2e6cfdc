package to.go.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.go.ui.invite.guests.GuestsInviteActivity;
import to.go.ui.signup.Screens;

/**
 * J20 on screen against the stand-in: Alice (admin) opens the invite link of the app
 * (goto://open?start=invite), which opens the invite selector; she invites a teammate by email, or
 * a guest of another domain. (The share-link and manual-invite screens run in OnboardingScreensTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class InviteScreensTest {

    private Activity _selector;

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    @Before
    public void openTheInviteSelector() throws Exception {
        AccountComponent account = GotoApp.getAccountComponent();
        StandIn.onboarded(account, StandIn.signIn(account, StandInServers.SEED_ADMIN));
        // The selector offers guests once the team's info says who may invite them.
        StandIn.await("the team's info", () -> GotoApp.getTeamComponent().getTeamProfileService().getTeamInfo().isPresent());
        Activity link = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("goto://open?start=invite"))
                .setClassName(RuntimeEnvironment.getApplication(), "to.go.talrolor.DeeplinkActivity"));
        _selector = Screens.start(Screens.startedForResult(link, InviteSelectorActivity.class.getName()));
        assertEquals(InviteSelectorActivity.class, _selector.getClass());
    }

    @Test
    public void aliceInvitesATeammateByEmail() throws Exception {
        StandInState state = StandIn.servers.state;
        state.signUp("erin@goto.test");
        Screens.click(Screens.shown(_selector, "Invite members"));
        Activity invite = Screens.next(InviteActivity.class);
        // Without the contacts permission, emails are typed.
        Screens.denyPermissions(invite);
        InviteMultiChipEditText field = invite.findViewById(R.id.search_edit_text);
        field.append("erin@goto.test");
        Screens.click(Screens.shown(invite, "erin@goto.test"));
        Screens.click(Screens.shown(invite, invite.getString(R.string.signup_invite_button_text)));

        StandIn.await("the invite sent", invite::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        assertEquals(invite.getString(R.string.invites_successfully_sent_snackbar_text),
                shadowOf(invite).getResultIntent().getStringExtra("snackbar_text"));
        List<StandInState.Member> erin = state.membershipsOf(state.getAccount("erin@goto.test"));
        assertEquals(StandInServers.SEED_TEAM, erin.get(0).team.name);
        assertEquals("member", erin.get(0).role);
    }

    @Test
    public void aliceInvitesAGuestOfAnotherDomain() throws Exception {
        StandInState state = StandIn.servers.state;
        state.signUp("frank@partner.test");
        Screens.click(Screens.shown(_selector, "Invite guests"));
        Activity guests = Screens.next(GuestsInviteActivity.class);
        Screens.type((EditText) guests.findViewById(R.id.invite_email), "frank@partner.test");
        assertTrue(shadowOf(guests).getOptionsMenu().findItem(R.id.invite).isEnabled());
        shadowOf(guests).clickMenuItem(R.id.invite);

        List<StandInState.Member> frank = StandIn.until("frank invited", () -> {
            List<StandInState.Member> memberships = state.membershipsOf(state.getAccount("frank@partner.test"));
            return memberships.isEmpty() ? null : memberships;
        });
        assertEquals("guest", frank.get(0).role);
        // Next, Alice chooses the teammates the guest may talk to.
        Screens.shown(guests, guests.getString(R.string.guest_user_access_fragment_title));
        Screens.shown(guests, "frank@partner.test");
    }
}
