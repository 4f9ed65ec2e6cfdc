/*
 * Recognizes incoming stanzas that carry a receipt child and converts them into receipts that
 * remember whether the stanza was reflected. A child qualifies only if it has the receipts
 * namespace, a name that ApolloReceiptType maps to a non-null type, and a sid attribute. convert
 * repeats the same scan and takes the first qualifying child, so it depends on isValidPacket
 * having accepted the packet.
 */
package olympus.clients.apollo.packetFilter;

import com.google.common.base.Optional;

import olympus.clients.apollo.message.contracts.ApolloReceiptType;
import olympus.clients.apollo.message.contracts.xmpp.XMPPChatReceiptMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.MessageId;

import to.talk.droid.parser.IPacket;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class ChatReceiptFilter
    extends PacketFilter<ChatReceiptFilter.ReflectionAwareIncomingReceipt> {

 private static final Logger _logger =
     LoggerFactory.getTrimmer(ChatReceiptFilter.class, "messaging");

 public ChatReceiptFilter(
     EventHandler<ChatReceiptFilter.ReflectionAwareIncomingReceipt> handlerEvent) {
  super(handlerEvent);
 }

 @Override
 public boolean isValidPacket(IPacket packet, Direction direction, Jid selfJid) {
  // One qualifying child is enough, and all other children are ignored.
  for (IPacket childPacket : packet.getChildren()) {
   if (isValidChildPacket(childPacket)) {
    return true;
   }
  }
  return false;
 }

 private boolean isValidChildPacket(IPacket childPacket) {
  return (hasCorrectNamespace(childPacket) && getReceipt(childPacket) != null
      && getMarkedSid(childPacket).isPresent());
 }

 private Optional<String> getMarkedSid(IPacket childPacket) {
  return childPacket.getAttribute("sid");
 }

 @Override
 public ReflectionAwareIncomingReceipt convert(IPacket packet, boolean isReflected,
     @Deprecated
     Jid messageEndpoint, Direction direction, Jid selfJid) {
  ApolloReceiptType receipt = null;
  String sid = null;
  String cid = null;
  // Only the first qualifying child is used, and the cid comes from its optional id attribute, so
  // it may be null.
  for (IPacket childPacket : packet.getChildren()) {
   if (isValidChildPacket(childPacket)) {
    receipt = getReceipt(childPacket);
    sid = getMarkedSid(childPacket).get();
    cid = childPacket.getAttribute("id").orNull();
    break;
   }
  }

  ReflectionAwareIncomingReceipt chatReceiptMessage =
      new ReflectionAwareIncomingReceipt(messageEndpoint, receipt, direction,
          new MessageId(cid, sid), isReflected);
  return chatReceiptMessage;
 }

 private ApolloReceiptType getReceipt(IPacket childPacket) {
  // isValidChildPacket treats a null result from getEnum as "not a receipt".
  return ApolloReceiptType.getEnum(childPacket.getName());
 }

 private boolean hasCorrectNamespace(IPacket childPacket) {
  // The xmlns value is compared without regard to case.
  return childPacket.hasAttr("xmlns") && XMPPChatReceiptMessage.URN_XMPP_RECEIPTS
      .equalsIgnoreCase(childPacket.getAttribute("xmlns").orNull());
 }

 /**
  * As a non-static inner class, each instance holds a reference to the ChatReceiptFilter that
  * created it; on top of the receipt it adds only the reflection flag passed into convert.
  */
 public class ReflectionAwareIncomingReceipt extends XMPPChatReceiptMessage {

  private final boolean _isReflected;

  public ReflectionAwareIncomingReceipt(Jid messageEndpoint, ApolloReceiptType chatReceipt,
      Direction direction, MessageId mid, boolean isReflected) {
   super(messageEndpoint, chatReceipt, mid, direction);
   _isReflected = isReflected;
  }

  @Override
  public String toString() {
   return "ReflectionAwareIncomingReceipt{" +
       "_isReflected=" + _isReflected +
       "} " + super.toString();
  }

  public boolean isReflected() {
   return _isReflected;
  }
 }
}
