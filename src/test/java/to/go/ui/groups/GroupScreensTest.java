package to.go.ui.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.pellevio.businessObjects.GroupConfig.GroupType;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.selsabex.MultiChipsAutoCompleteTextView;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.channels.ChannelCreationSource;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.groups.create.CreateGroupActivity;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.groups.create.CreateGroupActivityIntentBuilder;

/**
 * Channels on their screens, between two users of the seeded team: Alice creates one with Bob
 * (J15) and changes it from its info screen (J16); Bob's app learns of each change.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    private static TeamComponent _alice;
    private static TeamComponent _bob;

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    private static void signInBoth() throws Exception {
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        _bob = StandIn.signIn(accounts.getCurrentAccountComponent(), StandInServers.SEED_MEMBER);
        // Alice's account is made last, so it is the app's current one: the screens are hers.
        AccountComponent aliceAccount = accounts.createNewAccountComponent();
        _alice = StandIn.onboarded(aliceAccount, StandIn.signIn(aliceAccount, StandInServers.SEED_ADMIN));
    }

    @Test
    public void aliceCreatesAChannelWithBobAndItsChatOpens() throws Exception {
        signInBoth();
        Intent intent = new CreateGroupActivityIntentBuilder(GroupType.CLOSE, ChannelCreationSource.YOUR_CHANNELS_TAB)
                .build(RuntimeEnvironment.getApplication());
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        for (TeamComponent team : new TeamComponent[]{_alice, _bob}) {
            StandIn.await("stream", () -> team.getStreamService().isReadyToSendData());
        }
        List<EditText> fields = views(create.findViewById(R.id.fragment_container), EditText.class);
        type(fields.get(0), "Ops");
        type(fields.get(1), "on call");
        ShadowLooper.idleMainLooper();
        tap(create, R.id.name_group_next);
        ShadowLooper.idleMainLooper();

        MultiChipsAutoCompleteTextView members = StandIn.until("the members step",
                () -> (MultiChipsAutoCompleteTextView) create.findViewById(R.id.multi_chips_auto_complete_text_view));
        type(members, "bob");
        StandIn.await("Bob suggested", () -> members.getAdapter().getCount() > 0);
        // Robolectric leaves the window hidden to the popup; a device drops the suggestions down.
        members.showDropDown();
        // Bob's row in the suggestions the field drops down.
        ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(members, "mPopup")).getListView();
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, suggestions.getItemIdAtPosition(0));
        ShadowLooper.idleMainLooper();
        Jid bobJid = _bob.getTeamProfileService().getUserJid();
        assertEquals(bobJid.getBareJid(), members.getSelectedContacts().get(0).getBareJid());
        tap(create, R.id.add_group_affiliates_done);

        Intent opened = StandIn.until("the new channel's chat", () -> started(create, ChatActivity.class));
        Jid ops = Jid.getJid(opened.getStringExtra("chatactivity_jid"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        StandIn.await("the chat's title", () -> texts(chat.getWindow().getDecorView()).contains("Ops"));
        // The chat stays: the app does not restart to home (PostBaseLoggedInPseudoActivity.restartAppIfTeamRemoved).
        started(chat, HomeControllerActivity.class);
        assertTrue(!chat.isFinishing());

        GroupService bobGroups = _bob.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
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
        Robolectric.buildActivity(HomeControllerActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        for (TeamComponent team : new TeamComponent[]{_alice, _bob}) {
            StandIn.await("stream", () -> team.getStreamService().isReadyToSendData());
        }
        GroupService aliceGroups = _alice.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        GroupService bobGroups = _bob.getGroupService().getListenableFuture().get(10, TimeUnit.SECONDS);
        Jid bobJid = _bob.getTeamProfileService().getUserJid();
        Jid ops = aliceGroups.createGroup("Ops", "on call", GroupType.CLOSE, Collections.singletonList(bobJid))
                .get(10, TimeUnit.SECONDS).getGroupJid();

        // The channel's chat, opened as the chat lists open it; its title opens the info screen.
        Intent chatIntent = new Intent().putExtra("chatactivity_jid", ops.getFullJid()).putExtra("opened_from", "groups");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        chat.findViewById(R.id.actionbar_name_header_root).performClick();
        Intent infoIntent = StandIn.until("the info screen", () -> started(chat, GroupInfoActivity.class));
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, infoIntent).setup().get();
        View screen = info.findViewById(R.id.fragment_container);
        String bobName = _alice.getContactsService().get().getContactForJid(bobJid).get(5, TimeUnit.SECONDS).getFullName();
        StandIn.await("name and description shown", () -> texts(screen).contains("Ops") && texts(screen).contains("on call"));
        // The members follow the header: the user scrolls down to them.
        ListView list = views(screen, ListView.class).get(0);
        StandIn.await("Bob among the members", () -> {
            list.setSelection(list.getCount() - 1);
            ShadowLooper.idleMainLooper();
            return texts(screen).stream().anyMatch(text -> text.startsWith(bobName));
        });
        list.setSelection(0);

        // Rename: the pencil by the name opens the name step; done sends it and returns.
        info.findViewById(R.id.btn_group_info_group_name_edit).performClick();
        EditText name = StandIn.until("the name step", () -> (EditText) info.findViewById(R.id.rename_group_et));
        name.setSelection(name.length());
        type(name, " team");
        tap(info, R.id.rename_group_done);
        StandIn.await("the new name on the info screen", () -> texts(screen).contains("Ops team"));
        // The description the same way, through its pencil.
        views(screen, ImageView.class).stream().filter(v -> "Edit description icon".equals(v.getContentDescription()))
                .findFirst().get().performClick();
        EditText description = StandIn.until("the description step", () -> (EditText) info.findViewById(R.id.rename_group_et));
        description.setText("");
        type(description, "pager duty");
        tap(info, R.id.rename_group_done);
        StandIn.await("the new description on the info screen", () -> texts(screen).contains("pager duty"));
        StandIn.await("both at Bob", () -> {
            GroupDetails details = bobGroups.getGroupDetails(ops).get(5, TimeUnit.SECONDS);
            return "Ops team".equals(details.getProfile().getName()) && "pager duty".equals(details.getProfile().getDescription());
        });

        // Leave: the footer, below the members, asks, and yes takes Alice home without the channel.
        ListView members = views(screen, ListView.class).get(0);
        members.setSelection(members.getCount() - 1);
        ShadowLooper.idleMainLooper();
        info.findViewById(R.id.btn_group_info_leave_group).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).toString(), texts(ask.getWindow().getDecorView()).contains(info.getString(R.string.group_info_dialog_are_you_sure)));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await("home", () -> info.isFinishing());
        assertEquals(HomeControllerActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        StandIn.await("Ops gone from Alice's channels", () -> aliceGroups.getAllGroups().get(5, TimeUnit.SECONDS)
                .stream().noneMatch(group -> group.getGroupJid().equals(ops)));
        StandIn.await("Alice gone from its members at Bob", () -> bobGroups.getGroupMembers(ops).get(5, TimeUnit.SECONDS)
                .stream().noneMatch(member -> member.getJid().equals(_alice.getTeamProfileService().getUserJid())));
    }

    /**
     * The next screen of this class the activity started, passing over the system's permission
     * prompts; null if none. A restart to home (HomeControllerActivity) fails the test.
     */
    static Intent started(Activity activity, Class<? extends Activity> screen) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            String started = next.getComponent() == null ? "" : next.getComponent().getClassName();
            if (started.equals(screen.getName()) && screen != HomeControllerActivity.class) {
                return next;
            }
            assertTrue("restarted to home", !started.equals(HomeControllerActivity.class.getName()));
        }
        return null;
    }

    /** Types at the field's cursor, as the keyboard does. */
    static void type(EditText field, String text) {
        field.requestFocus();
        field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), text);
        ShadowLooper.idleMainLooper();
    }

    /** Taps an enabled item of the screen's toolbar menu. */
    static void tap(Activity screen, int item) {
        ShadowLooper.idleMainLooper();
        Menu menu = ((Toolbar) screen.findViewById(R.id.fragment_toolbar)).getMenu();
        assertTrue(menu.findItem(item).isEnabled());
        menu.performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
