/*
 * Runs Bob's home chat list under Robolectric: Alice's account sends a text through its messaging
 * service, the test waits for the resulting row in the RecyclerView, checks its fields and the
 * tab's unread counter, then pins, unpins and closes it through Screens.chooseFromMenu. row finds
 * a chat by the text of its last message and returns null until such a row is laid out, which
 * StandIn.until and StandIn.await turn into waits.
 */
package to.go.ui.activeChats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.home.HomeControllerActivity;

/**
 * Bob's Chats tab as the launcher opens it: a text from Alice makes her row (name, last message,
 * time, unread mark) and the tab's unread count; the row's long-press menu pins, unpins and
 * closes the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveChatsTabTest extends StandIn {

    @Test
    public void aTextFromAliceShowsAnUnreadRowThatBobPinsUnpinsAndCloses() throws Exception {
        // signedIn returns team components in the order the emails are passed, so index 0 is
        // Alice's and index 1 is Bob's.
        TeamComponent[] teams = Screens.signedIn(StandInServers.SEED_ADMIN, StandInServers.SEED_MEMBER);
        TeamComponent alice = teams[0];
        Jid bobJid = teams[1].getTeamProfileService().getUserJid();
        HomeControllerActivity home = Screens.openHome();
        RecyclerView list = home.findViewById(R.id.list);
        // A positive height shows the list was laid out, which row needs since it reads only
        // laid-out children.
        assertTrue(list.getHeight() > 0);

        // Only the recipient and text are given; get blocks until the send completes.
        alice.getMessagingService().send(bobJid, "hello bob", null, Collections.emptyList(),
                null, null, null, null).get();
        View row = StandIn.until("alice's row", () -> row(list, "hello bob"));
        TextView name = row.findViewById(R.id.active_chat_name);
        // Compared in lower case so the check does not depend on how the name is capitalised.
        assertEquals("alice", name.getText().toString().toLowerCase());
        assertFalse(((TextView) row.findViewById(R.id.timestamp)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_indicator).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pinned_view).getVisibility());
        TextView unreadCount = home.findViewById(R.id.chats_counter);
        // One unread chat makes the counter read "1".
        assertEquals("1", unreadCount.getText().toString());
        assertEquals(View.VISIBLE, unreadCount.getVisibility());

        // Long-press: pin (over hebe), and the row shows its pin.
        Screens.chooseFromMenu(row, home.getString(R.string.context_menu_pin_chat));
        // The row is looked up again after pinning rather than reused, and taken only once its pin
        // view is visible.
        row = StandIn.until("alice's row pinned", () -> {
            View pinned = row(list, "hello bob");
            return pinned != null && pinned.findViewById(R.id.pinned_view).getVisibility() == View.VISIBLE ? pinned : null;
        });
        // With the chat pinned, the menu now offers unpin instead.
        Screens.chooseFromMenu(row, home.getString(R.string.context_menu_unpin_chat));
        row = StandIn.until("alice's row unpinned", () -> {
            View unpinned = row(list, "hello bob");
            return unpinned != null && unpinned.findViewById(R.id.pinned_view).getVisibility() == View.GONE ? unpinned : null;
        });

        // Closing the chat takes its row off the tab.
        Screens.chooseFromMenu(row, home.getString(R.string.context_menu_close_chat));
        // Finishes when row returns null, that is when no laid-out child shows the text.
        StandIn.await("alice's row closed", () -> row(list, "hello bob") == null);
    }

    /**
     * Scans laid-out children only and returns the first whose last-message text contains the
     * given text, or null.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView message = child.findViewById(R.id.active_chat_last_message);
            if (message != null && message.getText().toString().contains(text)) {
                return child;
            }
        }
        return null;
    }
}
