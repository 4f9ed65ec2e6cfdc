/*
 * Runs MessageSendingAndRetrialManager against three small subclasses that record or script its
 * edges. Stream reports whatever readiness the test sets and keeps the listener the manager
 * registers. Transport logs each outgoing "method:flowId" and completes at once. History hands out
 * a chat-status future that the test completes by hand. setUp allocates these subclasses without
 * running their constructors, so it fills in their fields and HistoryService's private store
 * itself. Each test sets the stream ready and calls init with an empty list before it sends.
 * Disconnects and reconnects are driven by calling the captured listener directly.
 */
package to.go.evtavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import EldaRel.Producer;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.SendingAttribute;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import to.go.dorsarex.TransportService;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.client.responses.GetChatStatusResponse;
import to.go.lorbelix.client.responses.SidDetails;
import to.go.lorbelix.store.MessageStoreDatabaseHelper;
import to.go.lorbelix.store.message.MessageStore;
import to.go.lorbelix.store.message.StoreMsg;
import to.go.melberio.StreamService;
import to.go.talrolor.config.AppConfig;

/**
 * Sending with retries: a message goes out on the stream, stays in history as sending until its
 * reflection acks it; on a disconnect it is held back and, on reconnect, the server is asked which
 * cids it already has, so those are acked and only the others are sent again. The manager runs
 * with the real history service methods over the real message store; only the stream, the door
 * transport and the chat-status reply are stood in for at their edges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageSendingAndRetrialManagerTest {
    /**
     * The chat partner of every message built by chat(); failed messages are looked up under its
     * bare jid.
     */
    private static final Jid PEER = Jid.getJid("bob@go.to");

    /** The stream: readiness as the test sets it. */
    static class Stream extends StreamService {
        /**
         * Set when the manager registers for readiness; stays null until then, so tests call
         * onCannotSendData and onReadyToSendData only after init.
         */
        StreamServiceDataReadinessListener listener;
        /**
         * Read back by isReadyToSendData; false until a test sets it.
         */
        boolean ready;

        /**
         * Required so the subclass compiles against StreamService; allocate never runs it, so
         * StreamService's constructor never sees these nulls.
         */
        Stream() { super(null, null, null, null, null, null, null); }

        /**
         * The executor is not used, so a callback runs on whichever thread the test calls the
         * listener from.
         */
        @Override
        public void addDataReadinessListener(StreamServiceDataReadinessListener l, Executor executor) { listener = l; }

        @Override
        public boolean isReadyToSendData() { return ready; }
    }

    /** The door transport: what would go on the wire, as method and flow id (the cid). */
    static class Transport extends TransportService {
        /**
         * Assigned in setUp, because allocate skips field initializers and constructors and would
         * leave it null.
         */
        List<String> sent;

        Transport() { super(null, null, null); }

        @Override
        public ListenableFuture<Void> sendRawJsonString(String payload, DoorEnvelopeType type, String method, String flowId) {
            // Only the method and flow id are kept, e.g. "individualChat:c1"; the payload and
            // envelope type are dropped.
            sent.add(method + ":" + flowId);
            // An already completed future makes every send look successful at once.
            return Futures.immediateFuture(null);
        }

        @Override
        public void keepNetworkBroadCastReceiverEnabled(boolean isEnabled) { }
    }

    /** History over the real store; the server's chat-status reply is the test's to give. */
    static class History extends HistoryService {
        /**
         * One pending future per test, created in setUp; every getChatStatus call returns it, so
         * the manager's reconnect step waits until the test sets a reply.
         */
        SettableFuture<GetChatStatusResponse> status;
        /**
         * A copy of the cids asked about, in the order the manager passed them.
         */
        List<String> statusAskedFor;

        History() { super(null, null, null, null, null, null, null, null, null, null); }

        @Override
        public ListenableFuture<GetChatStatusResponse> getChatStatus(List<String> cids) {
            statusAskedFor = new ArrayList<>(cids);
            return status;
        }
    }

    private Stream _stream;
    private Transport _transport;
    private History _history;
    private MessageStore _store;
    private MessageSendingAndRetrialManager _manager;

    /**
     * Creates an instance through sun.misc.Unsafe.allocateInstance: no constructor runs and every
     * field starts as null, zero or false, so each needed field must be assigned afterwards.
     */
    @SuppressWarnings("unchecked")
    private static <T> T allocate(Class<T> type) throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }

    @Before
    public void setUp() throws Exception {
        _stream = allocate(Stream.class);
        _transport = allocate(Transport.class);
        _transport.sent = new CopyOnWriteArrayList<>();
        _history = allocate(History.class);
        _history.status = SettableFuture.create();
        // A real writable database from MessageStoreDatabaseHelper under the name "t1" backs the
        // store.
        _store = new MessageStore(new MessageStoreDatabaseHelper(RuntimeEnvironment.getApplication(), "t1").getWritableDatabase());
        // The allocated History has a null _messageStore, so it is set by reflection; the
        // inherited HistoryService methods then read and write this test's store.
        Field storeField = HistoryService.class.getDeclaredField("_messageStore");
        storeField.setAccessible(true);
        storeField.set(_history, _store);
        // The Producer wraps an already completed future, so the history service is available to
        // the manager at once; the remaining collaborators are passed as null.
        _manager = new MessageSendingAndRetrialManager(RuntimeEnvironment.getApplication(), "team1", _stream, null, _transport,
                new Producer<HistoryService>(Futures.<HistoryService>immediateFuture(_history)), null, null);
    }

    /**
     * The retry flag goes into a SendingAttribute with a 60000 ms timeout and the FIRST_TRY state,
     * stamped with the current time.
     */
    private static OutgoingMessage chat(String cid, boolean retry) {
        return new OutgoingMessage(PEER, "hi " + cid, cid, null, null, null,
                new SendingAttribute(retry, 60000, SendingAttribute.RetryState.FIRST_TRY, null, System.currentTimeMillis()),
                null, null, null, null, null);
    }

    /**
     * Blocks on the store's query and returns the cids of messages still in the sending state, in
     * the store's order.
     */
    private List<String> sendingCids() throws Exception {
        List<String> cids = new ArrayList<>();
        for (StoreMsg storeMsg : _store.getMessagesInSendingState().get()) {
            cids.add(storeMsg.getMid().getCid());
        }
        return cids;
    }

    @Test
    public void aSentMessageIsPendingInHistoryUntilItsReflectionAcksIt() throws Exception {
        // Ready before init, so the first send goes straight to the transport.
        _stream.ready = true;
        _manager.init(new ArrayList<OutgoingMessage>());

        // The transport has already recorded the send when this call returns, so the next
        // assertion needs no wait.
        ListenableFuture<Void> sent = _manager.sendMessageIfConnectedAndAddToQueue(chat("c1", true));
        assertEquals(Collections.singletonList("individualChat:c1"), _transport.sent);
        // Writing to history finishes on its own, so this polls up to 50 times at 20 ms, about one
        // second, before checking.
        for (int i = 0; i < 50 && sendingCids().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(Collections.singletonList("c1"), sendingCids());
        assertFalse(sent.isDone());

        // The first ack by cid returns true and completes the send's future with null; a second
        // ack for the same id returns false because the message is no longer queued.
        assertTrue(_manager.removeFromUnackedMessageQueue(new MessageId("c1", "s1")));
        assertNull(sent.get(1, TimeUnit.SECONDS));
        assertFalse(_manager.removeFromUnackedMessageQueue(new MessageId("c1", "s1")));

        // disconnected, a message that may not be retried fails at once and is kept as failed
        _stream.listener.onCannotSendData();
        // With the stream down and retry off, the returned future is already done and nothing
        // reaches the transport.
        ListenableFuture<Void> noRetry = _manager.sendMessageIfConnectedAndAddToQueue(chat("c2", false));
        assertTrue(noRetry.isDone());
        assertEquals(Collections.singletonList("individualChat:c1"), _transport.sent);
        StoreMsg failed = null;
        // Polls up to about one second for c2 to appear in the store, sleeping after each lookup.
        for (int i = 0; i < 50 && failed == null; i++, Thread.sleep(20)) {
            failed = _store.getMessage("c2", PEER.getBareJid()).get();
        }
        assertTrue(failed.isFailed());
        assertFalse(sendingCids().contains("c2"));
    }

    @Test
    public void onReconnectCidsTheServerHasAreAckedAndOnlyTheOthersAreSentAgain() throws Exception {
        _stream.ready = true;
        _manager.init(new ArrayList<OutgoingMessage>());
        // Both sends go out in call order while the stream is up, and both stay unacked.
        ListenableFuture<Void> first = _manager.sendMessageIfConnectedAndAddToQueue(chat("c1", true));
        ListenableFuture<Void> second = _manager.sendMessageIfConnectedAndAddToQueue(chat("c2", true));
        assertEquals(Arrays.asList("individualChat:c1", "individualChat:c2"), _transport.sent);

        // the stream drops before either is reflected; on reconnect the server is asked first
        _stream.listener.onCannotSendData();
        // Cleared so that only what the manager sends after reconnecting is seen.
        _transport.sent.clear();
        // On reconnect the manager first asks for the status of the unacked cids in send order,
        // and resends nothing until the reply arrives.
        _stream.listener.onReadyToSendData();
        assertEquals(Arrays.asList("c1", "c2"), _history.statusAskedFor);
        assertTrue(_transport.sent.isEmpty());

        // the server stored c1 before the drop, c2 never reached it
        HashMap<String, SidDetails> cid2Sid = new HashMap<>();
        cid2Sid.put("c1", new SidDetails("s1", false));
        // Completing the future runs the manager's follow-up before set returns, so the resend is
        // visible at once: only c2, because c1 is listed with a sid.
        _history.status.set(new GetChatStatusResponse(cid2Sid));

        assertEquals(Collections.singletonList("individualChat:c2"), _transport.sent);
        // c1 counts as acked from the status reply alone, with no reflection.
        assertNull(first.get(1, TimeUnit.SECONDS));
        assertFalse(second.isDone());
        // c2 is still acked by its own reflection, here with sid s2.
        assertTrue(_manager.removeFromUnackedMessageQueue(new MessageId("c2", "s2")));
        assertNull(second.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void anEditGoesOutAsAnEditWithTheAppsSettingsAndIsNoNewMessageInHistory() throws Exception {
        // AppConfig is initialised here because the edit's retry flag and timeout are read from
        // it.
        AppConfig.init(RuntimeEnvironment.getApplication());
        _stream.ready = true;
        _manager.init(new ArrayList<OutgoingMessage>());
        // as MessagingService.sendEditMessage builds it
        OutgoingMessage edit = OutgoingMessage.createEditMessage(PEER, "fixed", "e1", new MentionAttribute(null, null),
                new SendingAttribute(AppConfig.isRetryNeededForEditMessage(), AppConfig.getTimeoutInMillisForEditMessage(),
                        SendingAttribute.RetryState.FIRST_TRY, null, System.currentTimeMillis()), null, "s1");
        // An edit goes out under the method editMessage with its cid e1 as flow id, and the
        // assertion below shows it adds no row in the sending state.
        _manager.sendMessageIfConnectedAndAddToQueue(edit);
        assertEquals(Collections.singletonList("editMessage:e1"), _transport.sent);
        assertTrue(sendingCids().isEmpty());
    }
}
