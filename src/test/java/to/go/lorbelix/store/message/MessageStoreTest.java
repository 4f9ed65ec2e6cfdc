/*
 * Each test opens a fresh MessageStore on a writable database from MessageStoreDatabaseHelper. msg
 * builds an individual chat message with PEER as the chat, sender ME or PEER by direction, and the
 * given cid, sid and time, and cidsOf reduces query results to their cids in result order. Every
 * store call returns a future, and the tests block on each one so that one write finishes before
 * the next starts. The first test follows sent messages through reflection and failure and checks
 * duplicate handling. The second seeds a mixed history, merges a server page into it, and then
 * purges older rows.
 */
package to.go.lorbelix.store.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import to.go.lorbelix.store.MessageStoreDatabaseHelper;

/**
 * The message store under HistoryService, on the database HistoryService opens: a sending message
 * is replaced by its server copy, a failed one leaves the sending state, and a fetched page of
 * older history drops the stored server messages the server no longer has in that range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageStoreTest {
    private static final Jid PEER = Jid.getJid("bob@go.to");
    private static final Jid ME = Jid.getJid("me@go.to");

    private MessageStore _store;

    @Before
    public void setUp() {
        _store = new MessageStore(new MessageStoreDatabaseHelper(RuntimeEnvironment.getApplication(), "t1")
                .getWritableDatabase());
    }

    /**
     * The sender is ME for SENT_BY_ME and PEER otherwise; the text is "text " followed by the cid.
     */
    private static Message msg(String cid, String sid, long time, Direction direction) {
        return Message.getIndiChatMessage(PEER, direction == Direction.SENT_BY_ME ? ME : PEER, time, new MessageId(cid, sid),
                null, "text " + cid, direction, ReceiptType.SENT, null, null, null, null, null, false, null, null);
    }

    /**
     * Keeps the order of the query result, so the assertions also check ordering.
     */
    private List<String> cidsOf(List<StoreMsg> storeMsgs) {
        List<String> cids = new ArrayList<>();
        for (StoreMsg storeMsg : storeMsgs) {
            cids.add(storeMsg.getMid().getCid());
        }
        return cids;
    }

    @Test
    public void sendingMessageIsReplacedByServerCopyAndFailedOneLeavesSendingState() throws Exception {
        _store.addMessage(msg("c1", "", 100, Direction.SENT_BY_ME)).get();
        _store.addMessage(msg("c2", "", 200, Direction.SENT_BY_ME)).get();
        // Both sent messages start in the sending state, listed oldest first.
        assertEquals(Arrays.asList("c1", "c2"), cidsOf(_store.getMessagesInSendingState().get()));

        // the reflection of c1 carries its sid: one row, no longer sending
        _store.addMessage(msg("c1", "s1", 150, Direction.SENT_BY_ME)).get();
        // c2 fails: stays in the chat, but is not resent on the next start
        assertTrue(_store.addFailedMessage(msg("c2", "", 200, Direction.SENT_BY_ME)).get());
        // After the reflection of c1 and the failure of c2, nothing is left in the sending state.
        assertTrue(_store.getMessagesInSendingState().get().isEmpty());

        List<StoreMsg> latest = _store.getLatestMsgsFor(PEER, 10).get();
        // Newest first: c2 at time 200 comes before c1, which now carries its reflection's time of
        // 150.
        assertEquals(Arrays.asList("c2", "c1"), cidsOf(latest));
        assertTrue(latest.get(0).isFailed());
        // Lookup by sid and lookup by cid plus bare jid both reach the same single c1 row.
        assertEquals("s1", _store.getMessage("s1").get().getMid().getSid());
        assertEquals("s1", _store.getMessage("c1", PEER.getBareJid()).get().getMid().getSid());

        // a message received twice is stored once
        _store.addMessage(msg("o1", "s9", 300, Direction.SENT_BY_OTHER)).get();
        // The second copy with the same ids adds no row.
        _store.addMessage(msg("o1", "s9", 300, Direction.SENT_BY_OTHER)).get();
        // The only message from PEER is at time 300: counting after 250 gives 1 and after 300
        // gives 0, so the count covers only strictly later messages, and the duplicate is counted
        // once.
        assertEquals(1, _store.getUnreadMessageCount(PEER, 250));
        assertEquals(0, _store.getUnreadMessageCount(PEER, 300));
    }

    @Test
    public void previousPageDropsStoredServerMessagesMissingInItsRange() throws Exception {
        // Four server messages a to d at times 10 to 40, plus u, sent by ME at 25, which stays in
        // the sending state.
        _store.addMessages(Arrays.asList(
                new StoreMsg(msg("a", "s10", 10, Direction.SENT_BY_OTHER)),
                new StoreMsg(msg("b", "s20", 20, Direction.SENT_BY_OTHER)),
                new StoreMsg(msg("c", "s30", 30, Direction.SENT_BY_OTHER)),
                new StoreMsg(msg("d", "s40", 40, Direction.SENT_BY_OTHER)),
                new StoreMsg(msg("u", "", 25, Direction.SENT_BY_ME)))).get();

        // the server's page before s40 holds s10 and s30 only: s20 was deleted there
        _store.addPreviousMessages(Arrays.asList(
                new StoreMsg(msg("a", "s10", 10, Direction.SENT_BY_OTHER)),
                new StoreMsg(msg("c", "s30", 30, Direction.SENT_BY_OTHER))), PEER.getFullJid(), "s40").get();

        // b is gone and u is kept; the rest are listed newest first by time: d 40, c 30, u 25, a
        // 10.
        assertEquals(Arrays.asList("d", "c", "u", "a"), cidsOf(_store.getLatestMsgsFor(PEER, 10).get()));
        // The two newest messages before time 40 are c at 30 and u at 25.
        assertEquals(Arrays.asList("c", "u"), cidsOf(_store.getMsgsBefore(PEER, 40, 2).get()));
        // The oldest message kept for PEER is a, at time 10.
        assertEquals("a", _store.getOldestMessagePerPeerJid(Arrays.asList(PEER)).get().get(0).getMid().getCid());

        // a purge keeps sending messages
        _store.flushMessagesBefore(35).get();
        // Flushing before 35 removes c and a, keeps d at 40, and keeps u at 25 even though it is
        // older.
        assertEquals(Arrays.asList("d", "u"), cidsOf(_store.getLatestMsgsFor(PEER, 10).get()));
    }
}
