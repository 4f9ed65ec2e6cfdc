/*
 * Holds one message as it is written to or read from the messages table, and converts both ways. A
 * Message or a cursor row becomes fields, and getContentValues turns the fields back into a row
 * for insert. Group, mention, attachment and the other attributes live in one JSONObject, built
 * from the Message through the Attr helpers and decoded by the getters on demand. MessageStore
 * uses the package-private setters and getAttributesJson when it rewrites a row. Missing strings
 * are folded: writes store '' for a missing sid, reply or JSON, and reads turn '' back into null.
 */
package to.go.lorbelix.store.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Map;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.group.GroupAttribute;
import olympus.clients.messaging.businessObjects.group.GroupChangeAttribute;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import olympus.clients.messaging.businessObjects.message.PseudoChannelAttribute;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;
import olympus.clients.messaging.businessObjects.message.SendingAttribute;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;

import org.json.JSONException;
import org.json.JSONObject;

import to.go.evtavia.businessObjects.AttachmentsAttr;
import to.go.evtavia.businessObjects.GroupAttr;
import to.go.evtavia.businessObjects.GroupChangeAttr;
import to.go.evtavia.businessObjects.MentionAttr;
import to.go.evtavia.businessObjects.NotificationAttr;
import to.go.evtavia.businessObjects.PseudoChannelAttr;
import to.go.evtavia.businessObjects.SelectivelyVisibleAttr;
import to.go.evtavia.businessObjects.SendAsAttr;
import to.go.evtavia.businessObjects.SendingAttr;
import to.go.evtavia.businessObjects.WelriRaAttr;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * One row of the messages table. The message's attributes are kept together in the attributes
 * column as one JSON object, written and read through the evtavia *Attr helpers.
 */
public class StoreMsg {
    private static final Logger _logger = LoggerFactory.getTrimmer(StoreMsg.class, "messaging");

    private final Jid _peerJid;
    private final Jid _senderJid;
    /**
     * Carries the cid and the sid; a null or empty sid marks a message not yet acked.
     */
    private final MessageId _mid;
    private final long _timestamp;
    private final Direction _direction;
    private final String _integrationId;
    private String _text;
    /**
     * The reference is fixed, but setAttachmentsAttribute changes its contents.
     */
    private final JSONObject _attributes;
    /**
     * Null when never edited; it is written as NULL so a read can tell it from a real time.
     */
    private Long _editedOn;
    private final String _replyOf;
    private final String _msgJson;
    private final boolean _failed;

    public StoreMsg(Message message) {
        this(message, false);
    }

    /**
     * failed is stored as given, taken from the caller rather than from the Message.
     */
    public StoreMsg(Message message, boolean failed) {
        _peerJid = message.getRemoteEndpointJid();
        _senderJid = message.getSenderJid();
        _mid = message.getMessageId();
        _timestamp = message.getTime();
        _direction = message.getDirection();
        _integrationId = message.getIntegrationId();
        _text = message.getMessageText();
        // Attributes the message does not carry add no keys.
        _attributes = new JSONObject(getAttributeMap(message));
        _editedOn = message.getEditedOn();
        _replyOf = message.getReplyOf();
        _msgJson = message.getMessageJson();
        _failed = failed;
    }

    /**
     * Columns are found by name, so their order in the query does not matter. peer_jid, timestamp
     * and failed are read without the missing-column check in getString, so the cursor must hold
     * those columns.
     */
    StoreMsg(Cursor cursor) {
        _peerJid = Jid.getJid(cursor.getString(cursor.getColumnIndex(MessageStore.Columns.peer_jid.name())));
        String senderJid = getString(cursor, MessageStore.Columns.sender_jid);
        // A sender that is NULL or '' falls back to the peer.
        _senderJid = Strings.isNullOrEmpty(senderJid) ? _peerJid : Jid.getJid(senderJid);
        // The stored '' sid becomes null again, so isServerMessage sees the same state as before
        // storing.
        _mid = new MessageId(getString(cursor, MessageStore.Columns.cid), Strings.emptyToNull(getString(cursor, MessageStore.Columns.sid)));
        _timestamp = cursor.getLong(cursor.getColumnIndex(MessageStore.Columns.timestamp.name()));
        // Direction.valueOf throws on a name it does not know; rows written here always hold
        // _direction.name().
        _direction = Direction.valueOf(getString(cursor, MessageStore.Columns.direction));
        _integrationId = Strings.emptyToNull(getString(cursor, MessageStore.Columns.integration_id));
        _text = getString(cursor, MessageStore.Columns.text);
        JSONObject attributes;
        try {
            // NULL or '' attributes read as an empty object. Unparseable JSON is logged and also
            // read as empty, so one bad row does not fail a whole list.
            attributes = new JSONObject(Strings.nullToEmpty(getString(cursor, MessageStore.Columns.attributes)).isEmpty()
                    ? "{}" : getString(cursor, MessageStore.Columns.attributes));
        } catch (JSONException e) {
            _logger.error("unreadable attributes for message: {}", _mid, e);
            attributes = new JSONObject();
        }
        _attributes = attributes;
        int editedOnIndex = cursor.getColumnIndex(MessageStore.Columns.edited_on.name());
        // The isNull check keeps a NULL edited_on as null rather than reading it as a number.
        _editedOn = cursor.isNull(editedOnIndex) ? null : cursor.getLong(editedOnIndex);
        _replyOf = Strings.emptyToNull(getString(cursor, MessageStore.Columns.reply_of));
        _msgJson = Strings.emptyToNull(getString(cursor, MessageStore.Columns.message_json));
        // Any value other than 1 reads as not failed.
        _failed = cursor.getInt(cursor.getColumnIndex(MessageStore.Columns.failed.name())) == 1;
    }

    private static String getString(Cursor cursor, MessageStore.Columns column) {
        int index = cursor.getColumnIndex(column.name());
        // A missing column (index -1) and a NULL both give null.
        return (index < 0 || cursor.isNull(index)) ? null : cursor.getString(index);
    }

    /**
     * The group attributes seed the map. Each later helper takes the map and returns the one to
     * keep using, so each result is reassigned before the next step.
     */
    private static HashMap<String, String> getAttributeMap(Message message) {
        HashMap<String, String> attributes = new HashMap<>();
        GroupAttribute groupAttribute = message.getGroupAttribute();
        if (groupAttribute != null) {
            // An absent sender name or group name, or a null sender JID, is passed on as null.
            attributes.putAll(GroupAttr.getGroupAttrMap(groupAttribute.getSenderName().orNull(),
                    groupAttribute.getSenderJid() != null ? groupAttribute.getSenderJid().getFullJid() : null,
                    groupAttribute.getGroupName().orNull()));
        }
        if (message.getGroupChangeAttribute() != null) {
            attributes = GroupChangeAttr.addGroupChangeAttributes(attributes, message.getGroupChangeAttribute());
        }
        if (message.getMentionAttribute() != null) {
            attributes = MentionAttr.addMentionAttributes(attributes, message.getMentionAttribute());
        }
        if (message.getNotificationAttribute() != null) {
            attributes = NotificationAttr.addNotificationAttribute(attributes, message.getNotificationAttribute());
        }
        if (message.getSendingAttribute() != null) {
            attributes = SendingAttr.addSendingAttribute(attributes, message.getSendingAttribute());
        }
        if (message.getSendAsAttribute() != null) {
            attributes = SendAsAttr.addSendAsAttribute(attributes, message.getSendAsAttribute());
        }
        if (message.getAttachmentsAttribute() != null) {
            attributes = AttachmentsAttr.addAttachmentsAttribute(attributes, message.getAttachmentsAttribute());
        }
        if (message.getWelriRaAttribute() != null) {
            attributes = WelriRaAttr.addWelriRaAttribute(attributes, message.getWelriRaAttribute());
        }
        if (message.getPseudoChannelAttribute() != null) {
            attributes = PseudoChannelAttr.addPseudoChannelAttribute(attributes, message.getPseudoChannelAttribute());
        }
        // A plain flag: only a true value adds a key.
        if (message.isSelectivelyVisible()) {
            attributes = SelectivelyVisibleAttr.addSelectivelyVisible(attributes);
        }
        return attributes;
    }

    ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // A null sid is stored as '', the same as the column default, which MessageStore reads as
        // unacked.
        values.put(MessageStore.Columns.sid.name(), Strings.nullToEmpty(_mid.getSid()));
        values.put(MessageStore.Columns.cid.name(), _mid.getCid());
        values.put(MessageStore.Columns.peer_jid.name(), _peerJid.getFullJid());
        // A null sender is stored as NULL, and the cursor constructor then reads the peer as
        // sender.
        values.put(MessageStore.Columns.sender_jid.name(), _senderJid != null ? _senderJid.getFullJid() : null);
        values.put(MessageStore.Columns.timestamp.name(), _timestamp);
        values.put(MessageStore.Columns.direction.name(), _direction.name());
        values.put(MessageStore.Columns.integration_id.name(), _integrationId);
        values.put(MessageStore.Columns.text.name(), _text);
        values.put(MessageStore.Columns.attributes.name(), _attributes.toString());
        values.put(MessageStore.Columns.edited_on.name(), _editedOn);
        // '' here is turned back into null when the row is read.
        values.put(MessageStore.Columns.reply_of.name(), Strings.nullToEmpty(_replyOf));
        values.put(MessageStore.Columns.message_json.name(), Strings.nullToEmpty(_msgJson));
        values.put(MessageStore.Columns.failed.name(), _failed ? 1 : 0);
        // Derived from the attributes on every call, so the flag matches the attachments written
        // with it.
        values.put(MessageStore.Columns.has_attachments.name(), _attributes.has(AttachmentsAttr.ATTACHMENTS_JSON.name()) ? 1 : 0);
        return values;
    }

    /**
     * A copy of the stored attributes, for the store to change and write back.
     */
    JSONObject getAttributesJson() {
        try {
            // Parsing the string gives a new object, so changes to it leave _attributes as it is
            // until the row is written back.
            return new JSONObject(_attributes.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public Jid getPeerJid() {
        return _peerJid;
    }

    public Jid getSenderJid() {
        return _senderJid;
    }

    public MessageId getMid() {
        return _mid;
    }

    public long getTimestamp() {
        return _timestamp;
    }

    public Direction getDirection() {
        return _direction;
    }

    public String getIntegrationId() {
        return _integrationId;
    }

    public String getText() {
        return _text;
    }

    void setText(String text) {
        _text = text;
    }

    public Long getEditedOn() {
        return _editedOn;
    }

    void setEditedOn(Long editedOn) {
        _editedOn = editedOn;
    }

    public String getReplyOf() {
        return _replyOf;
    }

    public String getMsgJson() {
        return _msgJson;
    }

    /**
     * Acked by the server: it carries a sid.
     */
    public boolean isServerMessage() {
        return !Strings.isNullOrEmpty(_mid.getSid());
    }

    /**
     * Stored after sending failed for good.
     */
    public boolean isFailed() {
        return _failed;
    }

    public GroupAttribute getGroupAttribute() {
        // Decoded only when the sender JID key is present; null otherwise.
        return _attributes.has(GroupAttr.SENDER_JID.name()) ? GroupAttr.getGroupAttribute(_attributes) : null;
    }

    public GroupChangeAttribute getGroupChangeAttribute() {
        return GroupChangeAttr.getGroupChangeAttribute(_attributes);
    }

    public MentionAttribute getMentionAttribute() {
        // Decoded when either mention key is present; null otherwise.
        return (_attributes.has(MentionAttr.PEER_MENTIONS.name()) || _attributes.has(MentionAttr.SELF_MENTION.name()))
                ? MentionAttr.getMentionAttribute(_attributes) : null;
    }

    public NotificationAttribute getNotificationAttribute() {
        return NotificationAttr.getNotificationAttribute(_attributes);
    }

    public SendingAttribute getSendingAttribute() {
        return SendingAttr.getSendingAttribute(_attributes);
    }

    public SendAsAttribute getSendAsAttribute() {
        return SendAsAttr.getSendAsAttribute(_attributes);
    }

    public Optional<AttachmentsAttribute> getAttachmentsAttribute() {
        // Absent when no attachments key is stored.
        return _attributes.has(AttachmentsAttr.ATTACHMENTS_JSON.name())
                ? AttachmentsAttr.getAttachmentsAttribute(_attributes) : Optional.<AttachmentsAttribute>absent();
    }

    /**
     * Replaces the stored attachments with those of the given attribute.
     */
    void setAttachmentsAttribute(AttachmentsAttribute attachmentsAttribute) {
        // Each key the helper returns overwrites the stored one, and keys it does not return stay.
        // A key that cannot be stored is logged and skipped.
        for (Map.Entry<String, String> entry : AttachmentsAttr.addAttachmentsAttribute(null, attachmentsAttribute).entrySet()) {
            try {
                _attributes.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                _logger.error("could not store attachments of message: {}", _mid, e);
            }
        }
    }

    public WelriRaAttribute getWelriRaAttribute() {
        return WelriRaAttr.getWelriRaAttribute(_attributes);
    }

    public PseudoChannelAttribute getPseudoChannelAttribute() {
        return PseudoChannelAttr.getPseudoChannelAttribute(_attributes);
    }

    public boolean isSelectivelyVisible() {
        return SelectivelyVisibleAttr.isSelectivelyVisible(_attributes);
    }

    @Override
    public String toString() {
        // Leaves out text and attributes, so log lines show only ids, peer, time and direction.
        return "StoreMsg(" + _peerJid + ", " + _mid + ", " + _timestamp + ", " + _direction + ")";
    }
}
