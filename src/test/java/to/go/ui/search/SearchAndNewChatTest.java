package to.go.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.lorbelix.HistoryService;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.newchat.StartConversationActivity;
import to.go.selsabex.MultiChipsAutoCompleteTextView;

/**
 * From Bob's home screen: its button opens search, where typing part of Alice's name lists
 * her and her row opens her chat; its menu's Start a new chat picks Alice from the suggestions
 * and sends her a first text, which opens the chat and reaches her.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndNewChatTest extends StandIn {

    @Test
    public void bobSearchesForAliceAndOpensHerChat() throws Exception {
        // Index 0 of the returned components stands for Alice and index 1 for Bob.
        TeamComponent[] teams = Screens.signedIn(StandInServers.SEED_ADMIN, StandInServers.SEED_MEMBER);
        Jid alice = teams[0].getTeamProfileService().getUserJid();
        HomeControllerActivity home = Screens.openHome();
        home.findViewById(R.id.home_fab).performClick();
        SearchActivity search = Screens.next(SearchActivity.class);

        SearchView field = search.findViewById(R.id.search_contacts);
        // Sets the query without submitting it, so only the live filtering runs.
        field.setQuery("ali", false);
        // Waits until the list exists and some text in it starts with "alice", ignoring case, then
        // returns that list.
        ListView results = StandIn.until("results of ali", () -> {
            ListView list = search.findViewById(android.R.id.list);
            return list != null && Screens.texts(list).stream().anyMatch(t -> t.toLowerCase().startsWith("alice")) ? list : null;
        });
        View row = null;
        // Scans only the list's current child views and keeps the last row with a matching text.
        for (int i = 0; i < results.getChildCount(); i++) {
            if (Screens.texts(results.getChildAt(i)).stream().anyMatch(t -> t.toLowerCase().startsWith("alice"))) {
                row = results.getChildAt(i);
            }
        }
        // Converts the child view to its adapter position, which is what the click listener is
        // given.
        int position = results.getPositionForView(row);
        // Fires the list's item-click handling the way a tap would, with the row's position and
        // id.
        results.performItemClick(row, position, results.getItemIdAtPosition(position));
        Intent chat = Screens.started(ChatActivity.class);
        // Bare JIDs are compared, so any resource part in the extra does not affect the match.
        assertEquals(alice.getBareJid(), Jid.getJid(chat.getStringExtra("chatactivity_jid")).getBareJid());
    }

    @Test
    public void bobStartsANewChatWithAliceFromTheMenu() throws Exception {
        TeamComponent[] teams = Screens.signedIn(StandInServers.SEED_ADMIN, StandInServers.SEED_MEMBER);
        Jid alice = teams[0].getTeamProfileService().getUserJid();
        HomeControllerActivity home = Screens.openHome();
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_start_new_chat));
        StartConversationActivity start = Screens.next(StartConversationActivity.class);

        MultiChipsAutoCompleteTextView to = start.findViewById(R.id.multi_chips_auto_complete_text_view);
        Screens.chooseContact(to, "ali");
        // Exactly one selected contact confirms that the "ali" suggestion was picked and nothing
        // else.
        StandIn.await("alice chosen", () -> start.getSelectedContacts().size() == 1);
        assertEquals(alice.getBareJid(), start.getSelectedContacts().get(0).getBareJid());

        EditText message = start.findViewById(R.id.chatInput_editText);
        message.setText("hi alice");
        View send = start.findViewById(R.id.chatInput_btnSend);
        // Send is polled until enabled, since enabling follows the chosen recipient and the typed
        // text.
        StandIn.await("send enabled", send::isEnabled);
        send.performClick();
        Intent chat = Screens.started(ChatActivity.class);
        assertEquals(alice.getBareJid(), Jid.getJid(chat.getStringExtra("chatactivity_jid")).getBareJid());
        // The text reaches Alice.
        HistoryService aliceHistory = teams[0].getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        Jid bob = teams[1].getTeamProfileService().getUserJid();
        // Polls the 20 latest local messages Alice holds with Bob until "hi alice" is among them.
        StandIn.await("hi alice in alice's history", () -> aliceHistory.getLocalLatestMessagesFor(bob, 20)
                .get(5, TimeUnit.SECONDS).stream().anyMatch(each -> "hi alice".equals(each.getMessageText())));
    }

    /** Start a new chat with Alice and Carol makes an unnamed group of the three, whose chat opens. */
    @Test
    public void bobStartsANewChatWithAliceAndCarol() throws Exception {
        // Carol joins before sign-in, so she is in the team when the suggestions are searched.
        StandIn.joinsTheSeededTeam("carol@goto.test", "member");
        TeamComponent[] teams = Screens.signedIn(StandInServers.SEED_ADMIN, StandInServers.SEED_MEMBER);
        assertTrue(shadowOf(Screens.openHome()).clickMenuItem(R.id.action_start_new_chat));
        StartConversationActivity start = Screens.next(StartConversationActivity.class);
        MultiChipsAutoCompleteTextView to = start.findViewById(R.id.multi_chips_auto_complete_text_view);
        Screens.chooseContact(to, "ali");
        Screens.chooseContact(to, "car");
        StandIn.await("both chosen", () -> start.getSelectedContacts().size() == 2);
        Screens.type(start.findViewById(R.id.chatInput_editText), "hi both");
        View send = start.findViewById(R.id.chatInput_btnSend);
        StandIn.await("send enabled", send::isEnabled);
        send.performClick();
        // The opened chat's JID is the new group's, and it is used below for the member list and
        // history.
        Jid group = Jid.getJid(Screens.started(ChatActivity.class).getStringExtra("chatactivity_jid"));
        // Three members: Bob, Alice and Carol.
        assertEquals(3, teams[1].getGroupService().get().getGroupMembers(group).get(5, TimeUnit.SECONDS).size());
        HistoryService aliceHistory = teams[0].getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        // Alice's history for the group, not for Bob, must hold the text.
        StandIn.await("hi both in the group at alice", () -> aliceHistory.getLocalLatestMessagesFor(group, 20)
                .get(5, TimeUnit.SECONDS).stream().anyMatch(each -> "hi both".equals(each.getMessageText())));
    }
}
