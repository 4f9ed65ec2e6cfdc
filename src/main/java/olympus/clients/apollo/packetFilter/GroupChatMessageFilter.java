/*
 * Accepts "groupchat" stanzas and builds group chat messages from them. On top of the base checks
 * it requires a resolvable sending member: the user's own Jid for messages sent by the user, and
 * otherwise the Jid in the x-sender attribute. convert gathers the group name, sender name,
 * mentions and optional attributes, then hands them all to Message.getGroupChatMessage, with the
 * deprecated messageEndpoint as its first argument.
 */
package olympus.clients.apollo.packetFilter;

import com.google.common.base.Optional;

import olympus.clients.apollo.message.contracts.IncomingApolloChatMessage;
import olympus.clients.apollo.message.contracts.xmpp.XMPPChatMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.group.GroupAttribute;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import to.talk.droid.parser.IPacket;
import to.talk.utils.event.EventHandler;

public class GroupChatMessageFilter extends ChatMessageFilter {
 /**
  * Attributes of the group stanza that hold the group name, the sender's Jid and the sender's
  * display name.
  */
 private static final String X_GROUP_NAME = "x-group-name";
 private static final String X_SENDER = "x-sender";
 private static final String X_SENDER_NAME = "x-sender-name";

 public GroupChatMessageFilter(EventHandler<IncomingApolloChatMessage> handlerEvent) {
  super(handlerEvent);
 }

 @Override
 public boolean isValidPacket(IPacket packet, Direction direction, Jid selfJid) {
  return super.isValidPacket(packet, direction, selfJid)
      && getSendingMemberJid(packet, direction, selfJid) != null;
 }

 @Override
 public IncomingApolloChatMessage convert(IPacket packet, boolean isReflected,
     @Deprecated Jid messageEndpoint, Direction direction, Jid selfJid) {

  // Messages sent by the user start as SENT and every other direction starts as READ, unlike
  // one-to-one chats, which use UNKNOWN.
  ReceiptType receiptType =
      direction == Direction.SENT_BY_ME ? ReceiptType.SENT : ReceiptType.READ;

  Message message;
  // This is computed again rather than reused from validation, and it is non-null whenever
  // isValidPacket accepted the packet.
  Jid sendingMemberJid = getSendingMemberJid(packet, direction, selfJid);
  GroupAttribute groupChatAttribute =
      new GroupAttribute(sendingMemberJid, getGroupName(packet), getSenderName(packet));
  Optional<MentionAttribute> mentionAttribute =
      MentionAttribute.XMPPProcessor.getMentionAttributeFromMsgPkt(packet, selfJid, direction);
  Optional<NotificationAttribute> notificationAttribute = getNotificationAttribute(packet);
  NotificationAttribute attribute = notificationAttribute.orNull();
  Optional<SendAsAttribute> sendAsAttribute = getSendAsAttribute(packet);
  Optional<AttachmentsAttribute> attachmentsAttribute = getAttachmentsAttribute(packet);
  Optional<WelriRaAttribute> welriRaAttribute = getWelriRaAttribute(packet);

  message = Message.getGroupChatMessage(messageEndpoint, sendingMemberJid, getTimeStamp(packet),
      getMessageId(packet), getIntegrationId(packet), getMsgText(packet), direction, receiptType,
      groupChatAttribute, mentionAttribute.orNull(), attribute, sendAsAttribute.orNull(),
      attachmentsAttribute.orNull(), welriRaAttribute.orNull(), null, false, null);

  return new IncomingApolloChatMessage(message, isReflected);
 }

 private static Jid getSendingMemberJid(IPacket packet, Direction direction, Jid selfJid) {
  // With direction SENT_BY_ME the result is selfJid and x-sender is never read; with any other
  // direction it is null unless x-sender is present and Jid.getJid parses it.
  Jid jid = direction == Direction.SENT_BY_ME ? selfJid : null;
  if (direction != Direction.SENT_BY_ME) {
   try {
    if (packet.getAttribute(X_SENDER).isPresent()) {
     jid = Jid.getJid(packet.getAttribute(X_SENDER).get());
    }
   } catch (IllegalArgumentException x) {
    jid = null;

   }
  }
  return jid;
 }

 private static String getGroupName(IPacket packet) {
  return packet.getAttribute(X_GROUP_NAME).orNull();
 }

 private static String getSenderName(IPacket packet) {
  return packet.getAttribute(X_SENDER_NAME).orNull();
 }

 @Override
 protected String getRequiredType() {
  return XMPPChatMessage.GROUPCHAT;
 }
}
