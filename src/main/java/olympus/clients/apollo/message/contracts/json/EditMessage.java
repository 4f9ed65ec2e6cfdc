/*
 * Builds outgoing edit messages and holds parsed ones. The factory builds an edit sent by this
 * user and validates it at once, while a parsed edit is validated after the mapper fills its
 * fields. Both paths use validateApartFromEndpoint, which needs a message uid and either text or
 * WelriRa. Mentions become a MentionAttribute only once the self jid is known.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olympus.clients.apollo.message.contracts.json.action.ActionsAttributeCreator;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessage;
import to.talk.droid.json.util.JsonValidator;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Message that replaces the text, WelriRa and mentions of an earlier message, named by its sid
 * ("messageUid"). The edit's own timestamp is the time of the edit.
 */
@JsonObject
public class EditMessage extends OMessage {

    private static final Logger _logger = LoggerFactory.getTrimmer(EditMessage.class, "messaging");
    /**
     * Shared by every outgoing edit to build its actions attribute from the remote jid.
     */
    private static final ActionsAttributeCreator<Void> _actionsAttributeCreator = new ActionsAttributeCreator.SetAllActionsAttributeCreator();

    @JsonField(name = "messageUid")
    String _messageUid;

    @JsonField(name = "text")
    String _text;

    @JsonField(name = "welrira", typeConverter = WelriRaAttribute.JsonProcessor.class)
    WelriRaAttribute _welriRaAttribute;

    @JsonField(name = "mentions")
    List<Mention> _mentionList;

    /**
     * Used by the JSON mapper, which fills the fields directly and validates afterwards.
     */
    protected EditMessage() {
    }

    private EditMessage(MessageId messageId, Jid remoteEndpointJid, String messageUid, String text,
                        WelriRaAttribute welriRaAttribute, List<Mention> mentions) {
        // Edits built here are always of type EDIT_MESSAGE and direction SENT_BY_ME.
        super(remoteEndpointJid, messageId, _actionsAttributeCreator.create(remoteEndpointJid, null),
                OIncomingMessageType.EDIT_MESSAGE, Direction.SENT_BY_ME);
        _messageUid = messageUid;
        _text = text;
        _welriRaAttribute = welriRaAttribute;
        _mentionList = mentions;
        // Runs after all fields are set, since the checks read them; a failed check throws
        // IllegalArgumentException with the reason, so no invalid outgoing edit is ever returned.
        ValidationResult validationResult = validateApartFromEndpoint();
        if (!validationResult.isValid()) {
            throw new IllegalArgumentException(validationResult.getReasonForBeingInvalid());
        }
    }

    /**
     * The edit this user sends for the message with sid messageUid; null mentions send none.
     */
    public static EditMessage getOutgoingEditMessage(String clientId, Jid remoteEndpointJid, String messageUid,
                                                     String text, WelriRaAttribute welriRaAttribute,
                                                     List<Mention> peerMentions) {
        // The message id starts with a null sid, and the mentions are copied into a new list, so
        // the caller's later changes to its own list do not reach the edit.
        return new EditMessage(new MessageId(clientId, null), remoteEndpointJid, messageUid, text,
                welriRaAttribute, peerMentions == null ? null : new ArrayList<>(peerMentions));
    }

    /**
     * An edit names the message it edits and brings text or WelriRa (an empty one clears it).
     */
    @Override
    protected ValidationResult validateApartFromEndpoint() {
        // An empty uid is rejected like a null one, since it cannot name the edited message.
        if (Strings.isNullOrEmpty(_messageUid)) {
            return ValidationResult.invalid("messageUid can not be empty");
        }
        // Only both missing is invalid: text alone, WelriRa alone or both pass, and mentions are
        // never checked.
        if (_text == null && _welriRaAttribute == null) {
            return ValidationResult.invalid("edit of " + _messageUid + " has neither text nor welrira");
        }
        return ValidationResult.valid();
    }

    @OnJsonParseComplete
    @Override
    protected void onParseComplete() throws JsonValidator.InvalidJsonException {
        // Declared to throw InvalidJsonException, which the mapper lets propagate out of parse.
        validatePostDeserialization();
    }

    @Override
    protected Logger getLogger() {
        return _logger;
    }

    /**
     * The sid of the message this edits.
     */
    public String getMessageUid() {
        return _messageUid;
    }

    /**
     * The new text; null when the edit changes only the WelriRa.
     */
    public String getText() {
        return _text;
    }

    public WelriRaAttribute getWelriRaAttribute() {
        return _welriRaAttribute;
    }

    /**
     * The mentions of the edited text, split into self and peer mentions; null when there are none
     * or the self jid is not known yet.
     */
    public MentionAttribute getMentionAttribute() {
        if (_mentionList == null || getSelfJid() == null) {
            return null;
        }
        // orNull turns an absent attribute into null, so callers see null here as well as for the
        // early exit.
        return MentionAttribute.getMentionAttribute(_mentionList, getSelfJid(), getDirection()).orNull();
    }

    public List<Mention> getMentionList() {
        // Never null: an absent list reads as an empty immutable list.
        return _mentionList == null ? Collections.<Mention>emptyList() : _mentionList;
    }

    public MessageId getMessageId() {
        // A new MessageId is built on each call from the current id and sid.
        return new MessageId(getId(), getSid());
    }

    @Override
    public Jid getRemoteEndpointJid() {
        return super.getRemoteEndpointJid();
    }

    @Override
    public boolean isReflected() {
        return super.isReflected();
    }

    @Override
    public String toString() {
        // Leaves out the text and the mentions.
        return "EditMessage{_messageUid=" + _messageUid + ", sid=" + getSid() + ", direction=" + getDirection() + "}";
    }
}
