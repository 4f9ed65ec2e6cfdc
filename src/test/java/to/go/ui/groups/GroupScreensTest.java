/*
 * Drives the channel screens for two signed-in accounts of the seeded team. Both tests call
 * signInBoth first so that Alice's account is the app's current one and the screens act as her.
 * The first test creates a channel through CreateGroupActivity and follows it into ChatActivity.
 * The second test creates a channel through Alice's GroupService, then renames it, changes its
 * description and leaves it from GroupInfoActivity. Each test checks Alice's screens and, through
 * Bob's GroupService, that Bob's side learns of every change.
 */
package to.go.ui.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.selsabex.MultiChipsAutoCompleteTextView;
import to.go.talrolor.channels.ChannelCreationSource;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.groups.create.CreateGroupActivity;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.groups.create.CreateGroupActivityIntentBuilder;

/**
 * Channels on their screens, between two users of the seeded team: Alice creates one with Bob
 * and changes it from its info screen; Bob's app learns of each change.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest extends StandIn {

    /**
     * Set by signInBoth and shared by the steps of each test; both are reassigned at the start of
     * every test.
     */
    private static TeamComponent _alice;
    private static TeamComponent _bob;

    /**
     * The order is required: the account signed in last becomes current, so swapping these two
     * lines would run the screens as Bob.
     */
    private static void signInBoth() throws Exception {
        _bob = StandIn.signedIn(StandInServers.SEED_MEMBER);
        // Alice's account is made last, so it is the app's current one: the screens are hers.
        _alice = StandIn.signedIn(StandInServers.SEED_ADMIN);
    }

    @Test
    public void aliceCreatesAChannelWithBobAndItsChatOpens() throws Exception {
        signInBoth();
        // Opens the create flow for a closed (private) channel, as the channels tab would.
        Intent intent = new CreateGroupActivityIntentBuilder(GroupType.CLOSE, ChannelCreationSource.YOUR_CHANNELS_TAB)
                .build(RuntimeEnvironment.getApplication());
        CreateGroupActivity create = Screens.start(intent);
        Screens.streamsUp(_alice, _bob);
        // The first EditText on the name step takes the name and the second takes the description.
        // The later check that Bob sees "Ops" and "on call" depends on this order.
        List<EditText> fields = Screens.views(create.findViewById(R.id.fragment_container), EditText.class);
        Screens.typeAtCursor(fields.get(0), "Ops");
        Screens.typeAtCursor(fields.get(1), "on call");
        Screens.menu(create, R.id.name_group_next);
        // Runs the main thread's queued work so the members step left by the menu action can
        // appear.
        ShadowLooper.idleMainLooper();

        // Polls until the lookup finds the members field of the next step.
        MultiChipsAutoCompleteTextView members = StandIn.until("the members step",
                () -> (MultiChipsAutoCompleteTextView) create.findViewById(R.id.multi_chips_auto_complete_text_view));
        Screens.chooseContact(members, "bob");
        Jid bobJid = _bob.getTeamProfileService().getUserJid();
        // Compares bare JIDs, so any resource part on either JID does not affect the match.
        assertEquals(bobJid.getBareJid(), members.getSelectedContacts().get(0).getBareJid());
        Screens.menu(create, R.id.add_group_affiliates_done);

        ChatActivity chat = Screens.next(ChatActivity.class);
        // The new channel's JID is read from the chat's intent extra and used later to look the
        // channel up on Bob's side.
        Jid ops = Jid.getJid(chat.getIntent().getStringExtra("chatactivity_jid"));
        StandIn.await("the chat's title", () -> Screens.texts(chat.getWindow().getDecorView()).contains("Ops"));
        // The chat stays: the app does not restart to home (PostBaseLoggedInPseudoActivity.restartAppIfTeamRemoved).
        assertNull(Screens.pending(HomeControllerActivity.class));
        assertTrue(!chat.isFinishing());
        // Its rows tell of the creation and of Bob added, and not of Alice made admin for a team's last admin leaving.
        View rows = chat.findViewById(R.id.chatPane_listMessages);
        StandIn.await("the creation rows", () -> Screens.texts(rows).containsAll(Arrays.asList("You created this private channel", "You added bob")));
        // The row texts are passed as the failure message, so a failing run shows what the chat
        // actually contained.
        assertFalse(Screens.texts(rows).toString(), Screens.texts(rows).contains(chat.getString(R.string.self_affiliate_made_admin_on_group_admin_team_leave)));

        GroupService bobGroups = _bob.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        // Bob's details may still be null before his side has synced, hence the null check inside
        // the polling.
        StandIn.await("Ops among Bob's channels", () -> {
            GroupDetails details = bobGroups.getGroupDetails(ops).get(5, TimeUnit.SECONDS);
            return details != null && "Ops".equals(details.getProfile().getName())
                    && "on call".equals(details.getProfile().getDescription());
        });
    }

    @Test
    public void aliceRenamesDescribesAndLeavesAChannelFromItsInfoScreen() throws Exception {
        signInBoth();
        // Alice opens the app: the launcher's home screen.
        Screens.openHome();
        Screens.streamsUp(_alice, _bob);
        GroupService aliceGroups = _alice.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        GroupService bobGroups = _bob.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        Jid bobJid = _bob.getTeamProfileService().getUserJid();
        // The channel is made through Alice's GroupService rather than the screens, with Bob as
        // its only added member. The test then waits up to ten seconds for its JID.
        Jid ops = aliceGroups.createGroup("Ops", "on call", GroupType.CLOSE, Collections.singletonList(bobJid))
                .get(10, TimeUnit.SECONDS).getGroupJid();

        // The channel's chat, opened as the chat lists open it; its title opens the info screen.
        Intent chatIntent = new Intent().putExtra("chatactivity_jid", ops.getFullJid()).putExtra("opened_from", "groups");
        ChatActivity chat = Screens.start(chatIntent.setClass(RuntimeEnvironment.getApplication(), ChatActivity.class));
        chat.findViewById(R.id.actionbar_name_header_root).performClick();
        GroupInfoActivity info = Screens.next(GroupInfoActivity.class);
        View screen = info.findViewById(R.id.fragment_container);
        // Bob's full name comes from Alice's contacts, so it matches what her member rows start
        // with.
        String bobName = _alice.getContactsService().get().getContactForJid(bobJid).get(5, TimeUnit.SECONDS).getFullName();
        StandIn.await("name and description shown", () -> Screens.texts(screen).contains("Ops") && Screens.texts(screen).contains("on call"));
        // The members follow the header: the user scrolls down to them.
        ListView list = Screens.views(screen, ListView.class).get(0);
        // A ListView only has views for rows on screen. Each poll therefore scrolls to the last
        // row before reading the texts, so Bob's row can be laid out.
        StandIn.await("Bob among the members", () -> {
            list.setSelection(list.getCount() - 1);
            ShadowLooper.idleMainLooper();
            return Screens.texts(screen).stream().anyMatch(text -> text.startsWith(bobName));
        });
        // Scrolls back to the top so the header, with its name and description pencils, is laid
        // out again.
        list.setSelection(0);

        // Rename: the pencil by the name opens the name step; done sends it and returns.
        info.findViewById(R.id.btn_group_info_group_name_edit).performClick();
        EditText name = StandIn.until("the name step", () -> (EditText) info.findViewById(R.id.rename_group_et));
        // With the cursor at the end, typing " team" turns "Ops" into "Ops team", the name checked
        // below.
        name.setSelection(name.length());
        Screens.typeAtCursor(name, " team");
        Screens.menu(info, R.id.rename_group_done);
        StandIn.await("the new name on the info screen", () -> Screens.texts(screen).contains("Ops team"));
        // The description the same way, through its pencil.
        Screens.views(screen, ImageView.class).stream().filter(v -> "Edit description icon".equals(v.getContentDescription()))
                .findFirst().get().performClick();
        // The description step reuses the same EditText id as the name step; its text is cleared
        // before the new one is typed.
        EditText description = StandIn.until("the description step", () -> (EditText) info.findViewById(R.id.rename_group_et));
        description.setText("");
        Screens.typeAtCursor(description, "pager duty");
        Screens.menu(info, R.id.rename_group_done);
        StandIn.await("the new description on the info screen", () -> Screens.texts(screen).contains("pager duty"));
        // Both changes must reach Bob's GroupService, not just Alice's screen.
        StandIn.await("both at Bob", () -> {
            GroupDetails details = bobGroups.getGroupDetails(ops).get(5, TimeUnit.SECONDS);
            return "Ops team".equals(details.getProfile().getName()) && "pager duty".equals(details.getProfile().getDescription());
        });
        // Her chat tells of the rename, and of no change she did not make (the type).
        View rows = chat.findViewById(R.id.chatPane_listMessages);
        StandIn.await("the rename row", () -> Screens.texts(rows).contains("You renamed the channel to \"Ops team\""));
        // The rename must not also log a type change that Alice never made.
        assertFalse(Screens.texts(rows).toString(), Screens.texts(rows).contains("You made this a private channel"));

        // Leave: the footer, below the members, asks, and yes takes Alice home without the channel.
        ListView members = Screens.views(screen, ListView.class).get(0);
        // The leave button sits in the footer below the members, so the list is scrolled to its
        // end and the looper run before the click.
        members.setSelection(members.getCount() - 1);
        ShadowLooper.idleMainLooper();
        info.findViewById(R.id.btn_group_info_leave_group).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation is matched by its question text before the positive button is pressed.
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).toString(), Screens.texts(ask.getWindow().getDecorView()).contains(info.getString(R.string.group_info_dialog_are_you_sure)));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await("home", () -> info.isFinishing());
        Screens.started(HomeControllerActivity.class);
        // After leaving, the channel must drop out of Alice's groups, and Alice must drop out of
        // the channel's members as Bob sees them.
        StandIn.await("Ops gone from Alice's channels", () -> aliceGroups.getAllGroups().get(5, TimeUnit.SECONDS)
                .stream().noneMatch(group -> group.getGroupJid().equals(ops)));
        StandIn.await("Alice gone from its members at Bob", () -> bobGroups.getGroupMembers(ops).get(5, TimeUnit.SECONDS)
                .stream().noneMatch(member -> member.getJid().equals(_alice.getTeamProfileService().getUserJid())));
    }
}
