/*
 * Chat message that is read from and written to JSON, and converted to and from the app's Message.
 * The JSON mapper fills the annotated fields, then onParseComplete calls
 * validatePostDeserialization, and this class supplies the hooks that check visibility against the
 * self jid and reject messages with no text or content. getMessage turns an instance into a
 * Message through JsonMessage2MessageAdapter. getJsonMessage, and its reply and forward variants,
 * build an outgoing instance from a Message through Message2JsonMessageAdapter.
 * _selectivelyVisible is set only in the visibility hook, so getMessage carries false for it on an
 * instance that has not been through that hook.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import olympus.clients.apollo.message.contracts.json.action.ActionsAttributeCreator;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.SidUtils;
import olympus.clients.messaging.VisibleToResult;
import olympus.clients.messaging.businessObjects.group.GroupAttribute;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.ChatMessage;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import olympus.clients.messaging.businessObjects.message.PseudoChannelAttribute;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessage;

import to.talk.droid.json.util.JsonValidator.InvalidJsonException;
import to.talk.droid.json.util.JsonValidator.ValidationResult;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@JsonObject
public class JsonChatMessage extends OMessage implements ChatMessage {

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private final static Logger _logger = LoggerFactory.getTrimmer(JsonChatMessage.class, "messaging");

    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "unused"})
    @JsonField(name = "editedOn")
    Long _editedOn;

    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "unused"})
    @JsonField(name = "forwardOf")
    String _forwardOfMessageSid;

    @JsonField(name = "replyOf")
    String _replyOfMessageSid;

    /**
     * Set only in setDirectionAndRemoteEndpointJid from the visibleTo result; it stays false on
     * instances built from a Message.
     */
    private boolean _selectivelyVisible;

    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "unused"})
    @JsonField(name = "visibleTo")
    List<String> _visibleToJidStrings = Collections.emptyList();

    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "unused"})
    @JsonField(name = "text")
    String _text;

    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "unused"})
    @JsonField(name = "attachments", typeConverter = AttachmentsAttribute.JsonProcessor.class)
    AttachmentsAttribute _attachmentsAttribute;

    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "unused"})
    @JsonField(name = "notification")
    String _notification;

    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "unused"})
    @JsonField(name = "mentions")
    List<Mention> _mentionList;

    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "unused"})
    @JsonField(name = "sendAs")
    SendAsAttribute _sendAs;

    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "unused"})
    @JsonField(name = "welrira", typeConverter = WelriRaAttribute.JsonProcessor.class)
    WelriRaAttribute _welriRaAttribute;

    @SuppressWarnings({"FieldCanBeLocal", "UnusedDeclaration", "unused"})
    @JsonField(name = "appId")
    String _appId;

    /**
     * Shared creator used by the private constructor to build the actions attribute from the
     * remote endpoint jid, with null as its second argument.
     */
    private static final ActionsAttributeCreator<Void> _actionsAttributeCreator = new ActionsAttributeCreator.SetAllActionsAttributeCreator();

    /**
     * Used by the JSON mapper, which creates an empty instance and then sets the fields one by
     * one.
     */
    protected JsonChatMessage() {
    }

    /**
     * Called only from Message2JsonMessageAdapter; editedOn, forwardOf, replyOf and visibleTo are
     * not set here, and the reply and forward factories set their sid after construction.
     */
    private JsonChatMessage(final Jid remoteEndpointJid, final MessageId id, final OIncomingMessageType type,
                            final String text, final AttachmentsAttribute attachmentsAttribute, final String notification,
                            final ArrayList<Mention> mentionList, final SendAsAttribute sendAsAttribute,
                            final WelriRaAttribute welriRaAttribute, final String appId, final Direction direction) {

        super(remoteEndpointJid, id, _actionsAttributeCreator.create(remoteEndpointJid, null),
                type, direction);

        _text = text;
        _attachmentsAttribute = attachmentsAttribute;
        _notification = notification;
        _mentionList = mentionList;
        _sendAs = sendAsAttribute;
        _welriRaAttribute = welriRaAttribute;
        _appId = appId;
    }

    public Optional<WelriRaAttribute> getWelriRaAttribute() {
        return Optional.fromNullable(_welriRaAttribute);
    }

    public Optional<AttachmentsAttribute> getAttachmentsItemList() {
        return Optional.fromNullable(_attachmentsAttribute);
    }

    public Optional<String> getNotification() {
        return Optional.fromNullable(_notification);
    }


    public Optional<String> getAppId() {
        return Optional.fromNullable(_appId);
    }

    public Optional<SendAsAttribute> getSendAs() {
        return Optional.fromNullable(_sendAs);
    }

    public Optional<String> getText() {
        return Optional.fromNullable(_text);
    }

    public Optional<Jid> getGroupMessageActorJid() {
        // Optional.of throws a NullPointerException if getActorJid returns null, unlike the
        // fromNullable getters above.
        return Optional.of(getActorJid());
    }

    @Override
    public long getEpochTimestamp() {
        // The timestamp is taken from the sid through SidUtils, with the superclass timestamp
        // passed as the second argument.
        return SidUtils.getTimeStampFromSid(getSid(), super.getEpochTimestamp());
    }

    public List<Mention> getMentionList() {
        // Never returns null: a missing mentions field, or one that was not an array, gives an
        // empty list.
        return _mentionList == null ? Collections.<Mention>emptyList() : _mentionList;
    }

    public MessageId getMessageId() {
        // Builds a new MessageId on each call from getId and getSid.
        return new MessageId(getId(), getSid());
    }

    public Optional<Long> getEditedOn() {
        return Optional.fromNullable(_editedOn);
    }

    @Override
    public Jid getSelfJid() {
        return super.getSelfJid();
    }

    @Override
    @OnJsonParseComplete
    protected void onParseComplete() throws InvalidJsonException {
        // Declared as the LoganSquare parse-complete hook, and also called directly by the
        // mapper's parse before the instance is returned.
        validatePostDeserialization();
    }

    @Override
    protected ValidationResult validateApartFromEndpoint() {
        // A message with only empty or null-containing attachments, no WelriRa and null or empty
        // text is rejected, so a bare notification or mention alone never passes.
        if (hasNeitherTextNorContent(_attachmentsAttribute, _welriRaAttribute, _text)) {
            return ValidationResult.invalid("message has neither text nor content.");
        }
        return ValidationResult.valid();
    }

    @Override
    protected ValidationResult setDirectionAndRemoteEndpointJid() {
        // The superclass result is computed first but is returned only when the message is
        // visible; an invisible message is invalid even if the superclass found it valid, and
        // _selectivelyVisible is recorded in both cases.
        final ValidationResult validationResult = super.setDirectionAndRemoteEndpointJid();

        final Jid selfJid = this.getSelfJid();
        // Visibility is judged from the visibleTo jid strings against the self jid; the result
        // carries both whether the message is visible and whether it is selectively visible.
        VisibleToResult result1 = VisibleToResult.getVisibleToResult(_visibleToJidStrings, selfJid);
        _selectivelyVisible = result1.isSelectivelyVisible();
        if (!result1.isVisible()) {
            return ValidationResult.invalid("Ignoring message since it's not visible to me: visibleTo: "
                    + _visibleToJidStrings + "selfJid: " + selfJid);
        }
        return validationResult;
    }

    @Override
    protected Logger getLogger() {
        return _logger;
    }

    public static boolean hasNeitherTextNorContent(
            AttachmentsAttribute attachmentList, WelriRaAttribute welriRaAttribute, String text) {
        // Any null inside the attachment list counts as no content, even next to real attachments.
        // Example: attachments [a, null], no WelriRa and text "" gives true and the message is
        // rejected; the same with text "hi" gives false.
        return (attachmentList == null ||
                attachmentList.getAttachments().isEmpty() || attachmentList.getAttachments().contains(null))
                && welriRaAttribute == null && Strings.isNullOrEmpty(text);
    }

    @Override
    public boolean isReflected() {
        return super.isReflected();
    }

    @Override
    public Message getMessage() {
        // Converts using the fields as they stand at call time, including _selectivelyVisible as
        // set during validation.
        return JsonMessage2MessageAdapter.getMessage(this);
    }

    public static JsonChatMessage getJsonMessage(final Message message) {
        return Message2JsonMessageAdapter.getJsonMessage(message);
    }

    public static JsonChatMessage getJsonMessageForMessageReply(
            final Message message, String messageSid) {

        // The reply sid is set after the adapter builds the message, since the constructor has no
        // parameter for it.
        JsonChatMessage jsonChatMessage = getJsonMessage(message);
        jsonChatMessage._replyOfMessageSid = messageSid;
        return jsonChatMessage;
    }

    public static JsonChatMessage getJsonMessageForMessageForward(
            final Message message, String messageSid) {

        // The forward sid is set after the adapter builds the message, since the constructor has
        // no parameter for it.
        JsonChatMessage jsonChatMessage = getJsonMessage(message);
        jsonChatMessage._forwardOfMessageSid = messageSid;
        return jsonChatMessage;
    }

    private static class JsonMessage2MessageAdapter {
        public static Message getMessage(final JsonChatMessage jsonChatMessage) {
            // Text and WelriRa pass through EmoticonsFinder. The group attribute exists only for
            // GROUPCHAT, and the receipt type depends only on direction. The argument after the
            // group attribute is always null here.
            return new Message(
                    jsonChatMessage.getRemoteEndpointJid(), getSenderJid(jsonChatMessage),
                    jsonChatMessage.getEpochTimestamp(),
                    jsonChatMessage.getMessageId(), jsonChatMessage._appId,
                    EmoticonsFinder.replaceEmojiStringWithUnicode(jsonChatMessage._text),
                    jsonChatMessage.getDirection(), getReceiptType(jsonChatMessage),
                    getGroupAttribute(jsonChatMessage).orNull(), null,
                    getMentionAttribute(jsonChatMessage).orNull(),
                    getNotificationAttribute(jsonChatMessage).orNull(),
                    jsonChatMessage.getSendAs().orNull(),
                    getAttachmentsAttribute(jsonChatMessage).orNull(),
                    EmoticonsFinder.emojifyWelriRaAttribute(
                            jsonChatMessage.getWelriRaAttribute().orNull()),
                    jsonChatMessage.getEditedOn().orNull(),
                    jsonChatMessage._selectivelyVisible,
                    jsonChatMessage.getPseudoChannelAttribute().orNull(),
                    jsonChatMessage._replyOfMessageSid,
                    jsonChatMessage.getMessageJson()
            );
        }

        /**
         * Sender is resolved in order: the pseudo-channel actor if present; for an individual
         * remote jid, the self jid when sent by me, else the remote jid; for any other jid type,
         * the actor jid.
         */
        private static Jid getSenderJid(JsonChatMessage jsonMessage) {
            Optional<PseudoChannelAttribute> pseudoChannelAttribute = jsonMessage.getPseudoChannelAttribute();
            if (pseudoChannelAttribute.isPresent()) {
                return pseudoChannelAttribute.get().getActorJid();
            }

            Jid remoteJid = jsonMessage.getRemoteEndpointJid();
            if (remoteJid.getJidType() == Jid.JidType.INDIVIDUAL) {
                if (jsonMessage.getDirection() == Direction.SENT_BY_ME) {
                    return jsonMessage.getSelfJid();
                } else {
                    return remoteJid;
                }
            }

            return jsonMessage.getActorJid();
        }

        private static Optional<AttachmentsAttribute> getAttachmentsAttribute(JsonChatMessage jsonMessage) {
            return jsonMessage.getAttachmentsItemList();
        }

        private static Optional<NotificationAttribute> getNotificationAttribute(JsonChatMessage jsonMessage) {
            // An empty notification string is treated like a missing one, so "" yields no
            // NotificationAttribute.
            if (Strings.isNullOrEmpty(jsonMessage._notification)) {
                return Optional.absent();
            }
            return Optional.of(new NotificationAttribute(jsonMessage._notification));
        }

        private static Optional<MentionAttribute> getMentionAttribute(JsonChatMessage jsonMessage) {

            // Built from getMentionList, which is never null, together with the self jid and the
            // direction.
            Optional<MentionAttribute> mentionAttribute = MentionAttribute.getMentionAttribute(
                    jsonMessage.getMentionList(), jsonMessage.getSelfJid(), jsonMessage.getDirection());
            return mentionAttribute;
        }

        private static Optional<GroupAttribute> getGroupAttribute(JsonChatMessage chatMessage) {
            // Only GROUPCHAT gets a group attribute, built from the actor jid with its other two
            // arguments null.
            if (chatMessage.getType() != OIncomingMessageType.GROUPCHAT) {
                return Optional.absent();
            }

            return Optional.of(
                    new GroupAttribute(chatMessage.getActorJid(), null, null));
        }

        private static ReceiptType getReceiptType(JsonChatMessage chatMessage) {
            // Only messages sent by me get SENT; every other direction maps to UNKNOWN.
            return (chatMessage.getDirection() == Direction.SENT_BY_ME)
                    ? ReceiptType.SENT : ReceiptType.UNKNOWN;
        }
    }

    private static class Message2JsonMessageAdapter {
        private static JsonChatMessage getJsonMessage(
                final Message message) {
            final Jid remoteJid = message.getRemoteEndpointJid();
            final MessageId jsonMessageId = message.getMessageId();
            // The type comes from the remote jid alone: a GROUP jid gives GROUPCHAT, any other
            // type gives CHAT.
            final OIncomingMessageType type = getApolloIncomingMessageType(remoteJid);
            final String text = message.getMessageText();
            final AttachmentsAttribute attachments = message.getAttachmentsAttribute();
            final String notificationString = getNotification(message);
            final ArrayList<Mention> mentions = getMentions(message);
            final SendAsAttribute sendAs = message.getSendAsAttribute();
            final WelriRaAttribute welrira = message.getWelriRaAttribute();
            final String appId = message.getIntegrationId();
            final Direction direction = message.getDirection();
            return new JsonChatMessage(remoteJid, jsonMessageId, type, text, attachments, notificationString,
                    mentions, sendAs, welrira, appId, direction);
        }

        /**
         * Peer mentions come first, then self mentions, in one list. With no mention attribute the
         * result is null, and the mapper then leaves mentions out of the JSON. An attribute with
         * neither part present gives an empty list, written as "mentions": [].
         */
        private static ArrayList<Mention> getMentions(Message message) {
            ArrayList<Mention> mentions = null;
            MentionAttribute mentionAttribute = message.getMentionAttribute();

            if (mentionAttribute != null) {
                Optional<List<Mention>> selfMentions = mentionAttribute.getSelfMentions();
                Optional<List<Mention>> peerMentions = mentionAttribute.getPeerMentions();
                mentions = new ArrayList<Mention>();

                if (peerMentions.isPresent()) {
                    for (Mention mention : peerMentions.get()) {
                        mentions.add(mention);
                    }
                }

                if (selfMentions.isPresent()) {
                    for (Mention mention : selfMentions.get()) {
                        mentions.add(mention);
                    }
                }

            }
            return mentions;
        }

        private static String getNotification(Message message) {
            NotificationAttribute notificationAttribute = message.getNotificationAttribute();
            // A missing notification attribute gives null, so the mapper leaves notification out
            // of the JSON.
            return notificationAttribute != null ? notificationAttribute.getNotificationText() : null;
        }

        private static OIncomingMessageType getApolloIncomingMessageType(Jid remoteJid) {
            return remoteJid.getJidType() == Jid.JidType.GROUP
                    ? OIncomingMessageType.GROUPCHAT : OIncomingMessageType.CHAT;
        }
    }
}
