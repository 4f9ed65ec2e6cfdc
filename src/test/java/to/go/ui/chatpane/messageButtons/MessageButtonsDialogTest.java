/*
 * Runs end to end against StandInServers with two seeded accounts signed in. A chat message with
 * four buttons is routed over HTTP as if from Alice to Bob, and Bob's ChatActivity is then driven
 * until the attachment's More control opens MessageButtonsDialog. Each wait goes through
 * StandIn.until or StandIn.await with a description, because the message reaches the chat after
 * the activity has opened. The dialog is searched for among the activity's fragments and those of
 * every added child.
 */
package to.go.ui.chatpane.messageButtons;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.contextMenu.ContactActions;

/**
 * An app's message in Bob's chat with Alice carries four buttons; the row shows the first ones
 * and "More", which opens MessageButtonsDialog listing all four by name.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageButtonsDialogTest extends StandIn {

    @Test
    public void aMessagesMoreButtonOpensTheDialogWithAllItsButtons() throws Exception {
        // Index 0 is taken as the seeded admin's component (Alice) and index 1 as the member's
        // (Bob).
        TeamComponent[] teams = Screens.signedIn(StandInServers.SEED_ADMIN, StandInServers.SEED_MEMBER);
        TeamComponent alice = teams[0];
        TeamComponent bob = teams[1];

        // The Polls app posts in Alice's name: a poll with four answers as buttons.
        JsonArray buttons = new JsonArray();
        // Each answer becomes a button labelled with its name, with the lowercased name as its id
        // and an openBrowser action pointing at a local URL.
        for (String answer : new String[] {"Monday", "Tuesday", "Wednesday", "Thursday"}) {
            JsonObject action = new JsonObject();
            action.addProperty("type", "openBrowser");
            action.addProperty("url", "http://127.0.0.1/poll/" + answer);
            JsonObject button = new JsonObject();
            button.addProperty("name", answer);
            button.addProperty("id", answer.toLowerCase());
            button.add("action", action);
            buttons.add(button);
        }
        // The attachment's title "Team lunch" is what later identifies the row in Bob's chat.
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", "poll-1");
        attachment.addProperty("appId", "app-reactions");
        attachment.addProperty("title", "Team lunch");
        attachment.add("buttons", buttons);
        JsonArray attachments = new JsonArray();
        attachments.add(attachment);
        JsonObject message = new JsonObject();
        message.addProperty("type", "CHAT");
        message.addProperty("id", "poll-message-1");
        // Addressed to Bob's bare jid, so the message lands in his one-to-one chat with Alice.
        message.addProperty("to", bob.getTeamProfileService().getUserJid().getBareJid());
        message.addProperty("text", "Which day for lunch?");
        message.add("attachments", attachments);
        // Routed under Alice's bare jid as an "individualChat", so Bob sees it as coming from her.
        StandIn.servers.door.routeFromHttp(alice.getTeamProfileService().getUserJid().getBareJid(), "individualChat", message.toString());

        // Bob opens his chat with Alice from his home.
        ContactActions.startNewChat(alice.getTeamProfileService().getUserJid(), Screens.openHome(), null, null, "test");
        ChatActivity chat = Screens.next(ChatActivity.class);
        View list = StandIn.until("the chat list", () -> chat.findViewById(R.id.chatPane_listMessages));
        // Waits for the title before looking for More, because the row renders only after the
        // message arrives.
        StandIn.await("the poll's row", () -> Screens.texts(list).contains("Team lunch"));
        // More is found by its string resource; its presence means the row holds more buttons than
        // it shows.
        View more = StandIn.until("More", () -> Screens.withText(list, chat.getString(R.string.attachment_more_buttons)));
        more.performClick();
        MessageButtonsDialog dialog = StandIn.until("the dialog", () -> dialog(chat.getSupportFragmentManager()));
        // The dialog's window shows exactly the four names in the order they were sent, and no
        // other text.
        assertEquals(Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday"), Screens.texts(dialog.getDialog().getWindow().getDecorView()));
    }

    /**
     * Depth-first search for a MessageButtonsDialog whose Dialog has been created. Returns null
     * when none is found yet.
     */
    private static MessageButtonsDialog dialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MessageButtonsDialog && ((MessageButtonsDialog) fragment).getDialog() != null) {
                return (MessageButtonsDialog) fragment;
            }
            // Only added fragments are searched for children; the others are skipped.
            MessageButtonsDialog child = fragment.isAdded() ? dialog(fragment.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
