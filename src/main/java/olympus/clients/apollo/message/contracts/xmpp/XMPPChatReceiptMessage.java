/*
 * Represents a receipt of a given ApolloReceiptType for the chat message named by its MessageId.
 * When serialized, it takes the base class's message packet and appends a receipt child element.
 * That child is named by the receipt type and carries the receipts namespace and the marked
 * message's sid and cid.
 */
package olympus.clients.apollo.message.contracts.xmpp;

import olympus.clients.apollo.message.contracts.ApolloReceiptType;
import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.MessageId;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

public class XMPPChatReceiptMessage extends XMPPChatMessage implements IApolloChatReceiptMessage {
 public static final String URN_XMPP_RECEIPTS = "urn:xmpp:receipts";
 private final ApolloReceiptType _apolloReceiptType;

 public XMPPChatReceiptMessage(Jid contactJid, ApolloReceiptType apolloReceiptType, MessageId mid,
     Direction direction) {
  super(contactJid, mid, direction);
  _apolloReceiptType = apolloReceiptType;
 }

 public static Packet createChatReceiptPacket(final ApolloReceiptType apolloReceiptType,
     final String sid, final String cid) {
  // An anonymous Packet subclass sets its attributes in an instance initializer, so they exist as
  // soon as it is built; for sid "s1" and cid "c1" the element gets xmlns, sid="s1" and id="c1",
  // since ATTRIB_CID is "id".
  return new Packet(apolloReceiptType.getApolloName()) {
   {
    addAttribute("xmlns", URN_XMPP_RECEIPTS);
    addAttribute(ATTRIB_SID, sid);
    addAttribute(ATTRIB_CID, cid);
   }
  };
 }

 @Override
 public ApolloReceiptType getApolloReceiptType() {
  return this._apolloReceiptType;
 }

 @Override
 public String getMarkedMessageSid() {
  return getMessageId().getSid();
 }

 @Override
 public IPacket getMessagePacket() {
  IPacket packet = super.getMessagePacket();
  packet.addChild(
      createChatReceiptPacket(_apolloReceiptType, _messageId.getSid(), _messageId.getCid()));
  return packet;
 }

 @Override
 public String toString() {
  return "ChatReceiptMessage{" +
      "_chatReceipt=" + _apolloReceiptType +
      "} " + super.toString();
 }
}
