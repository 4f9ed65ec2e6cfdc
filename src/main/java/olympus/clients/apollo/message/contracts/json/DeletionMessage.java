/*
 * Models a request to delete earlier messages, identified by their sids, exchanged with a contact.
 * Messages come from JSON through the no-argument constructor and onParseComplete, from an XMPP
 * packet through XMPPProcessor, or from getOutgoingDeletionMessage for sending. The constructor
 * rejects a null or empty sid list, and validateApartFromEndpoint applies the same check to JSON
 * input. Callers should test a packet with isValidIncomingXMPPPacket before converting it, because
 * the conversion reads the required children and attributes without checking them.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.apollo.message.contracts.json.action.ActionsAttributeCreator;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.ActionsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessage;

import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.json.util.JsonValidator.ValidationResult;
import to.talk.droid.parser.IPacket;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@JsonObject
public class DeletionMessage extends OMessage
{
    private static final Logger _logger = LoggerFactory.getTrimmer(DeletionMessage.class, "messaging");
    /**
     * Supplies the actions list passed to OMessage for outgoing deletions.
     */
    private static final ActionsAttributeCreator<Void> _actionsAttributeCreator = new ActionsAttributeCreator.SetAllActionsAttributeCreator();
    private static final String FIELD_DELETE_MESSAGES = "deleteMessages";

    @JsonField(name = FIELD_DELETE_MESSAGES)
    protected List<String> _deletedSids;

    /**
     * Validates the sid list at once, so a null or empty list throws IllegalArgumentException
     * before the object can be used.
     */
    private DeletionMessage(MessageId parsedMessageId, Jid jid, List<String> deletedSids, Direction direction, List<ActionsAttribute.MessageActionJson> actions)
    {
        super(jid, parsedMessageId, actions, OIncomingMessageType.DELETE_MESSAGE, direction);
        _deletedSids = deletedSids;
        ValidationResult validationResult = validateDeletedSids();
        if (!validationResult.isValid())
        {
            throw new IllegalArgumentException(validationResult.getReasonForBeingInvalid());
        }
    }

    /**
     * Used by the JSON mapper, which fills _deletedSids and then calls onParseComplete.
     */
    protected DeletionMessage()
    {
    }

    public Jid getContactJid()
    {
        return getRemoteEndpointJid();
    }

    public Jid getSelfJid()
    {
        return super.getSelfJid();
    }

    public Direction getDirection()
    {
        return super.getDirection();
    }

    @Override
    protected ValidationResult validateApartFromEndpoint()
    {
        return validateDeletedSids();
    }

    private ValidationResult validateDeletedSids()
    {
        // Null and empty are treated alike; for example an empty "deleteMessages" array fails
        // here.
        if (_deletedSids == null || _deletedSids.isEmpty())
        {
            return ValidationResult.invalid("deleteMessages" + "can not be empty");
        }
        return ValidationResult.valid();
    }

    @Override
    protected Logger getLogger()
    {
        return _logger;
    }

    public List<String> getDeletedSids()
    {
        return _deletedSids;
    }

    /**
     * Builds a new MessageId on each call from OMessage's client id and sid.
     */
    public MessageId getMessageId()
    {
        return new MessageId(getId(), getSid());
    }

    @OnJsonParseComplete
    @Override
    protected void onParseComplete() throws JsonValidator.InvalidJsonException
    {
        // Runs OMessage's post-deserialization validation after all fields are set.
        validatePostDeserialization();
    }

    /* default for outgoing */
    public static DeletionMessage getOutgoingDeletionMessage(String clientId, Jid contactJid, List<String> deletedSids)
    {
        // An outgoing message has a client id but no sid yet, so the sid is null and the direction
        // is always SENT_BY_ME.
        return new DeletionMessage(new MessageId(clientId, null), contactJid, deletedSids, Direction.SENT_BY_ME,
                _actionsAttributeCreator.create(contactJid, null));
    }

    /**
     * XMPP Processors
     */
    public static class XMPPProcessor
    {
        private static final String XMPP_DELETE_MESSAGE = "deleteMessage";
        private static final String XMPP_SIDS = "sids";

        /**
         * Requires isValidIncomingXMPPPacket to have returned true. The deleteMessage and sids
         * children are read with Optional.get, which throws when a child is absent. A child with
         * no text is skipped.
         */
        public static DeletionMessage getDeletionMessageFromXmlPacket(IPacket xmppDeleteMessage, Jid contactJid, Direction direction)
        {
            List<String> deletedMessages = new ArrayList<>(5);
            IPacket deleteMessage = xmppDeleteMessage.getChild(XMPP_DELETE_MESSAGE).get();
            IPacket messages = deleteMessage.getChild(XMPP_SIDS).get();
            for (IPacket message : messages.getChildren())
            {
                Optional<String> sid = message.getText();
                if (sid.isPresent())
                    deletedMessages.add(sid.get());
            }

            // If no child had text, the list is empty and the constructor throws
            // IllegalArgumentException.
            return getDeletionMessageForNonJsonIncomingPacket(getMessageIdFromXMPP(xmppDeleteMessage), contactJid, direction, deletedMessages);
        }

        public static boolean isValidIncomingXMPPPacket(IPacket xmppDeleteMessage)
        {
            // Requires both the sid and id attributes, then a deleteMessage child holding a sids
            // child with at least one entry. For example, a packet whose sids element has no
            // children returns false.
            if (xmppDeleteMessage == null || !getMsgSidFromXMPP(xmppDeleteMessage).isPresent() || !getMsgClientIdFromXMPP(xmppDeleteMessage).isPresent())
            {
                return false;
            }
            Optional<IPacket> deleteMessage = xmppDeleteMessage.getChild(XMPP_DELETE_MESSAGE);
            if (!deleteMessage.isPresent())
            {
                return false;
            }
            Optional<IPacket> deleteSids = deleteMessage.get().getChild(XMPP_SIDS);
            return deleteSids.isPresent() && !deleteSids.get().getChildren().isEmpty();
        }

        /**
         * The constructor checks the sid list first; direction and sid are checked afterwards, and
         * either failure throws IllegalArgumentException. Incoming messages pass null actions.
         */
        public static DeletionMessage getDeletionMessageForNonJsonIncomingPacket(MessageId parsedMessageId, Jid contactJid, Direction direction, List<String> deletedSids)
        {
            DeletionMessage deletionMessage = new DeletionMessage(parsedMessageId, contactJid, deletedSids, direction, null);
            String sid = parsedMessageId.getSid();
            if (direction == null || Strings.isNullOrEmpty(sid))
                throw new IllegalArgumentException("direction:" + direction + " or sid:" + sid + " is invalid.");
            return deletionMessage;
        }

        private static Optional<String> getMsgClientIdFromXMPP(IPacket msgPacket)
        {
            return msgPacket.getAttribute("id");
        }

        private static Optional<String> getMsgSidFromXMPP(IPacket msgPacket)
        {
            return msgPacket.getAttribute("sid");
        }

        private static MessageId getMessageIdFromXMPP(IPacket msgPacket)
        {
            // Both attributes must be present, as isValidIncomingXMPPPacket checks; get() throws
            // otherwise.
            return new MessageId(getMsgClientIdFromXMPP(msgPacket).get(), getMsgSidFromXMPP(msgPacket).get());
        }
    }
}
