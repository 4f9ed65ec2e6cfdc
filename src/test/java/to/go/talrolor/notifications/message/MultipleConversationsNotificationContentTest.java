/*
 * Builds the multi-conversation notification content from a real IncomingMessagesNotificationState
 * on the Robolectric application, then checks its title, text, info and lines as conversations are
 * added. content() rebuilds the object from state.getUnseenMessages() on every call, so each
 * object reflects the state at the moment it was built. All displayed strings come from the app's
 * resources.
 */
package to.go.talrolor.notifications.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.MessageId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import to.go.R;

/**
 * Several unseen conversations collapse into one inbox notification: its title counts every unseen
 * message, its text names the two newest 1:1 chats (first name, last initial) (or only counts chats once a group is among
 * them), and each line shows a conversation's newest message, hidden when the user asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultipleConversationsNotificationContentTest {
    private static final Jid ALICE = Jid.getJid("alice@example.test");
    private static final Jid BOB = Jid.getJid("bob@example.test");
    private static final Jid CAROL = Jid.getJid("carol@example.test");
    private static final Jid DAVE = Jid.getJid("dave@example.test");
    private static final Jid TEAM = Jid.getJid("team@groups.example.test");

    /**
     * Lets the conversation and the sender differ, which group messages need. The sid follows the
     * time as in the other tests: 6000 gives 6000-1.
     */
    private static NotificationMessage message(Jid conversation, String name, Jid sender, String senderName,
                                               long time, String text) {
        return new NotificationMessage(new MessageId("c" + time, time + "-1"), text, conversation, name,
                null, time, sender, senderName, null, null, null, null, null, false);
    }

    /**
     * Only the unseen conversations and the hide flag vary between calls; the other constructor
     * arguments stay fixed.
     */
    private static MultipleConversationsNotificationContent content(Context context,
                                                                    IncomingMessagesNotificationState state,
                                                                    boolean hide) {
        return new MultipleConversationsNotificationContent(context, "guid-1", null, null, null,
                state.getUnseenMessages(), hide);
    }

    @Test
    public void severalConversationsShowAsOneInboxNotification() {
        Context context = RuntimeEnvironment.getApplication();
        IncomingMessagesNotificationState state = new IncomingMessagesNotificationState(context, "team1");
        state.createEntry(message(BOB, "Bob Jones", BOB, "Bob Jones", 3000, "b3"), null);
        state.createEntry(message(ALICE, "Alice Smith", ALICE, "Alice Smith", 2000, "a2"), null);
        state.updateEntry(message(ALICE, "Alice Smith", ALICE, "Alice Smith", 4000, "a4"));

        MultipleConversationsNotificationContent two = content(context, state, false);
        // The title counts messages across all conversations: ALICE's two plus BOB's one make 3.
        // The same count goes into the content info.
        assertEquals("3 new messages", two.getContentTitle());
        // ALICE is named first because her newest message, at 4000, is newer than BOB's at 3000.
        assertEquals("Alice S and Bob J", two.getContentText());
        assertEquals("3", two.getContentInfo());

        state.createEntry(message(CAROL, "Carol White", CAROL, "Carol White", 5000, "c5"), null);
        // With three 1:1 chats, the two newest are named and the rest are counted: CAROL at 5000,
        // ALICE at 4000, then BOB as 1 more.
        assertEquals("Carol W, Alice S and 1 more", content(context, state, false).getContentText());

        // With a group among them only the chats are counted; the group's line names its sender.
        state.createEntry(message(TEAM, "Builders", DAVE, "Dave Brown", 6000, "g6"), null);
        MultipleConversationsNotificationContent withGroup = content(context, state, false);
        assertEquals("New messages in 4 chats", withGroup.getContentText());
        // The earlier three messages plus c5 and g6 make five.
        assertEquals("5 new messages", withGroup.getContentTitle());
        List<String> lines = withGroup.getLines();
        assertEquals(4, lines.size());
        // The group has the newest message, so its line comes first: the conversation name, its
        // unseen count in brackets, then the sender's short name and the text.
        assertEquals("Builders (1): Dave B: g6", lines.get(0));

        // Hidden notifications keep the counts but not the text.
        String hidden = context.getString(R.string.sent_a_message_string);
        for (String line : content(context, state, true).getLines()) {
            assertTrue(line, line.endsWith(hidden) && !line.contains("g6") && !line.contains("a4"));
        }
    }
}
