package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static to.go.ui.chatpane.ChatScreens.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;

import to.go.R;
import to.go.ui.newchat.ForwardActivity;

/**
 * On the chat screen: the selection menu's actions, each shown on screen and reaching Bob.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSelectionMenuTest extends StandIn {

    /**
     * From the chat screen's selection menu (a long press selects a row), Alice edits, copies,
     * replies to, deletes and forwards her messages, and resends one that failed; each shows on her
     * screen and reaches Bob.
     */
    @Test
    public void selectionMenuEditsDeletesForwardsAndResends() throws Exception {
        signInAliceAndBob();
        ChatActivity chat = open(bobTeam.getTeamProfileService().getUserJid());
        send(chat, "first draft");
        StandIn.await("the sent row", () -> row(chat, "first draft") != null);

        select(chat, "first draft");
        // The action chosen here must open EditMessageActivity over the chat, with the selected
        // text in its input.
        Screens.menu(chat, 53);
        EditMessageActivity edit = Screens.nextOver(chat, EditMessageActivity.class);
        StandIn.await("the edit input", () -> edit.findViewById(R.id.chatInput_editText) != null
                && "first draft".equals(((EditText) edit.findViewById(R.id.chatInput_editText)).getText().toString()));
        ((EditText) edit.findViewById(R.id.chatInput_editText)).setText("final text");
        ShadowLooper.idleMainLooper();
        Screens.menu(edit, 1);
        StandIn.await("the edit in Bob's history", () -> bobHas("final text"));
        StandIn.await("the edit screen done", () -> edit.isFinishing());
        Screens.back(edit, chat);
        // On screen the edited row shows its text with " (edited)" appended, and the old text must
        // be gone.
        StandIn.await("the edit on Alice's screen", () -> row(chat, "final text (edited)") != null && row(chat, "first draft") == null);

        select(chat, "final text (edited)");
        Screens.menu(chat, 55);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the text without the on-screen suffix.
        assertEquals("final text", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));

        select(chat, "final text (edited)");
        Screens.menu(chat, 54);
        TextView replyName = chat.findViewById(R.id.reply_name);
        // Reply mode shows the reply name above the input; it must hide again once the reply is
        // sent.
        assertTrue(replyName.isShown());
        send(chat, "a reply");
        StandIn.await("the reply in Bob's history", () -> bobHas("a reply"));
        StandIn.await("the reply row", () -> row(chat, "a reply") != null && !replyName.isShown());

        select(chat, "a reply");
        Screens.menu(chat, 57);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.await("the reply gone from Alice's screen", () -> row(chat, "a reply") == null);
        // The delete also reaches Bob: the reply leaves his local history.
        StandIn.await("the reply gone from Bob's history", () -> !bobHas("a reply"));

        select(chat, "final text (edited)");
        Screens.menu(chat, 58);
        ForwardActivity forward = Screens.nextOver(chat, ForwardActivity.class);
        RecyclerView targets = forward.findViewById(R.id.list);
        StandIn.await("the chats to forward to", () -> targets.getChildCount() > 0);
        // The chat's last message there is no longer the deleted reply.
        StandIn.await("the last message after the delete", () -> String.valueOf(Screens.texts(targets.getChildAt(0))).contains("final text"));
        targets.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // With a target tapped, the forward screen's menu action sends the copy and finishes the
        // screen.
        Screens.menu(forward, 1);
        assertTrue(forward.isFinishing());
        Screens.back(forward, chat);
        // Two, because the edited original and the forwarded copy both have the text "final text".
        StandIn.await("the forwarded copy in Bob's history", () -> bobCount("final text") == 2);
        // The match is exact, so this finds the forwarded copy, which shows no "(edited)" suffix,
        // and not the original.
        StandIn.await("the forwarded copy on Alice's screen", () -> row(chat, "final text") != null);
        // The forwarded row stays selected; a long press lets it go.
        select(chat, "final text (edited)");

        // A text sent while the server is down fails once its time is up; resent from the menu
        // after the server is back, it reaches Bob.
        StandIn.servers.door.stop();
        // Waiting for the stream to drop makes sure the next send cannot reach the server.
        StandIn.await("Alice's stream down", () -> !aliceTeam.getStreamService().isReadyToSendData());
        send(chat, "are you back?");
        // This wait is on the clock, not on a condition, so the send's time has run out before the
        // error receipt is looked for.
        Thread.sleep(20000);
        StandIn.await("the text failed", () -> receipt(row(chat, "are you back?")) == R.drawable.chatpane_receipt_error);
        StandIn.servers.door.start();
        StandIn.await("Alice's stream up again", () -> aliceTeam.getStreamService().isReadyToSendData());
        select(chat, "are you back?");
        Screens.menu(chat, 52);
        // Resending from the menu must get the same text to Bob and turn Alice's row to delivered.
        StandIn.await("the resent text in Bob's history", () -> bobHas("are you back?"));
        StandIn.await("the resent text delivered", () -> receipt(row(chat, "are you back?")) == R.drawable.chatpane_receipt_delivered);
    }
}
