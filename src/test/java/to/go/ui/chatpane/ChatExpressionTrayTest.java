/*
 * Sends an emoji and a sticker from Alice's chat with Bob through the emoji tray, idling the main
 * looper by hand after taps so popups and layout settle. The tray is a PopupWindow found through
 * the application shadow; the same window is reused when opened a second time, and its content
 * view holds both the emoji grid and the sticker tab. Each send is checked on Alice's screen, with
 * row or the sticker view, and in Bob's history through bobHas or bobHistory.
 */
package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static to.go.ui.chatpane.ChatScreens.*;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;

import to.go.R;
import to.go.ui.stickers.StickerGridAdapter;

/**
 * In the chat input: the used-emoji row and the emoji and sticker tray.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatExpressionTrayTest extends StandIn {

    /**
     * The emoji button shows the recently used emoji row; its expand button opens the tray,
     * where an emoji tapped goes into the input and is sent, and the sticker tab shows the
     * stand-in's sticker set, where a sticker tapped is sent; both show on Alice's screen and
     * reach Bob.
     */
    @Test
    public void emojiAndStickerTrayFromTheInput() throws Exception {
        signInAliceAndBob();
        ChatActivity chat = open(bobTeam.getTeamProfileService().getUserJid());
        // The sticker sets are waited for before the tray opens, so the sticker tab has a set to
        // show.
        StandIn.await("the sticker sets", () -> !aliceTeam.getStickerService().getStickerSets().isEmpty());
        chat.findViewById(R.id.emoji_button).performClick();
        // Idling the main looper runs the click's posted work before the row's visibility is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(chat.findViewById(R.id.used_emoji_view).isShown());
        chat.findViewById(R.id.expand_emoji_tray).performClick();
        ShadowLooper.idleMainLooper();
        // getLatestPopupWindow gives the last popup shown, which is the tray just opened.
        PopupWindow tray = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tray != null && tray.isShowing());
        View trayView = tray.getContentView();
        // The emoji is found by its text in the tray; until waits for the grid to fill.
        View smile = StandIn.until("the emoji grid", () -> Screens.withText(trayView, "\uD83D\uDE00"));
        smile.performClick();
        ShadowLooper.idleMainLooper();
        // The tap puts exactly that emoji in the input and nothing else.
        assertEquals("\uD83D\uDE00", ((EditText) chat.findViewById(R.id.chatInput_editText)).getText().toString());
        chat.findViewById(R.id.chatInput_btnSend).performClick();
        StandIn.await("the emoji on Alice's screen", () -> row(chat, "\uD83D\uDE00") != null);
        StandIn.await("the emoji in Bob's history", () -> bobHas("\uD83D\uDE00"));

        // The tray is opened again after the send; the earlier PopupWindow reference is asserted
        // showing, so the same window is reused.
        chat.findViewById(R.id.emoji_button).performClick();
        chat.findViewById(R.id.expand_emoji_tray).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tray.isShowing());
        trayView.findViewById(R.id.tab_sticker).performClick();
        ShadowLooper.idleMainLooper();
        // A sticker is the first ImageView whose parent is an AdapterView backed by
        // StickerGridAdapter; it is taken only once it has a click listener, otherwise until keeps
        // polling.
        View sticker = StandIn.until("a sticker of the stand-in's set", () -> Screens.views(trayView, ImageView.class).stream()
                .filter(shown -> shown.getParent() instanceof AdapterView && ((AdapterView<?>) shown.getParent()).getAdapter()
                        instanceof StickerGridAdapter).findFirst().filter(View::hasOnClickListeners).orElse(null));
        sticker.performClick();
        // The null check comes first since the sticker view exists only once a sticker row is
        // bound.
        StandIn.await("the sticker on Alice's screen", () -> chat.findViewById(R.id.chatpane_sticker_view) != null
                && chat.findViewById(R.id.chatpane_sticker_view).isShown());
        // The first message in Bob's history with attachments is taken, and its first attachment
        // must offer a STICKER view.
        Message received = StandIn.until("the sticker in Bob's history", () -> bobHistory(aliceTeam.getTeamProfileService()
                .getUserJid()).stream().filter(each -> each.getAttachmentsAttribute() != null).findFirst().orElse(null));
        assertTrue(received.getAttachmentsAttribute().getFirstAttachment().getViews().containsKey(AttachmentView.ViewType.STICKER));
    }
}
