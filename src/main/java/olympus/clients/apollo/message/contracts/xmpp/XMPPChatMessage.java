/*
 * Wraps a chat message's remote endpoint and direction, held by the ApolloMessage base, together
 * with its MessageId, and defines the XMPP attribute and child names used when reading and writing
 * message stanzas. Equality and hashing depend only on the MessageId, so two instances with the
 * same id compare equal whatever their endpoint or direction.
 */
package olympus.clients.apollo.message.contracts.xmpp;

import olympus.clients.apollo.message.contracts.ApolloMessage;
import olympus.clients.apollo.message.contracts.IApolloChatMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.MessageId;

public class XMPPChatMessage extends ApolloMessage implements IApolloChatMessage {
 public static final String ATTRIB_TIMESTAMP = "stimestamp";
 public static final String ADD_ATTACHMENT = "addAttachment";
 public static final String INDIVIDUAL_CHAT = "chat";
 public static final String GROUPCHAT = "groupchat";
 public static final String CHILD_BODY = "body";
 public static final String ATTRIB_CID = "id";
 public static final String ATTRIB_SID = "sid";
 public static final String ATTRIB_INTEGRATION_ID = "appId";
 public static final String DELETE_MESSAGE = "deleteMessage";
 protected MessageId _messageId;

 public XMPPChatMessage(Jid contactJid, MessageId messageId, Direction direction) {
  super(contactJid, direction);
  _messageId = messageId;
 }

 @Override
 public MessageId getMessageId() {
  return _messageId;
 }

 @Override
 public String toString() {
  return "ChatMessage{" +
      "_messageId=" + _messageId +
      "} " + super.toString();
 }

 /**
  * Picks the stanza type from the remote endpoint: an INDIVIDUAL Jid gives "chat", and every other
  * Jid type gives "groupchat".
  */
 protected String getChatMessageType() {
  return (getRemoteEndpointJid().getJidType() == Jid.JidType.INDIVIDUAL)
      ? INDIVIDUAL_CHAT : GROUPCHAT;
 }

 @Override
 public boolean equals(Object o) {
  if (this == o) return true;
  // Classes must match exactly, so a subclass instance such as a receipt never equals a plain chat
  // message with the same id.
  if (o == null || getClass() != o.getClass()) return false;

  XMPPChatMessage that = (XMPPChatMessage) o;

  return _messageId.equals(that._messageId);
 }

 @Override
 public int hashCode() {
  return _messageId != null ? _messageId.hashCode() : 0;
 }
}
