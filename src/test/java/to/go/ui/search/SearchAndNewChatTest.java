package to.go.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import to.go.R;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.home.HomeScreens;
import to.go.ui.newchat.StartConversationActivity;
import to.go.selsabex.MultiChipsAutoCompleteTextView;

/**
 * Bob's search from the home screen's button: typing part of Alice's name lists her, and her row
 * opens her chat (J19).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndNewChatTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    @Test
    public void bobSearchesForAliceAndOpensHerChat() throws Exception {
        TeamComponent[] teams = HomeScreens.signInAliceAndBob();
        Jid alice = teams[0].getTeamProfileService().getUserJid();
        HomeControllerActivity home = HomeScreens.openHome();
        home.findViewById(R.id.home_fab).performClick();
        SearchActivity search = HomeScreens.next(home, SearchActivity.class);

        SearchView field = search.findViewById(R.id.search_contacts);
        field.setQuery("ali", false);
        ListView results = StandIn.until("results of ali", () -> {
            ListView list = search.findViewById(android.R.id.list);
            return list != null && HomeScreens.texts(list).stream().anyMatch(t -> t.toLowerCase().startsWith("alice")) ? list : null;
        });
        View row = null;
        for (int i = 0; i < results.getChildCount(); i++) {
            if (HomeScreens.texts(results.getChildAt(i)).stream().anyMatch(t -> t.toLowerCase().startsWith("alice"))) {
                row = results.getChildAt(i);
            }
        }
        int position = results.getPositionForView(row);
        results.performItemClick(row, position, results.getItemIdAtPosition(position));
        StandIn.await("alice's chat opened", () -> shadowOf(search).peekNextStartedActivity() != null);
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(alice.getBareJid(), Jid.getJid(chat.getStringExtra("chatactivity_jid")).getBareJid());
    }

    @Test
    public void bobStartsANewChatWithAliceFromTheMenu() throws Exception {
        TeamComponent[] teams = HomeScreens.signInAliceAndBob();
        Jid alice = teams[0].getTeamProfileService().getUserJid();
        HomeControllerActivity home = HomeScreens.openHome();
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_start_new_chat));
        StartConversationActivity start = HomeScreens.next(home, StartConversationActivity.class);

        MultiChipsAutoCompleteTextView to = start.findViewById(R.id.multi_chips_auto_complete_text_view);
        to.requestFocus();
        to.setText("ali");
        StandIn.await("alice suggested", () -> to.getAdapter().getCount() > 0);
        System.out.println("suggestions " + to.getAdapter().getCount() + " " + to.getAdapter().getItem(0));
        to.showDropDown();
        to.performCompletion();
        System.out.println("chips " + start.getSelectedContacts());
    }
}
