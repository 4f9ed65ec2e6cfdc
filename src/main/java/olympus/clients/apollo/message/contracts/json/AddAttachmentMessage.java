/*
 * Models an add-attachments message: a set of attachments for an earlier message identified by its
 * uid, its client id (sent as forMessage) or both. JSON input goes through the no-argument
 * constructor, then onParseComplete runs validation. XMPP input goes through XMPPProcessor, which
 * parses the child attachment packets and calls the private constructor. The constructor and
 * validateApartFromEndpoint each reject a message with neither id, and validateApartFromEndpoint
 * also rejects a missing or empty attachment list. Getters report empty ids as absent.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessage;

import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.parser.IPacket;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Model class for an apollo add attachment json based message
 */
@JsonObject
public class AddAttachmentMessage extends OMessage
{
    private static final String FIELD_FOR_MESSAGE = "forMessage";
    private static final String MESSAGE_UID = "messageUid";
    private static final Logger _logger = LoggerFactory.getTrimmer(AddAttachmentMessage.class, "messaging");

    /**
     * Fields are package-private so the JSON mapper in this package can assign them directly.
     */
    @JsonField(name = "messageUid")
    String _messageUid;
    /**
     * The client id of the target message travels under the JSON name "forMessage".
     */
    @JsonField(name = FIELD_FOR_MESSAGE)
    String _messageCid;
    @JsonField(name = "attachments", typeConverter = AttachmentsAttribute.JsonProcessor.class)
    AttachmentsAttribute _attachmentsAttribute;

    /**
     * Passes null actions and fixes the type to ADD_ATTACHMENTS. It throws
     * IllegalArgumentException when both ids are null or empty, for example ("", null), but
     * accepts either one alone.
     */
    private AddAttachmentMessage(MessageId messageSid, String messageUid, String messageCid, Jid fromJid, List<Attachment> attachments, Direction direction)
    {
        super(fromJid, messageSid, null, OIncomingMessageType.ADD_ATTACHMENTS, direction);
        if(Strings.isNullOrEmpty(messageUid) && Strings.isNullOrEmpty(messageCid))
        {
            throw new IllegalArgumentException("Both of messageUid and messageCid are missing");
        }
        _messageUid = messageUid;
        _messageCid = messageCid;
        _attachmentsAttribute = AttachmentsAttribute.createFromAttachments(attachments);
    }

    @OnJsonParseComplete
    @Override
    protected void onParseComplete() throws JsonValidator.InvalidJsonException
    {
        // Runs OMessage's post-deserialization validation once the JSON mapper has filled every
        // field.
        validatePostDeserialization();
    }

    @Override
    protected JsonValidator.ValidationResult validateApartFromEndpoint()
    {
        // Have at least one of messageUid or forMessage
        if(Strings.isNullOrEmpty(_messageUid) && Strings.isNullOrEmpty(_messageCid))
        {
            return JsonValidator.ValidationResult.invalid("Both " + FIELD_FOR_MESSAGE + " and " + MESSAGE_UID + " cannot be empty");
        }
        // Rejects the message if there is no attribute, the list is empty, or the first entry is
        // null. The null check on the attribute short-circuits the later calls.
        if(_attachmentsAttribute == null || _attachmentsAttribute.getAttachments().isEmpty() || _attachmentsAttribute.getFirstAttachment() == null)
        {
            return JsonValidator.ValidationResult.invalid("No attachment found");
        }

        return JsonValidator.ValidationResult.valid();
    }

    @Override
    protected Logger getLogger()
    {
        return _logger;
    }

    /**
     * Empty strings are reported as absent, so "" and null look the same to callers.
     */
    public Optional<String> getMessageUid()
    {
        return Optional.fromNullable(Strings.emptyToNull(_messageUid));
    }

    public Optional<String> getMessageCid()
    {
        return Optional.fromNullable(Strings.emptyToNull(_messageCid));
    }

    public String getSid()
    {
        return super.getSid();
    }

    /**
     * Requires _attachmentsAttribute to be non-null, and returns whatever list it holds.
     */
    public List<Attachment> getAttachments()
    {
        return _attachmentsAttribute.getAttachments();
    }

    /**
     * The contact is the remote endpoint held by OMessage.
     */
    public Jid getContactJid()
    {
        return getRemoteEndpointJid();
    }

    public Jid getSelfJid()
    {
        return super.getSelfJid();
    }

    @Override
    public String toString()
    {
        return "AddAttachmentMessage{" +
                "_messageUid='" + _messageUid + '\'' +
                ", _messageCid='" + _messageCid + '\'' +
                ", _attachmentsAttribute=" + _attachmentsAttribute +
                ", _contactJid=" + getRemoteEndpointJid() +
                '}';
    }

    // For JSON Processor
    protected AddAttachmentMessage()
    {
    }

    //-----------------------------------------------------------------------------------------------------------
    // Xmpp Processor
    //-----------------------------------------------------------------------------------------------------------

    public static class XMPPProcessor
    {
        private static final String ATTR_MESSAGE_UID = "messageUid";
        private static final String ATTR_FOR_MESSAGE = "forMessage";

        /**
         * Returns absent for a null packet, for one without an "attachment" child, and when no
         * child parses into an attachment. Otherwise the ids come from the packet's messageUid and
         * forMessage attributes, either of which may be missing.
         */
        public static Optional<AddAttachmentMessage> getAddAttachmentMessage(MessageId messageSid, Jid fromJid, Direction direction, IPacket addAttachmentPacket)
        {
            if(addAttachmentPacket == null || !addAttachmentPacket.hasChild("attachment"))
            {
                return Optional.absent();
            }

            // Children that fail to parse are dropped, so a packet that has an attachment child
            // can still produce an empty list; that is why the emptiness check comes after
            // parsing.
            List<Attachment> attachments = parseAttachments(addAttachmentPacket);
            String messageUid = addAttachmentPacket.getAttribute(ATTR_MESSAGE_UID).orNull();
            String messageCid = addAttachmentPacket.getAttribute(ATTR_FOR_MESSAGE).orNull();

            if(attachments.isEmpty())
            {
                _logger.debug("Ignoring addAttachmentPacket: {}", addAttachmentPacket);
                return Optional.absent();
            }

            return getAddAttachmentMessageForNonJsonIncomingPacket(messageSid, messageUid, messageCid, attachments, fromJid, direction);
        }

        /**
         * Walks every child, not only those named "attachment", and keeps each one
         * Attachment.XMPPProcessor can read.
         */
        private static List<Attachment> parseAttachments(IPacket addAttachmentPacket)
        {
            List<IPacket> attachmentsPackets = addAttachmentPacket.getChildren();
            List<Attachment> attachments = new ArrayList<>(attachmentsPackets.size());
            for(IPacket attachmentPacket : attachmentsPackets)
            {
                Optional<Attachment> fileAttachment = Attachment.XMPPProcessor.getAttachmentFromPacket(attachmentPacket);
                if (fileAttachment.isPresent())
                {
                    attachments.add(fileAttachment.get());
                }
            }

            return attachments;
        }

        private static Optional<AddAttachmentMessage> getAddAttachmentMessageForNonJsonIncomingPacket(MessageId messageSid, String messageUid, String messageCid, List<Attachment> attachments, Jid fromJid, Direction direction)
        {
            // && binds tighter than ||, so this rejects when both ids are null or empty, when
            // fromJid is null, or when attachments is null. It logs the values and returns absent,
            // so the constructor's id check never throws from this path.
            if(Strings.isNullOrEmpty(messageUid) && Strings.isNullOrEmpty(messageCid) || fromJid == null || attachments == null)
            {
                _logger.error("messageUid: " + messageUid + " or forMessage:" + messageCid + " or remoteEndPoint:" + fromJid + " or attachments:" + attachments + " is invalid");
                return Optional.absent();
            }

            return Optional.of(new AddAttachmentMessage(messageSid, messageUid, messageCid, fromJid, attachments, direction));
        }
    }
}
