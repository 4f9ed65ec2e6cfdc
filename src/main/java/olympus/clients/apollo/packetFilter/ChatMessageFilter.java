/*
 * Base for filters that accept incoming chat stanzas and turn them into IncomingApolloChatMessage
 * objects. isValidPacket gates each packet, and the subclasses' convert then reads it through the
 * static helpers here, which extract the sid, cid, timestamp, body text, integration id and the
 * optional attribute objects. Subclasses supply the expected "type" attribute through
 * getRequiredType, so the same checks serve both one-to-one and group chats.
 */
package olympus.clients.apollo.packetFilter;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import olympus.clients.apollo.message.contracts.IncomingApolloChatMessage;
import olympus.clients.apollo.message.contracts.xmpp.XMPPChatMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.TimeConverter;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;

import to.talk.droid.parser.IPacket;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public abstract class ChatMessageFilter extends PacketFilter<IncomingApolloChatMessage> {
 private static final Logger _logger =
     LoggerFactory.getTrimmer(ChatMessageFilter.class, "messaging");

 public ChatMessageFilter(EventHandler<IncomingApolloChatMessage> handlerEvent) {
  super(handlerEvent);
 }

 @Override
 public boolean isValidPacket(IPacket packet, Direction direction, Jid selfJid) {
  return packet != null
      && hasTextOrContent(packet)
      && !packet.hasChild(XMPPChatMessage.DELETE_MESSAGE)
      && !Strings.isNullOrEmpty(getMsgSid(packet))
      && !Strings.isNullOrEmpty(getMessageId(packet).getCid())
      && getTimeStamp(packet) != 0
      && getRequiredType().equalsIgnoreCase(getChatType(packet));
 }

 /**
  * Expected value of the stanza's "type" attribute, compared without regard to case.
  */
 protected abstract String getRequiredType();

 protected static String getChatType(IPacket packet) {
  return packet.getAttribute("type").orNull();
 }

 @Override
 public abstract IncomingApolloChatMessage convert(IPacket packet, boolean isReflected,
     @Deprecated
     Jid messageEndpoint, Direction direction, Jid selfJid);

 protected static String getMsgSid(IPacket packet) {
  return packet.getAttribute(XMPPChatMessage.ATTRIB_SID).orNull();
 }

 protected static String getMsgText(IPacket packet) {
  return packet.hasChild(XMPPChatMessage.CHILD_BODY)
      ? packet.getChild(XMPPChatMessage.CHILD_BODY).get().getText().orNull()
      : null;
 }

 protected static MessageId getMessageId(IPacket packet) {
  // MessageId takes the "id" attribute as the cid first and the sid second, and either one may be
  // null here.
  return new MessageId(packet.getAttribute("id").orNull(), getMsgSid(packet));
 }

 protected static String getIntegrationId(IPacket packet) {
  // Yields null when the appId attribute is absent.
  return packet.getAttribute(XMPPChatMessage.ATTRIB_INTEGRATION_ID, null);
 }

 protected static long getTimeStamp(IPacket packet) {
  String sid = getMsgSid(packet);
  String timeStampStr = packet.getAttribute(XMPPChatMessage.ATTRIB_TIMESTAMP).orNull();
  // A timestamp that is missing, or that TimeConverter cannot convert, becomes 0, and
  // isValidPacket rejects that value. The error is logged on every call, including the one made
  // during validation.
  long timeStamp = TimeConverter.getEpochTime(timeStampStr, sid).or(0L);
  if (timeStamp == 0) {
   _logger.error("Invalid timestamp {} in chat message with sid {}.", timeStampStr, sid);
  }
  return timeStamp;
 }

 protected static Optional<NotificationAttribute> getNotificationAttribute(IPacket packet) {
  return NotificationAttribute.XMPPProcessor.getNotificationAttributeFromMsgPkt(packet);
 }

 protected static Optional<SendAsAttribute> getSendAsAttribute(IPacket packet) {
  return SendAsAttribute.XMPPProcessor.getSendAsAttributeFromMsgPkt(packet);
 }

 protected static Optional<AttachmentsAttribute> getAttachmentsAttribute(IPacket packet) {
  return AttachmentsAttribute.XMPPProcessor.getAttachmentsAttributeFromMsgPkt(packet);
 }

 protected static Optional<WelriRaAttribute> getWelriRaAttribute(IPacket packet) {
  return WelriRaAttribute.XMPPProcessor.getWelriRaAttributeFromMsgPkt(packet);
 }

 /**
  * An attachments child always counts as content; otherwise a welrira child must have text, and
  * only without either is a non-null body text required. A welrira child without text fails even
  * if a body exists.
  */
 private static boolean hasTextOrContent(IPacket packet) {
  boolean valid = true;

  if (packet.hasChild("attachments")) {
   valid = true;
  } else if (packet.hasChild("welrira")) {
   valid = packet.getChild("welrira").get().getText().orNull() != null;
  } else {
   if (!packet.hasChild(XMPPChatMessage.CHILD_BODY)) {
    valid = false;
   } else if (ChatMessageFilter.getMsgText(packet) == null) {
    valid = false;
   }
  }

  return valid;
 }
}
