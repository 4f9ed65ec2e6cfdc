/*
 * Asks each provider nested in MessageActionItemProvider for its item on one-to-one messages that
 * differ in direction, receipt, server id, text and WelriRa, and on several view types. A provider
 * offers its action by returning a builder and withholds it by returning null. Messages built with
 * a null sid have no server id.
 */
package to.go.ui.chatpane.messageSelection.menuItemProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;
import to.go.ui.chatpane.messageSelection.MenuItemBuilder;
import to.go.ui.chatpane.views.MessageView.MessageViewType;

/**
 * Which actions a selected message offers: reply and edit only for messages the server has
 * (edit only your own with text), resend only after an error, forward not for errors or stickers,
 * share only for images and files, delete in a one-to-one chat only for your own messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageActionItemProviderTest {
    private static final Jid ME = Jid.getJid("me@example.test");
    private static final Jid PEER = Jid.getJid("alice@example.test");

    /**
     * The sender is ME for SENT_BY_ME and PEER otherwise, and the chat is always with PEER.
     */
    private static Message message(String sid, String text, WelriRaAttribute welriRa, Direction direction, ReceiptType receipt) {
        return Message.getIndiChatMessage(PEER, direction == Direction.SENT_BY_ME ? ME : PEER, 1700000000000L,
                new MessageId("c1", sid), null, text, direction, receipt, null, null, null, welriRa, null, false, null, null);
    }

    /**
     * Any non-null builder counts as an offer, whatever it contains.
     */
    private static boolean offers(MenuItemProvider provider, MessageViewType type, Message message) {
        MenuItemBuilder item = provider.provideMenuItem(PEER, type, message);
        return item != null;
    }

    @Test
    public void actionsFollowTheMessageStateAndKind() {
        // Own and on the server: has a sid and is DELIVERED.
        Message mineOnServer = message("1700000000000-1", "hi", null, Direction.SENT_BY_ME, ReceiptType.DELIVERED);
        // Own and still SENDING, with no sid.
        Message mineLocal = message(null, "hi", null, Direction.SENT_BY_ME, ReceiptType.SENDING);
        // Own and failed: ERROR, with no sid.
        Message mineFailed = message(null, "hi", null, Direction.SENT_BY_ME, ReceiptType.ERROR);
        Message theirs = message("1700000000000-2", "yo", null, Direction.SENT_BY_OTHER, ReceiptType.READ);
        // Own and on the server, with a null text and only WelriRa markup.
        Message mineFormattedOnly = message("1700000000000-3", null, new WelriRaAttribute("<b>bold</b>"),
                Direction.SENT_BY_ME, ReceiptType.SENT);

        MenuItemProvider reply = new MessageActionItemProvider.ReplyMenuItemProvider();
        assertEquals(true, offers(reply, MessageViewType.Text, theirs));
        // Reply needs a server id, and a message still sending has none.
        assertEquals(false, offers(reply, MessageViewType.Text, mineLocal));

        MenuItemProvider edit = new MessageActionItemProvider.EditMenuItemProvider();
        assertEquals(true, offers(edit, MessageViewType.Text, mineOnServer));
        assertEquals("formatted text counts as text", true, offers(edit, MessageViewType.Text, mineFormattedOnly));
        // Edit is refused for the peer's message even though it has a server id.
        assertEquals(false, offers(edit, MessageViewType.Text, theirs));
        assertEquals(false, offers(edit, MessageViewType.Text, mineLocal));

        MenuItemProvider resend = new MessageActionItemProvider.ResendMenuItemProvider();
        // Resend is offered for the ERROR message, but not for one still SENDING.
        assertEquals(true, offers(resend, MessageViewType.Text, mineFailed));
        assertEquals(false, offers(resend, MessageViewType.Text, mineLocal));

        MenuItemProvider forward = new MessageActionItemProvider.ForwardMenuItemProvider();
        assertEquals(true, offers(forward, MessageViewType.Text, theirs));
        // An Image view of a message with no plain text is still offered forward.
        assertEquals(true, offers(forward, MessageViewType.Image, mineFormattedOnly));
        assertEquals(false, offers(forward, MessageViewType.Text, mineFailed));
        // Stickers are never forwarded, not even the peer's.
        assertEquals(false, offers(forward, MessageViewType.Sticker, theirs));

        MenuItemProvider share = new MessageActionItemProvider.ShareMenuItemProvider();
        assertEquals(true, offers(share, MessageViewType.Image, theirs));
        assertEquals(true, offers(share, MessageViewType.File, theirs));
        // Share needs an Image or File view; text is refused.
        assertEquals(false, offers(share, MessageViewType.Text, theirs));

        // The Producer wraps Guava's completed null future. Only the offer in a one-to-one chat is
        // checked.
        MenuItemProvider delete = new MessageActionItemProvider.DeleteMenuItemProvider(new EldaRel.Producer<>(com.google.common.util.concurrent.Futures.immediateFuture(null)));
        assertEquals(true, offers(delete, MessageViewType.Text, mineOnServer));
        // In this one-to-one chat the peer's message cannot be deleted.
        assertEquals(false, offers(delete, MessageViewType.Text, theirs));

        // Each action has its own item id, so the same action from several selected messages is one item.
        MenuItemBuilder replyItem = reply.provideMenuItem(PEER, MessageViewType.Text, theirs);
        assertNotNull(replyItem);
        // Equality holds between the peer's message and an own one, as long as both are offered
        // reply.
        assertEquals(replyItem, reply.provideMenuItem(PEER, MessageViewType.Text, mineOnServer));
        // Share refuses a Sticker view even for the peer's message.
        assertNull(share.provideMenuItem(PEER, MessageViewType.Sticker, theirs));
    }
}
