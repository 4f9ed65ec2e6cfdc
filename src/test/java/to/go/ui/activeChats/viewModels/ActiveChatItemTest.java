/*
 * Builds ActiveChatItem rows straight from LantaLixStoreEntry values under Robolectric and checks
 * their last-message text, name, and unread, muted and group flags. entry fills every store field
 * the same way except chat, sender, group name, text, direction, notify setting, last-read time
 * and send-as name; item wraps one in an ActiveChatItem with immediately completed Producers and a
 * flag for whether the chat is unread. Each case varies just the fields that decide one outcome.
 */
package to.go.ui.activeChats.viewModels;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.common.util.concurrent.Futures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import EldaRel.Producer;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;
import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.ui.utils.DisplayStrings;
import to.go.ui.utils.GroupChangeMessageDisplayStrings;

/**
 * A row of the home chat list: the last message prefixed "You: " for own messages and with the
 * send-as name in a group, unread only for someone else's message after the last read (and never
 * in the forward list), muted only for a group that notifies less than all messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActiveChatItemTest {
    /**
     * GROUP is compared by reference inside entry to decide whether the entry carries a group Jid.
     */
    private static final Jid ME = Jid.getJid("me@example.test");
    private static final Jid ALICE = Jid.getJid("alice@example.test");
    private static final Jid GROUP = Jid.getJid("design@groups.example.test");
    /**
     * The Robolectric application supplies the display strings the results are compared against.
     */
    private final Application _app = RuntimeEnvironment.getApplication();

    private static LantaLixStoreEntry entry(Jid chat, Jid sender, String groupName, String text, Direction direction,
                                            NotifyOn notifyOn, long lastRead, String sendAsName) {
        // Every entry is stamped 1700000000000 and named "Alice Smith"; lastRead 1600000000000
        // puts the last read before the message, while lastRead 1700000000000 puts it at the
        // message.
        return new LantaLixStoreEntry(chat, sender, "Alice Smith", null, chat == GROUP ? GROUP : null, groupName, 3, "c1",
                "1700000000000-1", 1700000000000L, text, direction, ReceiptType.READ, notifyOn, 1700000000000L, false, null,
                lastRead, 0, 0, 0, sendAsName, false, 0, false);
    }

    /**
     * The tests pass false for isChatUnread where they check the forward list.
     */
    private ActiveChatItem item(LantaLixStoreEntry entry, boolean isChatUnread) {
        return new ActiveChatItem(Jid.getJid("mebot@example.test"), _app, entry,
                new GroupChangeMessageDisplayStrings(_app, "me", null, null, null), isChatUnread,
                new Producer<>(Futures.immediateFuture(null)), "me", new Producer<>(Futures.immediateFuture(null)));
    }

    @Test
    public void rowShowsWhoSentTheLastMessageAndWhetherItIsUnreadOrMuted() {
        // A message sent by me gets the You prefix and is not unread even with isChatUnread true.
        ActiveChatItem mine = item(entry(ALICE, ALICE, null, "lunch?", Direction.SENT_BY_ME, null, 0, null), true);
        assertEquals(DisplayStrings.getStringYou(_app) + ": lunch?", mine.getLastMessage());
        assertEquals(Arrays.asList("Alice Smith", false, false), Arrays.asList(mine.getName(), mine.isUnread(), mine.isMuted()));

        // An empty group name with NotifyOn.DIRECT_MENTION: the name falls back to the
        // unknown-group string and the group counts as muted.
        LantaLixStoreEntry botInGroup = entry(GROUP, ALICE, "", "build ok", Direction.SENT_BY_OTHER,
                NotifyOn.DIRECT_MENTION, 1600000000000L, "Deploy Bot");
        ActiveChatItem unread = item(botInGroup, true);
        // In a group the send-as name, not the sender's name, prefixes the text.
        assertEquals("Deploy Bot: build ok", unread.getLastMessage());
        assertEquals(Arrays.asList(DisplayStrings.getUnknownGroupName(_app), true, true, true),
                Arrays.asList(unread.getName(), unread.isUnread(), unread.isMuted(), unread.isGroup()));
        // The same entry with isChatUnread false is read.
        assertEquals("forward list never shows unread", false, item(botInGroup, false).isUnread());

        // lastRead equal to the message time makes it read, and ALL_MESSAGES makes it not muted.
        ActiveChatItem read = item(entry(GROUP, ALICE, "Design", "ok", Direction.SENT_BY_OTHER, NotifyOn.ALL_MESSAGES,
                1700000000000L, "Deploy Bot"), true);
        assertEquals(Arrays.asList("Design", false, false), Arrays.asList(read.getName(), read.isUnread(), read.isMuted()));

        ActiveChatItem fromPeer = item(entry(ALICE, ALICE, null, "hi", Direction.SENT_BY_OTHER, null, 0, null), true);
        assertEquals("no name prefix in a one-to-one chat", "hi", fromPeer.getLastMessage());
    }
}
