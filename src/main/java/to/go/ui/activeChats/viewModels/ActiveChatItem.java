/*
 * Turns one chat store entry into what a chat list row displays. Most getters read the entry on
 * every call, but the last-message line is built once in the constructor and then kept. Presence
 * and group sender names come from the contacts cache, asked with CacheRepopulationStrategy.NONE,
 * so an uncached contact shows no presence and falls back to stored names. The Factory interface
 * lets callers supply the entry and the unread flag, while the other parameters are injected.
 */
package to.go.ui.activeChats.viewModels;

import EldaRel.Producer;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.common.base.Optional;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.obvelix.client.response.Presence;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.service.IGroupService;
import to.go.ui.utils.DisplayStrings;
import to.go.ui.utils.IGroupChangeMessageDisplayStrings;
import to.go.welroro.MeBot;
import to.go.zentarel.ContactsService;
import to.go.zentarel.IContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;

/**
 * One row of the chat list: who the chat is with, the last message (prefixed with who sent it),
 * when it came, and whether the chat is unread, muted or pinned. Built from the chat's store
 * entry; with isChatUnread false (e.g. in the forward list) the row never shows as unread.
 */
public class ActiveChatItem {
    private final Jid _meBotJid;
    private final Context _context;
    private final LantaLixStoreEntry _entry;
    private final boolean _isChatUnread;
    private final Producer<IContactsService> _contactsService;
    /**
     * Compared with the username of a message's sender Jid to tell the user's own messages from
     * others'.
     */
    private final String _userGuid;
    /**
     * Fixed at construction; it is a final String, so later reads of the entry never change it.
     */
    private final String _lastMessage;

    @AssistedFactory
    public interface Factory {
        ActiveChatItem create(LantaLixStoreEntry activeChatEntry, boolean isChatUnread);
    }

    @AssistedInject
    public ActiveChatItem(
        @MeBot.MeBotJid Jid meBotJid,
        Context context,
        @Assisted LantaLixStoreEntry activeChatEntry,
        IGroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings,
        @Assisted boolean isChatUnread,
        Producer<IContactsService> contactsService,
        String userGuid,
        Producer<IGroupService> groupService
    ) {
        _meBotJid = meBotJid;
        _context = context;
        _entry = activeChatEntry;
        _isChatUnread = isChatUnread;
        _contactsService = contactsService;
        _userGuid = userGuid;
        // _userGuid and _contactsService must be set before this line, because isFromOtherUser and
        // getSenderName read them here.
        _lastMessage = getLastMessage(activeChatEntry, isFromOtherUser(activeChatEntry), activeChatEntry.getDirection(),
            context, groupChangeMessageDisplayStrings);
    }

    public LantaLixStoreEntry getActiveChatEntry() {
        return _entry;
    }

    public Jid getJid() {
        return _entry.getConversationJid();
    }

    public boolean isGroup() {
        return _entry.getConversationJid().getJidType() == Jid.JidType.GROUP;
    }

    public boolean isMeBot() {
        return _entry.getConversationJid().equals(_meBotJid);
    }

    public String getName() {
        if (isGroup()) {
            String groupName = _entry.getGroupName();
            // A null or empty name falls back to a placeholder string; the same rule applies to
            // contacts below.
            return TextUtils.isEmpty(groupName) ? DisplayStrings.getUnknownGroupName(_context) : groupName;
        }
        String contactName = _entry.getContactName();
        return TextUtils.isEmpty(contactName) ? DisplayStrings.getUnknownContactName(_context) : contactName;
    }

    public String getAvatarUrl() {
        return _entry.getAvatar();
    }

    public String getLastMessage() {
        return _lastMessage;
    }

    /**
     * Time of day for a message from today, the date otherwise; empty for a chat with no message.
     */
    public String getTimestamp() {
        long timestamp = _entry.getTimestamp();
        if (timestamp <= 0) {
            return "";
        }
        // A message from today shows only the time, in the device's time zone; an older one shows
        // the day with an abbreviated month, and DateUtils adds the year when it differs from the
        // current one.
        int flags = DateUtils.isToday(timestamp)
            ? DateUtils.FORMAT_SHOW_TIME
            : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(_context, timestamp, flags);
    }

    /**
     * A message from someone else came after the user last read the chat.
     */
    public boolean isUnread() {
        // For example, with a last read time of 1000 and an entry timestamp of 1500 from another
        // sender, the row is unread. The same timestamp sent by the user is not unread, and
        // neither is a timestamp of 1000, because the comparison is strict.
        return _isChatUnread
            && _entry.getDirection() == Direction.SENT_BY_OTHER
            && _entry.getTimestamp() > _entry.getTimeLastReadByUser();
    }

    public boolean isSelfMentionUnread() {
        // The mention state comes from the entry, but the same isChatUnread flag can still hide
        // it.
        return _isChatUnread && _entry.isSelfMentionUnread();
    }

    /**
     * A group notifying the user of less than all its messages.
     */
    public boolean isMuted() {
        // A null NotifyOn counts as not muted, and so does every one-to-one chat, whatever its
        // setting.
        return isGroup() && _entry.getNotifyOn() != null && _entry.getNotifyOn() != NotifyOn.ALL_MESSAGES;
    }

    public boolean isPinned() {
        return _entry.isPinnedChat();
    }

    public boolean isDeactivated() {
        return _entry.isDeactivated();
    }

    public boolean isGuest() {
        return _entry.isGuest();
    }

    public Direction getDirection() {
        return _entry.getDirection();
    }

    public ReceiptType getReceiptType() {
        return _entry.getReceiptType();
    }

    /**
     * The contact's presence when the contacts cache knows it; groups have none.
     */
    public Presence getPresence() {
        if (isGroup()) {
            return null;
        }
        // Presence is null whenever the Optional from the contacts cache is absent.
        Optional<ContactWithPresence> contact = _contactsService.get().getCachedContactForJid(
            _entry.getConversationJid(), ContactsService.CacheRepopulationStrategy.NONE);
        return contact.isPresent() ? contact.get().getPresence() : null;
    }

    /**
     * The last message's text, prefixed "You: " when the user sent it and, in a group, with the
     * sender's name when someone else did. Group change lines carry no prefix.
     */
    protected String getLastMessage(
        LantaLixStoreEntry item,
        boolean fromOtherUser,
        Direction direction,
        Context context,
        IGroupChangeMessageDisplayStrings groupChangeMessageDisplayStrings
    ) {
        String text = DisplayStrings.getLastMessageText(item, groupChangeMessageDisplayStrings);
        // A null text is treated as empty, so this method never returns null.
        if (text == null) {
            text = "";
        }
        // Group change lines and empty texts come back bare, so an empty message never turns into
        // a lone "You: ".
        if (item.getGroupChangeAttribute() != null || TextUtils.isEmpty(text)) {
            return text;
        }
        // Direction alone decides this prefix, in groups and one-to-one chats alike; "ok" sent by
        // the user becomes the localized "You" word, a colon and "ok".
        if (direction == Direction.SENT_BY_ME) {
            return DisplayStrings.getStringYou(context) + ": " + text;
        }
        // A one-to-one message from the other side stays unprefixed, and so does a group message
        // whose sender name comes back empty.
        if (fromOtherUser && item.getConversationJid().getJidType() == Jid.JidType.GROUP) {
            String senderName = getSenderName(item);
            if (!TextUtils.isEmpty(senderName)) {
                return senderName + ": " + text;
            }
        }
        return text;
    }

    private boolean isFromOtherUser(LantaLixStoreEntry item) {
        Jid senderJid = item.getSenderJid();
        // Without a sender Jid, the entry's direction decides. With one, only the username is
        // compared with the user's guid, and direction is ignored.
        if (senderJid == null) {
            return item.getDirection() == Direction.SENT_BY_OTHER;
        }
        return !senderJid.getUsername().equals(_userGuid);
    }

    private String getSenderName(LantaLixStoreEntry item) {
        // Name order: the send-as name when set, then the cached contact's first name, then the
        // name stored on the entry.
        if (!TextUtils.isEmpty(item.getSendAsName())) {
            return item.getSendAsName();
        }
        Jid senderJid = item.getSenderJid();
        if (senderJid != null) {
            Optional<ContactWithPresence> sender = _contactsService.get().getCachedContactForJid(senderJid,
                ContactsService.CacheRepopulationStrategy.NONE);
            if (sender.isPresent()) {
                // A cached contact wins even when its first name is empty; the caller then adds no
                // prefix.
                return sender.get().getFirstName();
            }
        }
        return item.getSenderName();
    }
}
