/*
 * Holds one team's message-notification state, behind a lock on the instance. _conversations maps
 * each conversation jid to a ConversationInfo whose TreeSet holds the unseen messages. Each method
 * that changes persisted data ends by calling save, which writes the whole map as JSON to shared
 * preferences; the constructor reads it back through load. Getters hand out copies. The usual
 * cycle is createEntry or updateEntry, then the notifier reads getUnseenMessages, then
 * markAllConversationsAsNotified.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.SidUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * What the message notification of one team shows: per conversation, its name, avatar and the
 * unseen messages, ordered by the time in their sids. The conversations and their messages are
 * kept in the team's shared preferences, so a notification survives a restart of the process;
 * the avatar bitmaps, the open chats and the masking request live in memory only.
 *
 * A conversation whose messages have all been removed stays until the next
 * markAllConversationsAsNotified, so that the notifier sees it empty once and cancels its
 * notification.
 */
public class IncomingMessagesNotificationState {
  private static final Logger _logger = LoggerFactory.getTrimmer(IncomingMessagesNotificationState.class, "notifications");
  /**
   * The preferences file is named storePrefix plus this name, so each prefix gets its own file.
   */
  private static final String STORE_NAME = "IncomingMessagesNotificationState";
  /**
   * All conversations are stored under this one key as a single JSON list.
   */
  private static final String KEY_CONVERSATIONS = "conversations";

  private final SharedPreferences _preferences;
  private final Gson _gson;
  /**
   * Keeps insertion order, which is the order save writes in; getUnseenMessages sorts on its own.
   */
  private final Map<Jid, ConversationInfo> _conversations = new LinkedHashMap<>();
  /**
   * Opened chats and the masking flag are never saved, so both start empty and false after a
   * restart.
   */
  private final Set<Jid> _openedChats = new HashSet<>();
  private boolean _messageMaskingRequested = false;

  public IncomingMessagesNotificationState(Context context, String storePrefix) {
    _preferences = context.getSharedPreferences(storePrefix + STORE_NAME, Context.MODE_PRIVATE);
    // Uses NotificationMessage's own Gson setup, so saved messages read back as
    // NotificationMessage objects.
    _gson = NotificationMessage.getGsonBuilder().create();
    load();
  }

  /**
   * A snapshot of the conversations, the one with the newest message first.
   */
  public synchronized List<ConversationInfo> getUnseenMessages() {
    // Copying means later changes to the state do not show up in the returned list; messages and
    // avatar bitmaps are still shared.
    List<ConversationInfo> conversations = new ArrayList<>();
    for (ConversationInfo conversationInfo : _conversations.values()) {
      conversations.add(conversationInfo.copy());
    }
    // Example: conversations whose last messages are at 500 and 900 come out 900 first. An empty
    // conversation has time -1 and sorts last.
    Collections.sort(conversations, (first, second) -> Long.compare(second.getLastMessageTime(), first.getLastMessageTime()));
    return conversations;
  }

  /**
   * Conversations that are kept but empty do not count, so the result is false when only empty
   * ones remain.
   */
  public synchronized boolean isNotificationVisible() {
    for (ConversationInfo conversationInfo : _conversations.values()) {
      if (!conversationInfo._unseenMessages.isEmpty()) {
        return true;
      }
    }
    return false;
  }

  public synchronized boolean containsJid(Jid jid) {
    return _conversations.containsKey(jid);
  }

  public synchronized Optional<ConversationInfo> retrieveConversationInfo(Jid jid) {
    ConversationInfo conversationInfo = _conversations.get(jid);
    return conversationInfo == null ? Optional.<ConversationInfo>absent() : Optional.of(conversationInfo.copy());
  }

  public synchronized boolean hasAvatarForJid(Jid jid) {
    ConversationInfo conversationInfo = _conversations.get(jid);
    return conversationInfo != null && conversationInfo._conversationEndpointAvatar != null;
  }

  /**
   * Starts a conversation with its first message; the message carries the conversation's name and
   * avatar url, and the label is shown under the name (the member count of a group).
   */
  public synchronized void createEntry(NotificationMessage message, String label) {
    // Replaces any conversation already held for this jid, and its messages with it; the new one
    // starts as not notified.
    ConversationInfo conversationInfo = new ConversationInfo(message.getConversationJid(), message.getConversationName(),
        message.getConversationAvatarUrl(), label);
    conversationInfo._unseenMessages.add(message);
    _conversations.put(message.getConversationJid(), conversationInfo);
    save();
  }

  /**
   * Adds a message to its conversation. False when there is no such conversation or the message
   * is already there.
   */
  public synchronized boolean updateEntry(NotificationMessage message) {
    ConversationInfo conversationInfo = _conversations.get(message.getConversationJid());
    if (conversationInfo == null) {
      return false;
    }
    // Checks message ids before adding, so a message delivered twice is not counted twice.
    for (NotificationMessage unseen : conversationInfo._unseenMessages) {
      if (unseen.getMessageId().equals(message.getMessageId())) {
        return false;
      }
    }
    // The add also fails when the set already holds a message that compares equal under the set's
    // ordering.
    if (!conversationInfo._unseenMessages.add(message)) {
      return false;
    }
    // A new message makes the conversation count as news again for the notifier.
    conversationInfo._notified = false;
    save();
    return true;
  }

  /**
   * Removes the messages of a conversation whose sids are in the list; true when any was removed.
   */
  public synchronized boolean updateDeletionEntry(Jid jid, List<String> deletedMessageSids) {
    ConversationInfo conversationInfo = _conversations.get(jid);
    if (conversationInfo == null || deletedMessageSids == null) {
      return false;
    }
    boolean removed = false;
    for (Iterator<NotificationMessage> iterator = conversationInfo._unseenMessages.iterator(); iterator.hasNext(); ) {
      // Matched by sid; sids not found in this conversation are ignored.
      if (deletedMessageSids.contains(iterator.next().getMessageId().getSid())) {
        iterator.remove();
        removed = true;
      }
    }
    if (removed) {
      save();
    }
    return removed;
  }

  /**
   * Removes the messages of a conversation up to and including the one with the given sid, as
   * when the user has read the chat up to it elsewhere; true when any was removed.
   */
  public synchronized boolean removeMessagesUpto(Jid jid, String sid) {
    ConversationInfo conversationInfo = _conversations.get(jid);
    if (conversationInfo == null) {
      return false;
    }
    // Example: with sid time 1000, messages at 900 and 1000 are removed and one at 1100 stays. The
    // sid itself is also matched directly.
    long readUpTo = SidUtils.getTimeStampFromSid(sid);
    boolean removed = false;
    for (Iterator<NotificationMessage> iterator = conversationInfo._unseenMessages.iterator(); iterator.hasNext(); ) {
      NotificationMessage message = iterator.next();
      if (message.getMessageId().getSid().equals(sid) || SidUtils.getTimeStampFromSid(message.getMessageId().getSid()) <= readUpTo) {
        iterator.remove();
        removed = true;
      }
    }
    if (removed) {
      save();
    }
    return removed;
  }

  /**
   * Removes, in every conversation, the messages sent at or before the timestamp.
   */
  public synchronized void removeAllMessageBefore(long timestamp) {
    boolean removed = false;
    for (ConversationInfo conversationInfo : _conversations.values()) {
      for (Iterator<NotificationMessage> iterator = conversationInfo._unseenMessages.iterator(); iterator.hasNext(); ) {
        // Compares each message's own timestamp, not the time in its sid.
        if (iterator.next().getTimestamp() <= timestamp) {
          iterator.remove();
          removed = true;
        }
      }
    }
    if (removed) {
      save();
    }
  }

  public synchronized void clearNotificationsForJid(Jid jid) {
    ConversationInfo conversationInfo = _conversations.get(jid);
    // Only writes when there was something to clear; the conversation stays, so the notifier can
    // see it empty.
    if (conversationInfo != null && !conversationInfo._unseenMessages.isEmpty()) {
      conversationInfo._unseenMessages.clear();
      save();
    }
  }

  public synchronized void clearAllNotifications() {
    for (ConversationInfo conversationInfo : _conversations.values()) {
      conversationInfo._unseenMessages.clear();
    }
    // Saves even when nothing changed; the emptied conversations stay until
    // markAllConversationsAsNotified.
    save();
  }

  /**
   * Called once the notifier has shown the state: every conversation counts as notified, and the
   * ones left without messages are dropped.
   */
  public synchronized void markAllConversationsAsNotified() {
    // Removing through the values iterator also removes the entry from the map.
    for (Iterator<ConversationInfo> iterator = _conversations.values().iterator(); iterator.hasNext(); ) {
      ConversationInfo conversationInfo = iterator.next();
      if (conversationInfo._unseenMessages.isEmpty()) {
        iterator.remove();
      } else {
        conversationInfo._notified = true;
      }
    }
    save();
  }

  /**
   * Sets the name and avatar url of a conversation from a contact or group update; true when
   * either changed. A new avatar url drops the old avatar bitmap.
   */
  public synchronized boolean updateConversationInfo(Jid jid, String name, String avatarUrl) {
    ConversationInfo conversationInfo = _conversations.get(jid);
    if (conversationInfo == null) {
      return false;
    }
    boolean changed = false;
    // A null or empty name is ignored, as is a null url.
    if (name != null && !name.isEmpty() && !name.equals(conversationInfo._conversationEndpointName)) {
      conversationInfo._conversationEndpointName = name;
      changed = true;
    }
    if (avatarUrl != null && !avatarUrl.equals(conversationInfo._conversationEndpointAvatarUrl)) {
      conversationInfo._conversationEndpointAvatarUrl = avatarUrl;
      // Dropping the bitmap keeps the old picture from showing under the new url; hasAvatarForJid
      // turns false until a new bitmap arrives.
      conversationInfo._conversationEndpointAvatar = null;
      changed = true;
    }
    if (changed) {
      save();
    }
    return changed;
  }

  /**
   * Sets the avatar bitmap fetched for an url, unless the conversation has since moved to another
   * url; true when it was set.
   */
  public synchronized boolean updateAvatarIfUrlMatches(Jid jid, String avatarUrl, Bitmap avatar) {
    ConversationInfo conversationInfo = _conversations.get(jid);
    // Objects.equal also matches when both urls are null. Bitmaps are never saved, so setting one
    // needs no save.
    if (conversationInfo == null || avatar == null
        || !Objects.equal(avatarUrl, conversationInfo._conversationEndpointAvatarUrl)) {
      return false;
    }
    conversationInfo._conversationEndpointAvatar = avatar;
    return true;
  }

  public synchronized void chatOpenedFor(Jid jid) {
    _openedChats.add(jid);
  }

  public synchronized void chatClosedFor(Jid jid) {
    _openedChats.remove(jid);
  }

  public synchronized boolean isChatOpened(Jid jid) {
    return _openedChats.contains(jid);
  }

  public synchronized boolean isMessageMaskingRequested() {
    return _messageMaskingRequested;
  }

  public synchronized void setRequestMessageMasking(boolean requestMessageMasking) {
    _messageMaskingRequested = requestMessageMasking;
  }

  private void load() {
    // A missing key means nothing was stored, and the state starts empty.
    String json = _preferences.getString(KEY_CONVERSATIONS, null);
    if (json == null) {
      return;
    }
    try {
      // The TypeToken lets Gson read the generic list type.
      List<StoredConversation> stored = _gson.fromJson(json, new TypeToken<List<StoredConversation>>() {}.getType());
      if (stored == null) {
        return;
      }
      for (StoredConversation storedConversation : stored) {
        // Entries without a jid are skipped, since they cannot be keyed.
        if (storedConversation.jid == null) {
          continue;
        }
        ConversationInfo conversationInfo = new ConversationInfo(storedConversation.jid, storedConversation.name,
            storedConversation.avatarUrl, storedConversation.label);
        conversationInfo._notified = storedConversation.notified;
        if (storedConversation.messages != null) {
          conversationInfo._unseenMessages.addAll(storedConversation.messages);
        }
        _conversations.put(storedConversation.jid, conversationInfo);
      }
    } catch (JsonParseException e) {
      _logger.warn("dropping unreadable notification state", e);
      // Removing the unreadable JSON stops every later start from failing on it again;
      // conversations read before the failure are kept.
      _preferences.edit().remove(KEY_CONVERSATIONS).apply();
    }
  }

  private void save() {
    // Rewrites the whole state on each change; apply writes to disk in the background.
    List<StoredConversation> stored = new ArrayList<>(_conversations.size());
    for (ConversationInfo conversationInfo : _conversations.values()) {
      StoredConversation storedConversation = new StoredConversation();
      storedConversation.jid = conversationInfo._conversationEndpointJid;
      storedConversation.name = conversationInfo._conversationEndpointName;
      storedConversation.avatarUrl = conversationInfo._conversationEndpointAvatarUrl;
      storedConversation.label = conversationInfo._label;
      storedConversation.notified = conversationInfo._notified;
      storedConversation.messages = new ArrayList<>(conversationInfo._unseenMessages);
      stored.add(storedConversation);
    }
    _preferences.edit().putString(KEY_CONVERSATIONS, _gson.toJson(stored)).apply();
  }

  /**
   * SerializedName fixes the JSON keys, so renaming a field does not orphan data already stored.
   */
  private static class StoredConversation {
    @SerializedName("jid")
    Jid jid;
    @SerializedName("name")
    String name;
    @SerializedName("avatarUrl")
    String avatarUrl;
    @SerializedName("label")
    String label;
    @SerializedName("notified")
    boolean notified;
    @SerializedName("messages")
    List<NotificationMessage> messages;
  }

  /**
   * One conversation of the notification. Instances handed out are copies, so the notification
   * contents built from them do not change under them.
   */
  public static class ConversationInfo {
    private final Jid _conversationEndpointJid;
    private String _conversationEndpointName;
    private String _conversationEndpointAvatarUrl;
    private Bitmap _conversationEndpointAvatar;
    private final String _label;
    /**
     * Sorted by NotificationMessage's natural order, oldest first, which is what
     * getLastMessageTime relies on.
     */
    private final TreeSet<NotificationMessage> _unseenMessages = new TreeSet<>();
    private boolean _notified = false;

    ConversationInfo(Jid conversationEndpointJid, String conversationEndpointName, String conversationEndpointAvatarUrl, String label) {
      _conversationEndpointJid = conversationEndpointJid;
      _conversationEndpointName = conversationEndpointName;
      _conversationEndpointAvatarUrl = conversationEndpointAvatarUrl;
      _label = label;
    }

    /**
     * The copy has its own message set, but the messages and the bitmap are the same objects as in
     * the original.
     */
    ConversationInfo copy() {
      ConversationInfo copy = new ConversationInfo(_conversationEndpointJid, _conversationEndpointName, _conversationEndpointAvatarUrl, _label);
      copy._conversationEndpointAvatar = _conversationEndpointAvatar;
      copy._unseenMessages.addAll(_unseenMessages);
      copy._notified = _notified;
      return copy;
    }

    long getLastMessageTime() {
      // An empty conversation returns -1, which puts it after all others in getUnseenMessages.
      return _unseenMessages.isEmpty() ? -1L : _unseenMessages.last().getTimestamp();
    }

    public Jid getConversationEndpointJid() {
      return _conversationEndpointJid;
    }

    public String getConversationEndpointName() {
      return _conversationEndpointName;
    }

    public String getConversationEndpointAvatarUrl() {
      return _conversationEndpointAvatarUrl;
    }

    public Bitmap getConversationEndpointAvatar() {
      return _conversationEndpointAvatar;
    }

    public String getLabel() {
      return _label;
    }

    public Jid.JidType getType() {
      return _conversationEndpointJid.getJidType();
    }

    /**
     * The unseen messages, oldest first.
     */
    public SortedSet<NotificationMessage> getUnseenMessages() {
      // A read-only view of this object's own set; on a copy it reflects only that copy.
      return Collections.unmodifiableSortedSet(_unseenMessages);
    }

    public boolean isNotified() {
      return _notified;
    }

    @Override
    public String toString() {
      return "ConversationInfo(" + _conversationEndpointJid + ", " + _unseenMessages.size() + " unseen, notified=" + _notified + ")";
    }
  }
}
