/*
 * Accepts one-to-one "chat" stanzas using only the base validation, and builds individual chat
 * messages from them. convert collects the timestamp, id, integration id, body text and optional
 * attributes through the inherited helpers, then wraps the resulting Message together with the
 * reflection flag.
 */
package olympus.clients.apollo.packetFilter;

import com.google.common.base.Optional;

import olympus.clients.apollo.message.contracts.IncomingApolloChatMessage;
import olympus.clients.apollo.message.contracts.xmpp.XMPPChatMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.talk.droid.parser.IPacket;
import to.talk.utils.event.EventHandler;

public class IndividualChatMessageFilter extends ChatMessageFilter {

  public IndividualChatMessageFilter(EventHandler<IncomingApolloChatMessage> handlerEvent) {
    super(handlerEvent);
  }

  @Override
  public IncomingApolloChatMessage convert(IPacket packet, boolean isReflected,
      @Deprecated Jid messageEndpoint, Direction direction, Jid selfJid) {

    // Messages sent by the user start as SENT, and incoming ones start as UNKNOWN.
    ReceiptType receiptType =
        direction == Direction.SENT_BY_ME ? ReceiptType.SENT : ReceiptType.UNKNOWN;

    Message message;
    Optional<NotificationAttribute> notificationAttributeOptional =
        getNotificationAttribute(packet);
    // An absent notification attribute is passed on as null.
    NotificationAttribute attribute = notificationAttributeOptional.orNull();
    Optional<SendAsAttribute> sendAsAttribute = getSendAsAttribute(packet);
    Optional<AttachmentsAttribute> attachmentsAttribute = getAttachmentsAttribute(packet);
    Optional<WelriRaAttribute> welriRaAttribute = getWelriRaAttribute(packet);

    // The deprecated messageEndpoint fills both of the first two Jid arguments whatever the
    // direction, and the trailing null and false arguments are fixed constants.
    message = Message
        .getIndiChatMessage(messageEndpoint, messageEndpoint, getTimeStamp(packet),
            getMessageId(packet), getIntegrationId(packet), getMsgText(packet), direction,
            receiptType, attribute, sendAsAttribute.orNull(), attachmentsAttribute.orNull(),
            welriRaAttribute.orNull(), null, false, null, null);

    return new IncomingApolloChatMessage(message, isReflected);
  }

  @Override
  protected String getRequiredType() {
    return XMPPChatMessage.INDIVIDUAL_CHAT;
  }
}
