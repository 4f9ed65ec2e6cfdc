package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static to.go.ui.chatpane.ChatScreens.*;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;

import to.go.R;
import to.go.ui.chatpane.views.ChatRecyclerView;
import to.go.ui.chatpane.views.TextMessageView;

/**
 * On the chat screen between two signed-in users of the seeded team.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest extends StandIn {

    /**
     * Alice's chat opens with its list above the input; a text typed and sent shows on her
     * screen and reaches Bob. Bob (his account made current, as the account switcher does)
     * opens his chat with her: her text, read on his open screen, shows as read on hers; his typing
     * shows on her screen, and his text shows there live.
     */
    @Test
    public void aTextSentShowsAndIsReadAndAnsweredLive() throws Exception {
        signInAliceAndBob();
        ChatActivity alice = open(bobTeam.getTeamProfileService().getUserJid());
        View list = alice.findViewById(R.id.chatPane_listMessages);
        assertTrue(list instanceof ChatRecyclerView);
        // A height over 100 px shows the list was laid out with room above the input rather than
        // collapsed.
        assertTrue("list height " + list.getHeight(), list.getHeight() > 100);
        send(alice, "are you there");
        View mine = StandIn.until("the sent row", () -> row(alice, "are you there"));
        // Her own text reads across its bubble, not a letter a line.
        TextView sent = Screens.view(mine, TextMessageView.class);
        assertTrue("sent text width " + sent.getWidth(), sent.getWidth() >= sent.getPaint().measureText("are you there"));
        // Sending clears the input.
        assertEquals("", ((EditText) alice.findViewById(R.id.chatInput_editText)).getText().toString());
        StandIn.await("the text in Bob's history", () -> bobHas("are you there"));
        // Bob's app, signed in, takes it and says so.
        StandIn.await("the text delivered", () -> receipt(mine) == R.drawable.chatpane_receipt_delivered);

        // From here the opened screen is Bob's; Alice's activity stays alive and keeps updating,
        // so her rows can still be read.
        StandIn.current(StandInServers.SEED_MEMBER);
        ChatActivity bob = open(aliceTeam.getTeamProfileService().getUserJid());
        StandIn.await("Alice's text on Bob's screen", () -> row(bob, "are you there") != null);
        // Bob's screen showing the text is what marks it read, so this depends on the previous
        // wait.
        StandIn.await("Alice's text read", () -> receipt(row(alice, "are you there")) == R.drawable.chatpane_receipt_read);

        // Typed but not sent yet, so Alice should see the typing line.
        input(bob, "yes");
        StandIn.await("Bob typing on Alice's screen", () -> rowTexts(alice).stream().anyMatch(text -> text.contains("typing")));
        bob.findViewById(R.id.chatInput_btnSend).performClick();
        StandIn.await("Bob's text on Alice's screen", () -> row(alice, "yes") != null);
        // The typing line is gone once his text has arrived.
        StandIn.await("the typing line gone", () -> rowTexts(alice).stream().noneMatch(text -> text.contains("typing")));
    }
}
