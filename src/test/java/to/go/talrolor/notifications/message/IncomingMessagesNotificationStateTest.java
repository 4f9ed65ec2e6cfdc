/*
 * Tests IncomingMessagesNotificationState without Robolectric, giving it a context whose only
 * working method is getSharedPreferences, backed by in-memory maps keyed by file name. A second
 * state built over the same _context and team reads what the first one wrote, which models a
 * process restart; a state for a different team sees none of it. Messages come from message(),
 * whose sid starts with the send time, so plain numbers drive the state's ordering and its
 * sid-based removals.
 */
package to.go.talrolor.notifications.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.MessageId;

/**
 * What the message notification shows across several conversations, and that it survives a
 * restart of the process.
 */
public class IncomingMessagesNotificationStateTest {
    private static final Jid ALICE = Jid.getJid("alice@example.test");
    private static final Jid BOB = Jid.getJid("bob@example.test");
    private static final Jid ME = Jid.getJid("me@example.test");

    /**
     * JUnit builds a new test instance for each test method, so every test starts with empty
     * preferences.
     */
    private final Context _context = new PreferencesOnlyContext();

    /**
     * For time 2000 this gives client id c2000 and sid 2000-1. The conversation jid is also the
     * sender and the source of the name, so every message looks like a 1:1 chat.
     */
    private static NotificationMessage message(Jid conversation, long time, String text) {
        // The sid starts with the send time, which orders a conversation's messages.
        return new NotificationMessage(new MessageId("c" + time, time + "-1"), text, conversation, conversation.getUsername(),
                null, time, conversation, null, null, null, null, null, null, false);
    }

    /**
     * Keeps the order the state returns, so whole sequences can be compared.
     */
    private static List<String> texts(IncomingMessagesNotificationState.ConversationInfo conversation) {
        List<String> texts = new ArrayList<>();
        for (NotificationMessage message : conversation.getUnseenMessages()) {
            texts.add(message.getText());
        }
        return texts;
    }

    @Test
    public void conversationsKeepTheirOwnMessagesNewestConversationFirst() {
        IncomingMessagesNotificationState state = new IncomingMessagesNotificationState(_context, "team1");
        state.createEntry(message(ALICE, 2000, "a2"), null);
        state.createEntry(message(BOB, 3000, "b3"), null);
        // updateEntry returns true when it adds to a conversation that already has an entry. The
        // older message at 1000 is placed before a2 at 2000 rather than appended. Adding the same
        // sid again is rejected, and a jid with no entry from createEntry is not created by
        // updateEntry.
        assertTrue(state.updateEntry(message(ALICE, 1000, "a1")));
        assertTrue(state.updateEntry(message(ALICE, 4000, "a4")));
        assertFalse("same message twice", state.updateEntry(message(ALICE, 4000, "a4")));
        assertFalse("no such conversation", state.updateEntry(message(ME, 5000, "m5")));

        // Conversations are ordered by their newest message. ALICE's a4 at 4000 is newer than
        // BOB's b3 at 3000, so ALICE comes first even though BOB's entry was created later.
        List<IncomingMessagesNotificationState.ConversationInfo> conversations = state.getUnseenMessages();
        assertEquals(2, conversations.size());
        assertEquals(ALICE, conversations.get(0).getConversationEndpointJid());
        assertEquals(Arrays.asList("a1", "a2", "a4"), texts(conversations.get(0)));
        assertEquals(Collections.singletonList("b3"), texts(conversations.get(1)));
        assertTrue(state.isNotificationVisible());

        // Reading Alice's chat up to a2 elsewhere leaves a4; deleting b3 empties Bob's.
        assertTrue(state.removeMessagesUpto(ALICE, "2000-1"));
        // Deleting by sid returns true only when something was removed; the second, identical call
        // finds nothing.
        assertTrue(state.updateDeletionEntry(BOB, Collections.singletonList("3000-1")));
        assertFalse(state.updateDeletionEntry(BOB, Collections.singletonList("3000-1")));
        conversations = state.getUnseenMessages();
        assertEquals(Collections.singletonList("a4"), texts(conversations.get(0)));
        assertTrue("an emptied conversation is still shown once so its notification is cancelled",
                conversations.get(1).getUnseenMessages().isEmpty());

        // Marking everything as notified also drops conversations left empty, which is why BOB
        // disappears while ALICE stays with its notified flag set.
        state.markAllConversationsAsNotified();
        conversations = state.getUnseenMessages();
        assertEquals(1, conversations.size());
        assertTrue(conversations.get(0).isNotified());
        assertFalse(state.containsJid(BOB));
        assertTrue(state.updateEntry(message(ALICE, 6000, "a6")));
        assertFalse("a new message needs notifying again", state.getUnseenMessages().get(0).isNotified());
    }

    @Test
    public void stateSurvivesARestartPerTeamButOpenChatsDoNot() {
        IncomingMessagesNotificationState state = new IncomingMessagesNotificationState(_context, "teamA");
        state.createEntry(message(ALICE, 1000, "a1"), "3 members");
        state.createEntry(message(BOB, 2000, "b2"), null);
        // The open-chat mark is not persisted: the restarted state reports BOB's chat as closed.
        state.chatOpenedFor(BOB);
        // This removes a1, whose time is exactly 1000, so the cut-off includes the boundary.
        // ALICE's entry still survives, empty, and keeps its label.
        state.removeAllMessageBefore(1000);

        // A new state over the same context and team reads back what the first one persisted.
        IncomingMessagesNotificationState restarted = new IncomingMessagesNotificationState(_context, "teamA");
        List<IncomingMessagesNotificationState.ConversationInfo> conversations = restarted.getUnseenMessages();
        assertEquals(BOB, conversations.get(0).getConversationEndpointJid());
        assertEquals(Collections.singletonList("b2"), texts(conversations.get(0)));
        assertTrue(conversations.get(1).getUnseenMessages().isEmpty());
        assertEquals("3 members", conversations.get(1).getLabel());
        assertEquals(Jid.JidType.INDIVIDUAL, conversations.get(0).getType());
        assertFalse(restarted.isChatOpened(BOB));
        // Persistence is kept per team, so teamB's state over the same context has no BOB.
        assertFalse(new IncomingMessagesNotificationState(_context, "teamB").containsJid(BOB));

        // Clearing is persisted too: a third state for teamA also reports nothing visible.
        restarted.clearAllNotifications();
        assertFalse(restarted.isNotificationVisible());
        assertFalse(new IncomingMessagesNotificationState(_context, "teamA").isNotificationVisible());
    }

    @Test
    public void conversationInfoUpdatesChangeOnlyKnownConversations() {
        IncomingMessagesNotificationState state = new IncomingMessagesNotificationState(_context, "team2");
        NotificationMessage first = message(ALICE, 1000, "a1");
        first.setConversationAvatarUrl("http://127.0.0.1/old.png");
        state.createEntry(first, null);
        assertFalse(state.updateConversationInfo(BOB, "Bob", "http://127.0.0.1/bob.png"));
        // Passing the name and url the entry already holds changes nothing and returns false, as
        // does a jid with no entry.
        assertFalse(state.updateConversationInfo(ALICE, "alice", "http://127.0.0.1/old.png"));
        assertTrue(state.updateConversationInfo(ALICE, "Alice Doe", "http://127.0.0.1/new.png"));
        // updateAvatarIfUrlMatches compares against the entry's current url, so an avatar for the
        // replaced url is refused.
        assertFalse("no avatar for a url that was replaced", state.updateAvatarIfUrlMatches(ALICE, "http://127.0.0.1/old.png", null));
        assertEquals("Alice Doe", state.retrieveConversationInfo(ALICE).get().getConversationEndpointName());
        assertEquals("http://127.0.0.1/new.png", state.retrieveConversationInfo(ALICE).get().getConversationEndpointAvatarUrl());
        assertFalse(state.retrieveConversationInfo(BOB).isPresent());
    }

    /**
     * The state only keeps its conversations in the context's shared preferences; this context
     * holds them in memory, per file name, for the life of the test.
     */
    private static class PreferencesOnlyContext extends ContextWrapper {
        private final Map<String, MemoryPreferences> _files = new HashMap<>();

        PreferencesOnlyContext() {
            // With a null base context, any Context method other than getSharedPreferences would
            // fail, so the state under test must touch nothing but preferences.
            super(null);
        }

        @Override
        public SharedPreferences getSharedPreferences(String name, int mode) {
            // Always returns the same object for a name, which is what lets a second state
            // instance read the first one's writes.
            MemoryPreferences preferences = _files.get(name);
            if (preferences == null) {
                preferences = new MemoryPreferences();
                _files.put(name, preferences);
            }
            return preferences;
        }
    }

    /**
     * Each typed getter casts the stored object, so reading a key as a different type than the one
     * stored throws ClassCastException.
     */
    private static class MemoryPreferences implements SharedPreferences {
        private final Map<String, Object> _values = new HashMap<>();

        @Override public Map<String, ?> getAll() { return new HashMap<>(_values); }
        @Override public String getString(String key, String defValue) { return _values.containsKey(key) ? (String) _values.get(key) : defValue; }
        @SuppressWarnings("unchecked")
        @Override public Set<String> getStringSet(String key, Set<String> defValues) { return _values.containsKey(key) ? (Set<String>) _values.get(key) : defValues; }
        @Override public int getInt(String key, int defValue) { return _values.containsKey(key) ? (Integer) _values.get(key) : defValue; }
        @Override public long getLong(String key, long defValue) { return _values.containsKey(key) ? (Long) _values.get(key) : defValue; }
        @Override public float getFloat(String key, float defValue) { return _values.containsKey(key) ? (Float) _values.get(key) : defValue; }
        @Override public boolean getBoolean(String key, boolean defValue) { return _values.containsKey(key) ? (Boolean) _values.get(key) : defValue; }
        @Override public boolean contains(String key) { return _values.containsKey(key); }
        @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }
        @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }

        @Override
        public Editor edit() {
            // Edits are buffered per editor and reach the map only on apply or commit. Removals
            // and clear are applied first, then puts, so a put made after clear in the same editor
            // survives.
            final Map<String, Object> changes = new HashMap<>();
            final List<String> removals = new ArrayList<>();
            return new Editor() {
                @Override public Editor putString(String key, String value) { changes.put(key, value); return this; }
                @Override public Editor putStringSet(String key, Set<String> values) { changes.put(key, values); return this; }
                @Override public Editor putInt(String key, int value) { changes.put(key, value); return this; }
                @Override public Editor putLong(String key, long value) { changes.put(key, value); return this; }
                @Override public Editor putFloat(String key, float value) { changes.put(key, value); return this; }
                @Override public Editor putBoolean(String key, boolean value) { changes.put(key, value); return this; }
                @Override public Editor remove(String key) { removals.add(key); return this; }
                // clear snapshots the keys present now; keys that another editor adds before this
                // one applies are kept.
                @Override public Editor clear() { removals.addAll(_values.keySet()); return this; }
                // Always reports success, since the write is a plain map update.
                @Override public boolean commit() { apply(); return true; }
                @Override public void apply() {
                    for (String key : removals) {
                        _values.remove(key);
                    }
                    _values.putAll(changes);
                }
            };
        }
    }
}
