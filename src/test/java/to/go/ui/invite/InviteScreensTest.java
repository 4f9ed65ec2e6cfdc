/*
 * Runs the invite screens with the seeded admin signed in before each test. The first two tests
 * open the invite selector through the app's "start=invite" deep link, recorded in _selector. One
 * invites a member by email; the other invites a guest, sets whom the guest may talk to, and
 * creates a channel for the guest. The third test reaches InviteAsActivity from a search for an
 * email. Each test signs the invitee up in StandInState first, then checks the team, role and
 * access recorded there.
 */
package to.go.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.widget.SearchView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.ui.invite.guests.GuestsInviteActivity;
import to.go.ui.search.SearchActivity;

/**
 * On screen against the stand-in: Alice (admin) opens the invite link of the app
 * (goto://open?start=invite), which opens the invite selector; she invites a teammate by email, or
 * a guest of another domain, choosing whom the guest may talk to and a new channel the guest is in;
 * an email she searched for she invites as a guest (InviteAsActivity).
 * (The share-link and manual-invite screens run in OnboardingScreensTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class InviteScreensTest extends StandIn {

    /**
     * Set only by openTheInviteSelector; the tests that use it call that method first.
     */
    private Activity _selector;

    @Before
    public void signInAlice() throws Exception {
        StandIn.signedIn(StandInServers.SEED_ADMIN);
        // Guests are offered once the team's info says who may invite them.
        StandIn.await("the team's info", () -> GotoApp.getTeamComponent().getTeamProfileService().getTeamInfo().isPresent());
    }

    private void openTheInviteSelector() throws Exception {
        // The deep link activity is named by a string and started with the invite link as its
        // data.
        Activity link = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("goto://open?start=invite"))
                .setClassName(RuntimeEnvironment.getApplication(), "to.go.talrolor.DeeplinkActivity"));
        // The link activity starts the selector for a result. That started intent is taken out and
        // launched, and the check below confirms that the selector is what opened.
        _selector = Screens.start(Screens.startedForResult(link, InviteSelectorActivity.class.getName()));
        assertEquals(InviteSelectorActivity.class, _selector.getClass());
    }

    @Test
    public void aliceInvitesATeammateByEmail() throws Exception {
        StandInState state = StandIn.servers.state;
        // Signs the email up first so that state.getAccount can find the account after the invite.
        state.signUp("erin@goto.test");
        openTheInviteSelector();
        Screens.click(Screens.shown(_selector, "Invite members"));
        Activity invite = Screens.next(InviteActivity.class);
        // Without the contacts permission, emails are typed.
        Screens.denyPermissions(invite);
        InviteMultiChipEditText field = invite.findViewById(R.id.search_edit_text);
        field.append("erin@goto.test");
        Screens.click(Screens.shown(invite, "erin@goto.test"));
        Screens.click(Screens.shown(invite, invite.getString(R.string.signup_invite_button_text)));

        StandIn.await("the invite sent", invite::isFinishing);
        // The invite screen finishes with RESULT_OK and the success snackbar text for its caller
        // to show.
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
        openTheInviteSelector();
        Screens.click(Screens.shown(_selector, "Invite guests"));
        Activity guests = Screens.next(GuestsInviteActivity.class);
        // A typed email enables the invite menu item; the check guards the click that follows.
        Screens.type((EditText) guests.findViewById(R.id.invite_email), "frank@partner.test");
        assertTrue(shadowOf(guests).getOptionsMenu().findItem(R.id.invite).isEnabled());
        shadowOf(guests).clickMenuItem(R.id.invite);

        // The lookup returns null until the guest's membership exists, so polling continues until
        // the invite is recorded.
        List<StandInState.Member> frank = StandIn.until("frank invited", () -> {
            List<StandInState.Member> memberships = state.membershipsOf(state.getAccount("frank@partner.test"));
            return memberships.isEmpty() ? null : memberships;
        });
        assertEquals("guest", frank.get(0).role);
        // Next, Alice chooses the teammates the guest may talk to.
        Screens.shown(guests, guests.getString(R.string.guest_user_access_fragment_title));
        Screens.shown(guests, "frank@partner.test");
        // Bob is chosen as a teammate the guest may talk to, checked later with state.sees.
        Screens.click(Screens.shown(guests, StandInServers.SEED_MEMBER));
        shadowOf(guests).clickMenuItem(R.id.next);
        // ... and the channels the guest is in: a new one, made from here.
        Screens.shown(guests, guests.getString(R.string.guest_channel_access_fragment_title));
        Screens.click(Screens.shown(guests, guests.getString(R.string.create_new_channel_dialog_header)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText channelName = Screens.view(dialog.getWindow().getDecorView(), EditText.class);
        // A blank name must be refused, shown by the dialog's error text, before a real name is
        // typed.
        Screens.type(channelName, " ");
        String error = guests.getString(R.string.error_create_channel_dialog);
        StandIn.until("the blank name refused", () -> Screens.withText(dialog.getWindow().getDecorView(), error));
        Screens.type(channelName, "Partners");
        Screens.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        StandInState.Member alice = state.membershipsOf(state.getAccount(StandInServers.SEED_ADMIN)).get(0);
        // The new channel is the group of Alice's team whose creator is Alice. The method returns
        // null until that group exists.
        StandInState.Group partners = StandIn.until("the channel made", () -> {
            for (StandInState.Group group : state.groupsOf(alice.team)) {
                if (group.creatorJid.equals(state.jidOf(alice))) {
                    return group;
                }
            }
            return null;
        });
        to.go.ui.invite.guests.GuestAccessEditText chosen = guests.findViewById(R.id.search_edit_text);
        // The made channel must appear as the first chip before done is pressed.
        StandIn.await("the channel's chip", () -> !chosen.getObjects().isEmpty()
                && "Partners".equals(chosen.getObjects().get(0).getName()));
        shadowOf(guests).clickMenuItem(R.id.done);

        StandIn.await("the guest's access set", guests::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(guests).getResultCode());
        StandInState.Member bob = state.membershipsOf(state.getAccount(StandInServers.SEED_MEMBER)).get(0);
        assertTrue(state.sees(frank.get(0), bob));
        assertTrue(state.groupMembers(partners).containsKey(state.jidOf(frank.get(0))));
    }

    @Test
    public void aliceInvitesAnEmailSheSearchedForAsAGuest() throws Exception {
        StandInState state = StandIn.servers.state;
        state.signUp("hal@other.test");
        Activity home = Screens.launch();
        Screens.click(home.findViewById(R.id.home_fab));
        Activity search = Screens.next(SearchActivity.class);
        ((SearchView) search.findViewById(R.id.search_contacts)).setQuery("hal@other.test", false);
        Screens.click(StandIn.until("the invite row", () -> {
            for (View row : rows(search.findViewById(android.R.id.list))) {
                if (Screens.texts(row).toString().contains("hal@other.test")) {
                    return row;
                }
            }
            return null;
        }));

        // Tapping the row starts InviteAsActivity for a result, and that intent is launched here.
        Activity inviteAs = Screens.start(Screens.startedForResult(search, InviteAsActivity.class.getName()));
        Screens.shown(inviteAs, "\u2022 hal@other.test");
        Screens.click(Screens.shown(inviteAs, inviteAs.getString(R.string.invite_as_guest_name)));
        Screens.click(Screens.shown(inviteAs, "Invite"));
        StandIn.await("the invite sent", inviteAs::isFinishing);
        List<StandInState.Member> hal = state.membershipsOf(state.getAccount("hal@other.test"));
        assertEquals("guest", hal.get(0).role);
        assertEquals(Activity.RESULT_OK, shadowOf(inviteAs).getResultCode());
    }

    /**
     * Collects only the children currently laid out in the list; a null list gives an empty list.
     */
    private static List<View> rows(ViewGroup list) {
        List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }
}
