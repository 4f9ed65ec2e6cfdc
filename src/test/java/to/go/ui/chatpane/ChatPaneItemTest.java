/*
 * Unit tests of ChatPaneItem.Companion.getChatPaneItems, which turns a list of ActiveChatMessage
 * into the rows the chat pane shows; each test checks the sequence of view types it returns.
 * Messages come from the message helper with fixed times from at, so every gap and day change
 * below is exact. The two long arguments are the unread time and the loading time, and 0 turns
 * either row off. No servers or screens are used, only the Robolectric application as context.
 */
package to.go.ui.chatpane;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.Image;
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;
import to.go.garroLia.ActiveChatMessage;
import to.go.ui.chatpane.ChatPaneItem.ChatItemViewType;

import static to.go.ui.chatpane.ChatPaneItem.ChatItemViewType.*;

/**
 * The chat pane row list: date rows per calendar day, time rows only after a gap of over a minute,
 * one shared time row for unsent messages, the unread anchor and loading rows placed once, empty
 * messages skipped, and incoming messages from a group shown as group rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatPaneItemTest {
    /**
     * Fixed jids; GROUP is built with the groups domain prefix, which is what makes its chat a
     * group chat in the test below.
     */
    private static final Jid ME = Jid.getJid("me@example.test");
    private static final Jid PEER = Jid.getJid("alice@example.test");
    private static final Jid GROUP = Jid.getJid("design@" + Jid.getGroupsDomainPrefix() + "example.test");

    /**
     * Gives each built message a distinct cid "c0", "c1" and so on; being static, it keeps
     * counting across the tests of one run.
     */
    private static int _cid = 0;

    private static long at(int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so equal arguments give equal
        // instants and gaps are exact to the second; the default time zone is used, so day rows
        // follow local days.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    private static ActiveChatMessage message(Jid remote, Jid sender, long time, String text, Direction direction,
                                             ReceiptType receipt) {
        // Every message is built as a one-to-one message with a fresh cid and no sid; whether its
        // chat is a group one comes from the remote jid alone.
        return new ActiveChatMessage(Message.getIndiChatMessage(remote, sender, time, new MessageId("c" + (_cid++), null),
                null, text, direction, receipt, null, null, null, null, null, false, null, null));
    }

    private static List<ChatItemViewType> types(List<ChatPaneItem> items) {
        List<ChatItemViewType> types = new ArrayList<>();
        for (ChatPaneItem item : items) {
            // Only view types are kept, so the assertions compare row order and kind, not content.
            types.add(item.getViewType());
        }
        return types;
    }

    @Test
    public void rowsGroupMessagesByDayAndMinuteWithAnchorsPlacedOnce() {
        // Trace: "hi" at 10:00:00 opens the day (DATE, TIME); the null-text message at 10:00:30 is
        // skipped; "hey" at 10:00:45 is 45 s later, so it gets no TIME row; "there?" at 10:01:50
        // is 65 s after "hey", so it gets one.
        ActiveChatMessage first = message(PEER, ME, at(4, 10, 0, 0), "hi", Direction.SENT_BY_ME, ReceiptType.READ);
        ActiveChatMessage empty = message(PEER, ME, at(4, 10, 0, 30), null, Direction.SENT_BY_ME, ReceiptType.READ);
        ActiveChatMessage soon = message(PEER, PEER, at(4, 10, 0, 45), "hey", Direction.SENT_BY_OTHER, ReceiptType.READ);
        ActiveChatMessage later = message(PEER, PEER, at(4, 10, 1, 50), "there?", Direction.SENT_BY_OTHER, ReceiptType.DELIVERED);
        ActiveChatMessage nextDay = message(PEER, ME, at(5, 9, 0, 0), "morning", Direction.SENT_BY_ME, ReceiptType.SENT);
        ActiveChatMessage unsent1 = message(PEER, ME, at(5, 9, 5, 0), "a", Direction.SENT_BY_ME, ReceiptType.SENDING);
        ActiveChatMessage unsent2 = message(PEER, ME, at(5, 9, 9, 0), "b", Direction.SENT_BY_ME, ReceiptType.SENDING);

        // The unread time is that of "there?" and the loading time that of "hey": the LOADING row
        // follows "hey", and the UNREAD anchor comes before the TIME row of "there?".
        List<ChatPaneItem> items = ChatPaneItem.Companion.getChatPaneItems(
                Arrays.asList(first, empty, soon, later, nextDay, unsent1, unsent2),
                later.getMessage().getTime(), soon.getMessage().getTime(), RuntimeEnvironment.getApplication());

        // The next day's "morning" opens a new DATE and TIME; the two SENDING messages, 5 and 4
        // minutes apart, share one TIME row even though each gap is over a minute.
        assertEquals(Arrays.asList(DATE, TIME, OUTGOING_MESSAGE, INCOMING_MESSAGE, LOADING_MESSAGE, UNREAD_ANCHOR, TIME,
                INCOMING_MESSAGE, DATE, TIME, OUTGOING_MESSAGE, TIME, OUTGOING_MESSAGE, OUTGOING_MESSAGE), types(items));
        // The date row carries the first message's full timestamp, not the start of its day.
        assertEquals(Long.valueOf(at(4, 10, 0, 0)), items.get(0).getItemContainer().getDate());
        assertEquals(Long.valueOf(at(4, 10, 1, 50)), items.get(6).getItemContainer().getTime());
        // Index 11 is the TIME row above the unsent messages; its time is -1, not a real time.
        assertEquals("unsent messages share one time row", Long.valueOf(-1), items.get(11).getItemContainer().getTime());
        // A row's id is the message's cid with "Chat" appended.
        assertEquals(later.getMessage().getMessageId().getCid() + "Chat", items.get(7).getId());

        // Without an unread time or loading time, neither row appears.
        assertEquals(Arrays.asList(DATE, TIME, OUTGOING_MESSAGE, INCOMING_MESSAGE),
                types(ChatPaneItem.Companion.getChatPaneItems(Arrays.asList(first, soon), 0, 0, RuntimeEnvironment.getApplication())));
    }

    @Test
    public void incomingMessagesFromAGroupUseGroupRows() {
        ActiveChatMessage fromGroup = message(GROUP, PEER, at(4, 10, 0, 0), "hello all", Direction.SENT_BY_OTHER, ReceiptType.READ);
        ActiveChatMessage mineInGroup = message(GROUP, ME, at(4, 10, 0, 10), "hi", Direction.SENT_BY_ME, ReceiptType.READ);
        // A message from another member becomes a group row, while Alice's own message in the same
        // group stays an ordinary outgoing row.
        assertEquals(Arrays.asList(DATE, TIME, INCOMING_GROUP_MESSAGE, OUTGOING_MESSAGE),
                types(ChatPaneItem.Companion.getChatPaneItems(Arrays.asList(fromGroup, mineInGroup), 0, 0,
                        RuntimeEnvironment.getApplication())));
    }

    @Test
    public void eachAttachmentIsItsOwnBubbleTypedByItsContentAndSendAsReadsAsIncoming() {
        // The image attachment has only an IMAGE view and no download.
        Attachment image = Attachment.createOutgoingAttachment(null, null, null, null, null, true,
                Collections.<AttachmentView.ViewType, AttachmentView>singletonMap(AttachmentView.ViewType.IMAGE,
                        ImageAttachmentView.createImageAttachmentView(Image.createImage("http://127.0.0.1/i.png", null, 10, 10), null, null)),
                null, null, null);
        // The voice and file attachments differ only in their download's mime type, name and fifth
        // number (5000 against 0), yet they get different row types.
        Attachment voice = Attachment.createOutgoingAttachment(null, null, null, null, null, true, null,
                AttachmentDownload.createAttachmentDownload("http://127.0.0.1/v.m4a", "audio/mp4", "v.m4a", 10, 5000, null), null, null);
        Attachment file = Attachment.createOutgoingAttachment(null, null, null, null, null, true, null,
                AttachmentDownload.createAttachmentDownload("http://127.0.0.1/r.pdf", "application/pdf", "r.pdf", 10, 0, null), null, null);
        // A card with only a title and neither a view nor a download falls to the generic
        // attachment row.
        Attachment card = Attachment.createOutgoingAttachment(null, "Build passed", null, null, null, true, null, null, null, null);
        // Sent by Alice but carrying a SendAsAttribute, so the rows below are expected as incoming
        // group rows; its sid is what matchesSid is checked against.
        Message sentAsBot = new Message(GROUP, ME, at(4, 10, 0, 0), new MessageId("multi", "1700000000000-7"), null, null,
                Direction.SENT_BY_ME, ReceiptType.READ, null, null, null, null, new SendAsAttribute("Deploy Bot", null),
                AttachmentsAttribute.createFromAttachments(Arrays.asList(image, voice, file, card)), null, null, false, null, null, null);

        List<ChatPaneItem> items = ChatPaneItem.Companion.getChatPaneItems(
                Collections.singletonList(new ActiveChatMessage(sentAsBot)), 0, 0, RuntimeEnvironment.getApplication());

        // One message with four attachments gives four rows, in attachment order, after one DATE
        // and one TIME row.
        assertEquals(Arrays.asList(DATE, TIME, INCOMING_GROUP_IMAGE, INCOMING_GROUP_VOICE_MESSAGE, INCOMING_GROUP_FILE,
                INCOMING_GROUP_ATTACHMENT), types(items));
        // Every bubble of the message is found by its sid (scroll-to-message and selection rest on it).
        for (ChatPaneItem item : items.subList(2, 6)) {
            assertEquals(true, item.matchesSid("1700000000000-7"));
        }
        // The TIME row belongs to no message, so the sid does not match it.
        assertEquals(false, items.get(1).matchesSid("1700000000000-7"));
    }
}
