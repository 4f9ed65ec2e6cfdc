/*
 * Holds one chat message with its endpoints, ids, text and optional attributes. The three static
 * factories fill in the attributes each kind of chat uses and pass null for the rest. Each factory
 * and the twenty-argument constructor chain into the full constructor, which assigns every field
 * and then normalises the text. Hashing uses only the MessageId, whose own equality compares only
 * the cid. Receipt, text, timestamp and the other settable attributes can change after
 * construction without affecting identity.
 */
package olympus.clients.messaging.businessObjects.message;

import com.google.common.base.Strings;

import lombok.Getter;
import lombok.Setter;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.SidUtils;
import olympus.clients.messaging.businessObjects.group.GroupAttribute;
import olympus.clients.messaging.businessObjects.group.GroupChangeAttribute;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

/**
 * A chat message as the client holds it. Identity (equals/hashCode) rests on the message id,
 * direction and remote endpoint, so the setters for text, attachments, mentions, WelriRa, edit
 * time, receipt and timestamp never change equality.
 */
public class Message {
    /**
     * The other side of the conversation. equals compares it, and isIncomingNotFromPeer checks its
     * bare jid against the sender's.
     */
    private final Jid _remoteEndpointJid;
    @Getter
    private final Jid _senderJid;
    /**
     * Raw stored time, replaced by setTimestamp. getTime does not return it directly; it hands it
     * to SidUtils together with the sid.
     */
    @Getter
    private long _time;
    @Getter
    private final MessageId _messageId;
    @Getter
    private final String _integrationId;
    @Getter @Setter
    private String _messageText;
    @Getter
    private final Direction _direction;
    /**
     * The only field here changed through updateReceipt; isUnreadByMe and isUnsent read it.
     */
    @Getter
    private ReceiptType _receiptType;
    @Getter
    private final GroupAttribute _groupAttribute;
    @Getter
    private final GroupChangeAttribute _groupChangeAttribute;
    @Getter @Setter
    private MentionAttribute _mentionAttribute;
    @Getter
    private final NotificationAttribute _notificationAttribute;
    /**
     * Only the full constructor accepts this; the twenty-argument constructor and all three
     * factories leave it null.
     */
    @Getter
    private final SendingAttribute _sendingAttribute;
    @Getter
    private final SendAsAttribute _sendAsAttribute;
    @Getter @Setter
    private AttachmentsAttribute _attachmentsAttribute;
    @Getter @Setter
    private WelriRaAttribute _welriRaAttribute;
    /**
     * Boxed so that a message that was never edited can hold null.
     */
    @Getter @Setter
    private Long _editedOn;
    @Getter
    private final boolean _selectivelyVisible;
    @Getter
    private final PseudoChannelAttribute _pseudoChannelAttribute;
    @Getter
    String _replyOf;
    /**
     * Set only through the constructors; every factory passes null.
     */
    @Getter
    private String _messageJson;

    public SendingAttribute getSendingAttribute() {
        return _sendingAttribute;
    }

    public MessageId getMessageId() {
        return _messageId;
    }

    /**
     * Builds a one-to-one message. Group, group-change, mention and JSON fields are null, and this
     * is the only factory that takes a pseudo channel attribute.
     */
    public static Message getIndiChatMessage(Jid remoteEndpointJid, Jid senderJid, long time, MessageId messageId,
                                             String integrationId, String messageText, Direction direction,
                                             ReceiptType receiptType, NotificationAttribute notificationAttribute,
                                             SendAsAttribute sendAsAttribute, AttachmentsAttribute attachmentsAttribute,
                                             WelriRaAttribute welriRaAttribute, Long editedOn,
                                             boolean selectivelyVisible, PseudoChannelAttribute pseudoChannelAttribute, String replyOf) {
        return new Message(remoteEndpointJid, senderJid, time, messageId, integrationId, messageText, direction,
                           receiptType, null, null, null, notificationAttribute, sendAsAttribute,
                           attachmentsAttribute, welriRaAttribute, editedOn, selectivelyVisible,
                           pseudoChannelAttribute, replyOf, null);
    }

    /**
     * Builds a group chat message with group and mention attributes. The group-change and pseudo
     * channel attributes are null, so isGroupChange is false.
     */
    public static Message getGroupChatMessage(Jid remoteEndpointJid, Jid senderJid, long time, MessageId messageId,
                                              String integrationId, String messageText, Direction direction,
                                              ReceiptType receiptType, GroupAttribute attribute,
                                              MentionAttribute mentionAttribute,
                                              NotificationAttribute notificationAttribute, SendAsAttribute sendAsAttribute,
                                              AttachmentsAttribute attachmentsAttribute, WelriRaAttribute welriRaAttribute,
                                              Long editedOn, boolean selectivelyVisible, String replyOf) {
        return new Message(remoteEndpointJid, senderJid, time, messageId, integrationId, messageText, direction,
                           receiptType, attribute, null, mentionAttribute, notificationAttribute, sendAsAttribute,
                           attachmentsAttribute, welriRaAttribute, editedOn, selectivelyVisible, null, replyOf, null);
    }

    /**
     * Builds a group change event. Text, integration id, mentions, notification, attachments,
     * WelriRa and editedOn are all null, and selectivelyVisible is false. Because there are no
     * attachments or WelriRa, the text stays null after construction.
     */
    public static Message getGroupChangeMessage(Jid remoteEndpointJid, long time, MessageId messageId,
                                                Direction direction, ReceiptType receiptType, GroupAttribute attribute,
                                                GroupChangeAttribute groupChange, SendAsAttribute sendAsAttribute) {
        // remoteEndpointJid is passed as the sender as well, so sender and remote endpoint are the
        // same jid for these messages.
        return new Message(remoteEndpointJid, remoteEndpointJid, time, messageId, null, null, direction, receiptType, attribute,
                           groupChange, null, null, sendAsAttribute, null, null, null, false, null, null, null);
    }

    public GroupChangeAttribute getGroupChangeAttribute() {
        return _groupChangeAttribute;
    }

    public MentionAttribute getMentionAttribute() {
        return _mentionAttribute;
    }

    public GroupAttribute getGroupAttribute() {
        return _groupAttribute;
    }

    public Jid getRemoteEndpointJid() {
        return _remoteEndpointJid;
    }

    /**
     * Derives the time from the sid and the stored time through SidUtils. This value, not the raw
     * _time field, is what callers and toString see.
     */
    public long getTime() {
        return SidUtils.getTimeStampFromSid(_messageId.getSid(), _time);
    }

    /**
     * Only getGroupChangeMessage, or a direct constructor call with a non-null groupChange, makes
     * this true.
     */
    public boolean isGroupChange() {
        return _groupChangeAttribute != null;
    }

    /**
     * Delegates with sendingAttribute set to null. Note that the full constructor takes that
     * argument between notificationAttribute and sendAsAttribute, so argument positions differ
     * between the two.
     */
    public Message(Jid remoteEndpointJid, Jid senderJid, long time, MessageId messageId,
                   String integrationId, String messageText, Direction direction,
                   ReceiptType receiptType, GroupAttribute groupAttribute, GroupChangeAttribute groupChange,
                   MentionAttribute mentionAttribute, NotificationAttribute notificationAttribute, SendAsAttribute sendAsAttribute,
                   AttachmentsAttribute attachmentsAttribute, WelriRaAttribute welriRaAttribute, Long editedOn,
                   boolean selectivelyVisible, PseudoChannelAttribute pseudoChannelAttribute, String replyOf, String messageJson) {
        this(remoteEndpointJid, senderJid, time, messageId, integrationId, messageText, direction, receiptType,
             groupAttribute, groupChange, mentionAttribute, notificationAttribute, null, sendAsAttribute,
             attachmentsAttribute, welriRaAttribute, editedOn, selectivelyVisible, pseudoChannelAttribute, replyOf, messageJson);
    }

    public Message(Jid remoteEndpointJid, Jid senderJid, long time, MessageId messageId,
                   String integrationId, String messageText, Direction direction, ReceiptType receiptType,
                   GroupAttribute groupAttribute, GroupChangeAttribute groupChange, MentionAttribute mentionAttribute,
                   NotificationAttribute notificationAttribute, SendingAttribute sendingAttribute,
                   SendAsAttribute sendAsAttribute, AttachmentsAttribute attachmentsAttribute,
                   WelriRaAttribute welriRaAttribute, Long editedOn, boolean selectivelyVisible,
                   PseudoChannelAttribute pseudoChannelAttribute,
                   String replyOf, String messageJson) {
        _remoteEndpointJid = remoteEndpointJid;
        _senderJid = senderJid;
        _time = time;
        _messageId = messageId;
        _integrationId = integrationId;
        _messageText = messageText;
        _direction = direction;
        _receiptType = receiptType;
        _groupAttribute = groupAttribute;
        _groupChangeAttribute = groupChange;
        _mentionAttribute = mentionAttribute;
        _notificationAttribute = notificationAttribute;
        _sendingAttribute = sendingAttribute;
        _sendAsAttribute = sendAsAttribute;
        _attachmentsAttribute = attachmentsAttribute;
        _welriRaAttribute = welriRaAttribute;
        _editedOn = editedOn;
        _selectivelyVisible = selectivelyVisible;
        _pseudoChannelAttribute = pseudoChannelAttribute;
        _replyOf = replyOf;
        _messageJson = messageJson;

        // This must run after the text, attachments and WelriRa fields are assigned, since it
        // reads all three.
        wrapMessageTextIfRequired();
    }

    /**
     * True only when the other side sent the message and its receipt is anything but READ; for
     * example, SENT_BY_OTHER with DELIVERED counts as unread. Direction and receipt must be
     * non-null, because equals is called on them.
     */
    public boolean isUnreadByMe() {
        return getDirection().equals(Direction.SENT_BY_OTHER) && !getReceiptType().equals(ReceiptType.READ);
    }

    /**
     * Compares bare jids, so resources are ignored. For example, with remote a@x/r1, sender b@x/r2
     * gives true, while sender a@x/r2 gives false.
     */
    public boolean isIncomingNotFromPeer() {
        return getDirection() == Direction.SENT_BY_OTHER && !getRemoteEndpointJid().getBareJid().equals(getSenderJid().getBareJid());
    }

    public boolean isUnsent() {
        return getReceiptType().equals(ReceiptType.SENDING);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Message message = (Message)o;
        // MessageId equality compares only the cid. A locally created copy without a sid therefore
        // matches the server's copy that carries one.
        if (!this._messageId.equals(message.getMessageId())) {
            result = false;
        } else if (_direction != message.getDirection()) {
            result = false;
        } else if (!_remoteEndpointJid.equals(message.getRemoteEndpointJid())) {
            result = false;
        }
        return result;
    }

    public void updateReceipt(ReceiptType receipt) {
        _receiptType = receipt;
    }

    /**
     * MessageId already turns an empty sid into null, so in practice this tests whether a sid is
     * set.
     */
    public boolean isServerMessage() {
        return !Strings.isNullOrEmpty(_messageId.getSid());
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because messages that are equal always have equal MessageIds.
        return _messageId.hashCode();
    }

    public void setTimestamp(long time) {
        _time = time;
    }

    // Messages with attachments or WelriRa always carry a non-null text
    private void wrapMessageTextIfRequired() {
        // Only a null text is replaced, and an existing text is kept. For example, null text with
        // an attachment becomes "", while null text with neither attachments nor WelriRa stays
        // null.
        if (_messageText == null && hasRichContent()) {
            _messageText = "";
        }
    }

    private boolean hasRichContent() {
        return _attachmentsAttribute != null || _welriRaAttribute != null;
    }

    @Override
    public String toString() {
        // Prints the derived getTime() rather than the raw _time, and leaves out the message text
        // and JSON.
        return "Message(_remoteEndpointJid=" + getRemoteEndpointJid() + ", _senderJid=" + getSenderJid()
                + ", _messageId=" + getMessageId() + ", _direction=" + getDirection() + ", _groupAttribute="
                + getGroupAttribute() + ", _groupChangeAttribute=" + getGroupChangeAttribute()
                + ", _notificationAttribute=" + getNotificationAttribute() + ", _sendingAttribute="
                + getSendingAttribute() + ", _sendAsAttribute=" + getSendAsAttribute() + ", _integrationId="
                + getIntegrationId() + ", _selectivelyVisible=" + isSelectivelyVisible() + ", _pseudoChannelAttribute="
                + getPseudoChannelAttribute() + ", _editedOn=" + getEditedOn() + ", _mentionAttribute="
                + getMentionAttribute() + ", _welriRaAttribute=" + getWelriRaAttribute() + ", _attachmentsAttribute="
                + getAttachmentsAttribute() + ", _time=" + getTime() + ", _receiptType=" + getReceiptType()
                + ", _replyOf=" + getReplyOf() + ")";
    }
}
