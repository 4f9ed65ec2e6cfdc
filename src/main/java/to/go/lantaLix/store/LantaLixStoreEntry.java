/*
 * Holds one conversation's summary row. It pairs the latest message (ids, text, direction,
 * receipt, attributes) with per-conversation state such as read and mention times, the notify
 * setting, pin priority and the guest and deactivated flags. Static factories build entries for a
 * one-to-one message, a group message, or an empty contact or group with no message, deriving the
 * read time, mention times and closed flag from the message. updateLastMsgFrom folds a newer entry
 * into an existing one and keeps the larger value of each time that must not go backward. The
 * unread checks compare mention times with the last read time.
 */
package to.go.lantaLix.store;

import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.group.GroupChangeAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.businessObjects.message.mention.MentionType;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import org.json.JSONException;
import org.json.JSONObject;

import to.go.pellevio.businessObjects.NotifyOn;
import to.go.evtavia.businessObjects.GroupChangeAttr;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class LantaLixStoreEntry {

    private static final Logger _logger = LoggerFactory.getTrimmer(LantaLixStoreEntry.class, "last-chat-msg");
    private final Jid _conversationJid;
    private final String _avatar;
    private final Jid _groupJid;
    private final String _groupName;
    private String _sid;
    private String _msgText;
    /**
     * Never null after construction, because a null passed in is replaced with an empty
     * JSONObject.
     */
    private JSONObject _attributes;
    private Direction _direction;
    private ReceiptType _receiptType;
    private long _timestamp;
    private long _lastActiveTimestamp;
    /**
     * The factories set this from the message: it is true when the text is null or empty, and
     * always true for empty entries.
     */
    private boolean _closed;
    private String _cid;
    /**
     * Mention times count as unread only when they are later than this value.
     */
    private long _timeLastReadByUser;
    private long _timeLastMentioned;
    private long _timeLastAllMentioned;
    private long _timeLastOnlineMentioned;
    private Jid _contactJid;
    private String _contactName;
    private int _affiliateCount;
    private NotifyOn _notifyOn;
    private String _sendAsName;
    private boolean _guest = false;
    /**
     * 0 means unpinned; isPinnedChat treats any positive value as pinned.
     */
    private int _pinnedPriority = 0;
    private boolean _deactivated = false;

    public LantaLixStoreEntry(Jid conversationJid, Jid contactJid, String contactName, String avatar, Jid groupJid, String groupName, int affiliateCount, String cid, String sid,
                                  long timestamp, String msgText, Direction direction, ReceiptType receiptType, NotifyOn notifyOn,
                                  long lastActiveTimestamp, boolean closed, JSONObject attributes, long timeLastReadByUser, long timeLastMentioned,
                                  long timeLastAllMentioned, long timeLastOnlineMentioned, String sendAsName, boolean isGuest,
                                  int pinnedPriority, boolean deactivated) {
        _conversationJid = conversationJid;
        _contactJid = contactJid;
        _contactName = contactName;
        _avatar = avatar;
        _groupJid = groupJid;
        _groupName = groupName;
        _affiliateCount = affiliateCount;
        _lastActiveTimestamp = lastActiveTimestamp;
        _cid = cid;
        _sid = sid;
        _timestamp = timestamp;
        _msgText = msgText;
        _direction = direction;
        _receiptType = receiptType;
        _notifyOn = notifyOn;
        _closed = closed;
        _timeLastReadByUser = timeLastReadByUser;
        _timeLastMentioned = timeLastMentioned;
        _timeLastAllMentioned = timeLastAllMentioned;
        _timeLastOnlineMentioned = timeLastOnlineMentioned;

        if(attributes == null) {
            /*
            we cant just set _attributes = attributes here since we want to ensure attribute
            data will never be null to all app layer modules
             */
            attributes = new JSONObject();
        }

        _attributes = attributes;
        _sendAsName = sendAsName;
        _guest = isGuest;
        _pinnedPriority = pinnedPriority;
        _deactivated = deactivated;
    }

    public Jid getConversationJid() {
        return _conversationJid;
    }

    public String getAvatar() {
        return _avatar;
    }

    public Jid getGroupJid() {
        return _groupJid;
    }

    public String getGroupName() {
        return _groupName;
    }

    public Jid getContactJid() {
        return _contactJid;
    }

    public String getContactName() {
        return _contactName;
    }

    public int getAffiliateCount() {
        return _affiliateCount;
    }

    public NotifyOn getNotifyOn() {
        return _notifyOn;
    }

    public String getCid() {
        return _cid;
    }

    public String getSid() {
        return _sid;
    }

    public long getTimestamp() {
        return _timestamp;
    }

    public String getMsgText() {
        return _msgText;
    }

    public JSONObject getAttributes() {
        return _attributes;
    }

    public Direction getDirection() {
        return _direction;
    }

    public ReceiptType getReceiptType() {
        return _receiptType;
    }

    public long getLastActiveTimestamp() {
        return _lastActiveTimestamp;
    }

    public boolean isClosed() {
        return _closed;
    }

    public long getTimeLastReadByUser() {
        return _timeLastReadByUser;
    }

    public long getTimeLastMentioned() {
        return _timeLastMentioned;
    }

    public long getTimeLastAllMentioned() {
        return _timeLastAllMentioned;
    }

    public long getTimeLastOnlineMentioned() {
        return _timeLastOnlineMentioned;
    }

    public String getSendAsName() {
        return _sendAsName;
    }

    public boolean isGuest() {
        return _guest;
    }

    public int getPinnedPriority() {
        return _pinnedPriority;
    }

    public boolean isDeactivated() {
        return _deactivated;
    }

    public Jid getSenderJid() {
        return getContactJid();
    }

    public String getSenderName() {
        return getContactName();
    }

    /**
     * Example: a mention at 5000 with the last read at 4000 gives true. Once the read time reaches
     * 5000 it gives false, since equal times do not count.
     */
    public boolean isSelfMentionUnread() {
        return _timeLastMentioned > _timeLastReadByUser;
    }

    public boolean isAllMentionUnread() {
        return _timeLastAllMentioned > _timeLastReadByUser;
    }

    /**
     * Both conditions must hold: the online mention is newer than the last read, and no more than
     * allowedTimeGap milliseconds have passed since it. With a mention at 1000, a read at 500 and
     * a gap of 600, the result is true at time 1500 (500 elapsed) and false at 1700 (700 elapsed).
     */
    public boolean isOnlineMentionUnread(long allowedTimeGap) {
        return (_timeLastOnlineMentioned > _timeLastReadByUser && (System.currentTimeMillis() - _timeLastOnlineMentioned <= allowedTimeGap));
    }

    public boolean isPinnedChat() {
        return _pinnedPriority > 0;
    }

    /**
     * The contact serves as both conversation and sender, with no group, ALL_MESSAGES and no
     * mentions. The last active time equals the message time, and the chat is closed when the text
     * is null or empty.
     */
    public static LantaLixStoreEntry getIndiChatMsg(Jid contactJid, String contactName, String avatar, String cid, String sid, long timestamp, String msgText,
                                                       Direction direction, ReceiptType receiptType, String sendAsName, boolean isGuest, boolean isDeactivated) {
        String sendAsNullOrName = sendAsName;
        boolean isMsgTextEmpty = Strings.isNullOrEmpty(msgText);
        // A message from the other side that is already marked READ counts as read up to its own
        // time. Any other message leaves the read time at 0.
        long timeLastReadByUser = ((receiptType == ReceiptType.READ && direction == Direction.SENT_BY_OTHER) ? timestamp : 0);
        JSONObject attr = getJSONFromAttributeMap(null);
        return new LantaLixStoreEntry(contactJid, contactJid, contactName, avatar, null, null, 0, cid, sid, timestamp, msgText, direction, receiptType, NotifyOn.ALL_MESSAGES, timestamp, isMsgTextEmpty, attr, timeLastReadByUser, 0, 0, 0, sendAsNullOrName, isGuest, 0, isDeactivated);
    }

    /**
     * Only the group change, mention and send-as attributes shape the derived fields. Guest, pin
     * priority and deactivated always start as false, 0 and false.
     */
    public static LantaLixStoreEntry getGroupChatMsg(Jid groupJid, String groupName, int affiliateCount, NotifyOn notifyOn, String avatar, Jid contactJid, String contactName, String cid, String sid, long timestamp, String msgText, Direction direction, ReceiptType receiptType, GroupChangeAttribute groupChangeAttribute, MentionAttribute mentionAttribute, SendAsAttribute sendAsAttribute, boolean isContentExpired) {
        boolean isMsgTextEmpty = Strings.isNullOrEmpty(msgText);

        HashMap<String, String> attrMap = null;
        if (groupChangeAttribute != null) {
            attrMap = (HashMap<String, String>) GroupChangeAttr.addGroupChangeAttributes(null, groupChangeAttribute);
            // For a group change message the closed flag ignores the text: it is true unless the
            // content has expired.
            isMsgTextEmpty = !isContentExpired;
        }
        JSONObject attr = getJSONFromAttributeMap(attrMap);

        long timeLastMentioned = 0L;
        long timeLastAllMentioned = 0L;
        long timeLastOnlineMentioned = 0L;
        // Only messages from others can set mention times, and each is set to the message
        // timestamp. Several self mentions of different types can set more than one time. A
        // mention whose type is absent, or is neither ONLINE nor ALL, counts as a personal
        // mention.
        if (direction == Direction.SENT_BY_OTHER && mentionAttribute != null && mentionAttribute.getSelfMentions().isPresent()) {
            for (Mention mention : (List<Mention>) mentionAttribute.getSelfMentions().get()) {
                if (MentionType.ONLINE == mention.getMentionType().orNull()) {
                    timeLastOnlineMentioned = timestamp;
                } else if (MentionType.ALL == mention.getMentionType().orNull()) {
                    timeLastAllMentioned = timestamp;
                } else {
                    timeLastMentioned = timestamp;
                }
            }
        }

        long timeLastReadByUser = (receiptType == ReceiptType.READ && direction == Direction.SENT_BY_OTHER) ? timestamp : 0;
        // Without a send-as attribute the name stays null.
        String sendAsName = sendAsAttribute != null ? sendAsAttribute.getName() : null;
        return new LantaLixStoreEntry(groupJid, contactJid, contactName, avatar, groupJid, groupName, affiliateCount, cid, sid, timestamp, msgText, direction, receiptType, notifyOn, timestamp, isMsgTextEmpty, attr, timeLastReadByUser, timeLastMentioned, timeLastAllMentioned, timeLastOnlineMentioned, sendAsName, false, 0, false);
    }

    /**
     * There is no message yet: ids, text, direction and receipt are null, every time is 0 and the
     * entry is closed. The null attributes become an empty JSONObject in the constructor.
     */
    public static LantaLixStoreEntry getEmptyContactEntry(Jid contactJid, String contactName, boolean isGuest, String avatar) {
        return new LantaLixStoreEntry(contactJid, contactJid, contactName, avatar, null, null, 0, null, null, 0, null, null, null, NotifyOn.ALL_MESSAGES, 0, true, null, 0, 0, 0, 0, null, isGuest, 0, false);
    }

    public static LantaLixStoreEntry getEmptyGroupEntry(Jid groupJid, String groupName, int affiliateCount, NotifyOn notifyOn, String avatar) {
        // Contact jid and name stay null because there is no sender yet.
        return new LantaLixStoreEntry(groupJid, null, null, avatar, groupJid, groupName, affiliateCount, null, null, 0, null, null, null, notifyOn, 0, true, null, 0, 0, 0, 0, null, false, 0, false);
    }

    /**
     * The last message fields are copied as they stand, with no check that the incoming message is
     * newer. The attributes object then becomes shared by both entries rather than copied.
     */
    public void updateLastMsgFrom(LantaLixStoreEntry lantaLixStoreEntry) {
        _cid = lantaLixStoreEntry._cid;
        _sid = lantaLixStoreEntry._sid;
        _timestamp = lantaLixStoreEntry._timestamp;
        _msgText = lantaLixStoreEntry._msgText;
        _direction = lantaLixStoreEntry._direction;
        _receiptType = lantaLixStoreEntry._receiptType;
        _attributes = lantaLixStoreEntry._attributes;

        // Sender and mention times come from the incoming entry only for groups.
        if (_conversationJid.getJidType() == Jid.JidType.GROUP) {
            // update user details if conversationJid is group
            _contactJid = lantaLixStoreEntry._contactJid;
            _contactName = lantaLixStoreEntry._contactName;
            // Mention times only move forward: an existing 3000 and an incoming 0 keep 3000, so a
            // message without mentions never clears an unread mention. For one-to-one chats the
            // sender and the mention times are left unchanged.
            _timeLastMentioned = (_timeLastMentioned < lantaLixStoreEntry._timeLastMentioned) ? lantaLixStoreEntry._timeLastMentioned : _timeLastMentioned;
            _timeLastAllMentioned = (_timeLastAllMentioned < lantaLixStoreEntry._timeLastAllMentioned) ? lantaLixStoreEntry._timeLastAllMentioned : _timeLastAllMentioned;
            _timeLastOnlineMentioned = (_timeLastOnlineMentioned < lantaLixStoreEntry._timeLastOnlineMentioned) ? lantaLixStoreEntry._timeLastOnlineMentioned : _timeLastOnlineMentioned;
        }

        // The last active time also keeps the larger value, so a stale entry cannot roll it back.
        _lastActiveTimestamp = (_lastActiveTimestamp < lantaLixStoreEntry._lastActiveTimestamp) ? lantaLixStoreEntry._lastActiveTimestamp : _lastActiveTimestamp;
        // update timeReadByUser if greater than this value
        _timeLastReadByUser = (_timeLastReadByUser < lantaLixStoreEntry._timeLastReadByUser) ? lantaLixStoreEntry._timeLastReadByUser : _timeLastReadByUser;

        // These four fields are replaced outright. An entry from getGroupChatMsg carries pin
        // priority 0 and deactivated false, and those values overwrite what was here. This method
        // does not touch closed, the notify setting, names, avatar or affiliate count.
        _sendAsName = lantaLixStoreEntry.getSendAsName();

        _guest = lantaLixStoreEntry._guest;

        _pinnedPriority = lantaLixStoreEntry._pinnedPriority;

        _deactivated = lantaLixStoreEntry._deactivated;
    }

    @Override
    public String toString() {
        // Needs a non-null conversation jid, as does updateLastMsgFrom.
        return _conversationJid.getFullJid();
    }

    public String getAttributesAsString() {
        return _attributes.toString();
    }

    /**
     * Reads the group change back out of the same attributes that getGroupChatMsg filled.
     */
    public GroupChangeAttribute getGroupChangeAttribute() {
        return GroupChangeAttr.getGroupChangeAttribute(_attributes);
    }

    /**
     * A null map yields an empty object. Each map entry is added as a string pair; an entry whose
     * put throws is logged and skipped, and the rest are still added.
     */
    private static JSONObject getJSONFromAttributeMap(Map<String, String> attrMap) {
        JSONObject jsonObject = new JSONObject();

        if (attrMap == null) {
            jsonObject = new JSONObject();
        }
        if (attrMap != null) {
            for (Map.Entry<String, String> entry : attrMap.entrySet()) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    _logger.error("Error parsing attrMap: {}", e);
                }
            }
        }
        return jsonObject;
    }

    public void setTimestamp(long timestamp) {
        _timestamp = timestamp;
    }

    public void setReceiptType(ReceiptType receiptType) {
        _receiptType = receiptType;
    }

    public void setLastActiveTimestamp(long lastActiveTimestamp) {
        _lastActiveTimestamp = lastActiveTimestamp;
    }

    public void setClosed(boolean closed) {
        _closed = closed;
    }

    public void setTimeLastReadByUser(long timeLastReadByUser) {
        _timeLastReadByUser = timeLastReadByUser;
    }

    public void setTimeLastMentioned(long timeLastMentioned) {
        _timeLastMentioned = timeLastMentioned;
    }

    public void setTimeLastAllMentioned(long timeLastAllMentioned) {
        _timeLastAllMentioned = timeLastAllMentioned;
    }

    public void setTimeLastOnlineMentioned(long timeLastOnlineMentioned) {
        _timeLastOnlineMentioned = timeLastOnlineMentioned;
    }

    public void setPinnedPriority(int pinnedPriority) {
        _pinnedPriority = pinnedPriority;
    }

    public void setDeactivated(boolean deactivated) {
        _deactivated = deactivated;
    }
}
