/*
 * Tracks the user's own chat state toward one open conversation and the typing state that peers
 * report back. The public handleUser and handleMessageSent methods keep a single active peer. They
 * send ACTIVE, COMPOSING, PAUSED and INACTIVE stanzas through the transport service, throttle
 * COMPOSING and schedule a delayed PAUSED. Incoming states come through a listener registered in
 * the constructor and are handed to one single-thread executor, where a per-conversation expiring
 * map records who is composing. Each change there raises a TypingInfo event, and getTypingJids
 * reads the same map on that executor.
 */
package to.go.beltarel;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.jodah.expiringmap.ExpirationPolicy;
import net.jodah.expiringmap.ExpiringMap;

import olympus.clients.apollo.ApolloClient;
import olympus.clients.apollo.message.contracts.ChatState;
import olympus.clients.apollo.message.contracts.json.JsonChatStateMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.DoorMessageMethodName;
import olympus.clients.commons.xmpp.UniqueID;
import olympus.clients.messaging.businessObjects.message.Direction;

import to.go.dorsarex.TransportService;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class ChatStateManager {

    /**
     * Registering the listener here means peer chat states start flowing into the executor as soon
     * as the manager exists.
     */
    public ChatStateManager(ApolloClient apolloClient, TransportService transportService) {
        _apolloClient = apolloClient;
        _transportService = transportService;
        _jidToChatStateMap = new HashMap<>(10);
        apolloClient.addChatStateListener(peerChatStateHandler());
    }

    /**
     * Snapshot of who is typing in one conversation; raiseTypingInfoChangedEvent passes an
     * unmodifiable copy, so later map changes do not show through it.
     */
    public static class TypingInfo {

        TypingInfo(Jid contactJid, Set<Jid> typingJids) {
            _contactJid = contactJid;
            _typingJids = typingJids;
        }

        public Jid getContactJid() {
            return _contactJid;
        }

        public Set<Jid> getTypingJids() {
            return _typingJids;
        }

        @Override
        public String toString() {
            return "TypingInfo{" + "_contactJid=" + _contactJid + ", _typingJids=" + _typingJids + '}';
        }

        private final Jid _contactJid;
        private final Set<Jid> _typingJids;
    }

    /**
     * When the jid is already active, resetActivePeer does nothing, so the final cancel is what
     * stops a pending PAUSED; for a new jid the old peer first gets INACTIVE.
     */
    public void handleUserActive(Jid jid) {
        sendChatState(jid, ChatState.ACTIVE);
        resetActivePeer(jid);
        cancelChatStateClearing();
    }

    /**
     * The same generated id goes into the stanza and the transport call; an IOException is only
     * logged and the state is not resent.
     */
    private void sendChatState(Jid jid, ChatState chatState) {
        try {
            final String id = UniqueID.generateUniqueId();
            String stanza = ApolloClient.getChatStateMessageStanza(chatState, jid, id);
            _transportService.sendRawJsonString(stanza, DoorEnvelopeType.O_MESSAGE, DoorMessageMethodName.CHAT_STATE.getMethodName(), id);
        } catch (IOException e) {
            _logger.error("Failed to create chat state packet.", e);
        }
    }

    /**
     * Example: with _wasLastComposingAt at 0 the first keystroke sends COMPOSING; later keystrokes
     * within 25000 ms send nothing. Switching peers clears the time through resetActivePeer, so
     * the new peer gets COMPOSING at once.
     */
    public void handleUserTyping(Jid jid) {
        resetActivePeer(jid);

        // Throttle COMPOSING
        if (System.currentTimeMillis() - _wasLastComposingAt > COMPOSING_THROTTLE_MILLISECONDS) {
            _wasLastComposingAt = System.currentTimeMillis();
            sendChatState(jid, ChatState.COMPOSING);
            scheduleChatStateClearing(jid);
        }
    }

    /**
     * Acts only for the active peer; clearing the time makes the next keystroke send COMPOSING
     * without waiting out the throttle.
     */
    public void handleUserPaused(Jid jid) {
        if (jid.equals(_activePeer)) {
            sendChatState(jid, ChatState.PAUSED);
            cancelChatStateClearing();
            clearLastComposingTime();
        }
    }

    /**
     * resetActivePeer(null) sends INACTIVE to this jid and leaves no active peer, so later
     * typing-jid queries return empty.
     */
    public void handleUserInactive(Jid jid) {
        if (jid.equals(_activePeer)) {
            resetActivePeer(null);
        }
    }

    /**
     * Runs on the executor so the map is read on the thread that writes it. A Guava SettableFuture
     * keeps only its first value, so the empty-set call only matters when the active-peer branch
     * did not set one.
     */
    public ListenableFuture<Set<Jid>> getTypingJids(Jid jid) {
        final SettableFuture<Set<Jid>> returnObj = SettableFuture.create();
        _executorService.execute(() -> {
            if (jid.equals(_activePeer) && _jidToChatStateMap.containsKey(jid)) {
                returnObj.set(Collections.unmodifiableSet(new HashSet<>(_jidToChatStateMap.get(jid).keySet())));
            }
            returnObj.set(Collections.<Jid>emptySet());
        });
        return returnObj;
    }

    public void addTypingInfoListener(EventHandler<TypingInfo> typingInfoEventHandler) {
        _onTypingInfoChanged.addEventHandler(typingInfoEventHandler);
    }

    public void removeTypingInfoListener(EventHandler<TypingInfo> typingInfoEventHandler) {
        _onTypingInfoChanged.removeEventHandler(typingInfoEventHandler);
    }

    private EventHandler<JsonChatStateMessage> peerChatStateHandler() {
        // Each message is moved onto the executor so map updates and events happen on one thread.
        return chatStateMessage -> _executorService.execute(() -> {
            Jid to = chatStateMessage.getRemoteEndpointJid();

            if (chatStateMessage.getDirection() == Direction.SENT_BY_ME) {
                _logger.debug("Ignoring chat state from:{}, direction:{}", to, chatStateMessage.getDirection());
                return;
            }

            // In a group the endpoint is the group, so the sending member is the inner key; in a
            // one-to-one chat the contact is both keys.
            Jid remoteJid = to.getJidType() == Jid.JidType.GROUP ? chatStateMessage.getActorJid() : to;


            switch (chatStateMessage.getChatState()) {
                case COMPOSING:
                    addComposingChatStateToMap(to, remoteJid);
                    raiseTypingInfoChangedEvent(to);
                    break;
                case ACTIVE:
                case PAUSED:
                case INACTIVE:
                // Every state other than COMPOSING, including unknown ones, clears that sender's
                // typing mark.
                default:
                    removeComposingChatStateFromMap(to, remoteJid);
                    raiseTypingInfoChangedEvent(to);
            }
        });
    }

    private void raiseTypingInfoChangedEvent(Jid to) {
        Set<Jid> jids = _jidToChatStateMap.containsKey(to) ? _jidToChatStateMap.get(to).keySet() : Collections.emptySet();
        _onTypingInfoChanged.raiseEvent(new TypingInfo(to, Collections.unmodifiableSet(new HashSet<>(jids))));
    }

    /**
     * Inner-map entries expire 30 seconds after creation. The expiry listener hops back onto the
     * executor, drops the inner map once it is empty and raises an event, so a sender who never
     * sends PAUSED stops showing as typing.
     */
    private void addComposingChatStateToMap(Jid to, Jid remoteJid) {
        if (_jidToChatStateMap.containsKey(to)) {
            _jidToChatStateMap.get(to).put(remoteJid, ChatState.COMPOSING);
        } else {
            ExpiringMap<Jid, ChatState> expiringMap = ExpiringMap.builder()
                    .expirationPolicy(ExpirationPolicy.CREATED)
                    .expiration(CHAT_STATE_CLEAR_DELAY_SECONDS, TimeUnit.SECONDS)
                    .expirationListener((jid, chatState) -> _executorService.execute(() -> {
                        ExpiringMap<Jid, ChatState> innerMap = _jidToChatStateMap.get(to);
                        if (innerMap != null && innerMap.isEmpty()) {
                            _jidToChatStateMap.remove(to);
                        }
                        raiseTypingInfoChangedEvent(to);
                    }))
                    .build();
            expiringMap.put(remoteJid, ChatState.COMPOSING);
            _jidToChatStateMap.put(to, expiringMap);
        }
    }

    /**
     * Dropping an empty inner map makes raiseTypingInfoChangedEvent report an empty set for that
     * conversation.
     */
    private void removeComposingChatStateFromMap(Jid from, Jid remoteJid) {
        if (_jidToChatStateMap.containsKey(from)) {
            Map<Jid, ChatState> map = _jidToChatStateMap.get(from);
            map.remove(remoteJid);
            if (map.isEmpty()) {
                _jidToChatStateMap.remove(from);
            }
        }
    }


    // This method resets the active peer
    private void resetActivePeer(Jid jid) {
        // A null jid always resets, and a different jid switches peers; passing the current peer
        // is a no-op and keeps the throttle time.
        if (jid == null || !jid.equals(_activePeer)) {
            Jid oldActivePeer = _activePeer;
            if (oldActivePeer != null) {
                sendChatState(oldActivePeer, ChatState.INACTIVE);
            }
            cancelChatStateClearing();
            _activePeer = jid;
            clearLastComposingTime();
        }
    }

    private void scheduleChatStateClearing(final Jid jid) {
        // Cancelling first leaves at most one pending PAUSED, for the latest COMPOSING.
        cancelChatStateClearing();

        _clearFuture = _executorService.schedule(() -> sendChatState(jid, ChatState.PAUSED), CHAT_STATE_CLEAR_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    private void cancelChatStateClearing() {
        // Cancellation interrupts a running send.
        if (_clearFuture != null && !_clearFuture.isDone()) {
            _clearFuture.cancel(true);
        }
    }

    /**
     * On a sent message the active peer gets PAUSED and then ACTIVE, and the scheduled PAUSED is
     * cancelled inside handleUserPaused.
     */
    public void handleMessageSent(Jid jid) {
        if (jid.equals(_activePeer)) {
            clearLastComposingTime();
            handleUserPaused(jid);
            sendChatState(jid, ChatState.ACTIVE);
        }
    }

    private void clearLastComposingTime() {
        _wasLastComposingAt = 0;
    }

    /**
     * The conversation the user has open, or null when none; outgoing states apart from INACTIVE
     * go only to it.
     */
    private Jid _activePeer;

    private TransportService _transportService;

    /**
     * Epoch millis of the last sent COMPOSING; 0 lets the next keystroke send one immediately.
     */
    private long _wasLastComposingAt;

    private ScheduledFuture<?> _clearFuture;

    private final ApolloClient _apolloClient;
    /**
     * One thread serializes access to the typing map and runs the delayed PAUSED sends.
     */
    private final ScheduledExecutorService _executorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Outer key is the conversation jid, inner keys are the jids currently composing in it.
     */
    private final Map<Jid, ExpiringMap<Jid, ChatState>> _jidToChatStateMap;
    private final Event<TypingInfo> _onTypingInfoChanged = new Event<>("on-typing-info-changed");

    private static final Logger _logger = LoggerFactory.getTrimmer(ChatStateManager.class, "chat-state");

    private static final long CHAT_STATE_CLEAR_DELAY_SECONDS = 30L;
    /**
     * It is shorter than the 30 s clear delay, so continuous typing resends COMPOSING every 25 s,
     * each send reschedules the PAUSED, and that PAUSED never fires until typing stops.
     */
    private static final int COMPOSING_THROTTLE_MILLISECONDS = 25000;
}
