/*
 * Builds an outgoing chat message from a peer Jid, text, client-side id and optional attributes,
 * then turns it into the stanza to send. Both constructors build a Message addressed to the peer,
 * stamped with the current time, marked SENT_BY_ME and with a SENDING receipt. getMessageStanza
 * picks one stanza form by checking, in order, the deletion attribute, the sid to edit, the sid to
 * reply to and the sid to forward. The first non-null one wins, and a plain JSON message is sent
 * when all four are null. The two static factories cover the delete and edit cases, and equals and
 * hashCode compare all five fields.
 */
package to.go.evtavia;

import java.util.Collections;
import java.util.List;

import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.apollo.message.contracts.json.JsonChatMessage;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.DeletionAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.businessObjects.message.NotificationAttribute;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;
import olympus.clients.messaging.businessObjects.message.SendingAttribute;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;
import olympus.clients.messaging.oms.OMessage;

class OutgoingMessage {

  /**
   * Built once in the constructor and never null afterwards; its cid, remote jid, text, mention
   * and welri attributes feed the edit and deletion stanzas.
   */
  private final Message _message;
  /**
   * Non-null marks this as an edit, which getMessageStanza checks only after the deletion
   * attribute.
   */
  private final String _sidOfMessageToBeEdited;
  /**
   * Non-null marks this as a deletion, which outranks edit, reply and forward when the stanza is
   * chosen.
   */
  private final DeletionAttribute _deleteAttribute;
  /**
   * Non-null marks a reply; it is also passed into the Message, unlike the forward sid.
   */
  private final String _sidOfMessageToReply;
  /**
   * Non-null marks a forward and is used only when no deletion, edit or reply marker is set.
   */
  private final String _sidOfMessageToForward;

  /**
   * The only constructor that accepts reply and forward sids; the others leave both null.
   */
  OutgoingMessage(
      Jid peerJid,
      String messageText,
      String cid,
      DeletionAttribute deleteAttribute,
      NotificationAttribute notificationAttribute,
      MentionAttribute mentionAttribute,
      SendingAttribute sendingAttribute,
      SendAsAttribute sendAsAttribute,
      AttachmentsAttribute attachmentsAttribute,
      WelriRaAttribute welriRaAttribute,
      String attachmentTitle,
      String sidOfMessageToBeEdited,
      String sidOfMessageToReply,
      String sidOfMessageToForward) {
    _deleteAttribute = deleteAttribute;
    _sidOfMessageToBeEdited = sidOfMessageToBeEdited;
    _sidOfMessageToReply = sidOfMessageToReply;
    _sidOfMessageToForward = sidOfMessageToForward;

    // The peer jid fills both of the first two Message arguments. The timestamp is read here, so a
    // message built now and sent later carries its build time.
    _message =
        new Message(peerJid,
                peerJid,
                getTimestamp(),
                getMessageId(cid),
                attachmentTitle,
                messageText,
                Direction.SENT_BY_ME,
                ReceiptType.SENDING,
                null,
                null,
                mentionAttribute,
                notificationAttribute,
                sendingAttribute,
                sendAsAttribute,
                attachmentsAttribute,
                welriRaAttribute,
                null,
                false,
                null,
                sidOfMessageToReply,
                null);
  }

  /**
   * For messages that neither reply nor forward: both sids are null, so getMessageStanza never
   * takes those branches for them.
   */
  OutgoingMessage(
      Jid peerJid,
      String messageText,
      String cid,
      DeletionAttribute deleteAttribute,
      NotificationAttribute notificationAttribute,
      MentionAttribute mentionAttribute,
      SendingAttribute sendingAttribute,
      SendAsAttribute sendAsAttribute,
      AttachmentsAttribute attachmentsAttribute,
      WelriRaAttribute welriRaAttribute,
      String attachmentTitle,
      String sidOfMessageToBeEdited) {
    this(peerJid,
        messageText,
        cid,
        deleteAttribute,
        notificationAttribute,
        mentionAttribute,
        sendingAttribute,
        sendAsAttribute,
        attachmentsAttribute,
        welriRaAttribute,
        attachmentTitle,
        sidOfMessageToBeEdited,
        null,
        null);
  }

  private static long getTimestamp() {
    return System.currentTimeMillis();
  }

  /**
   * Only the client-side id is known before sending, so the second MessageId part is null.
   */
  private static MessageId getMessageId(String clientSideId) {
    return new MessageId(clientSideId, null);
  }

  Message getMessage() {
    return _message;
  }

  @Override
  public String toString() {
    // Prints an empty brace pair followed by Object.toString, whose hex part comes from the
    // overridden hashCode.
    return "OutgoingMessage{" +
        "} " + super.toString();
  }

  /**
   * The order matters when several markers are set. For example, a message with both a deletion
   * attribute and a reply sid goes out as a deletion. One with an edit sid and a forward sid goes
   * out as an edit.
   */
  OMessage getMessageStanza() {
    if (isDeleteMessage()) {
      return getApolloDeletionMessage();
    } else if (isEditMessage()) {
      return getApolloEditMessage();
    } else if (isReplyMessage()) {
      // The reply sid is handed over separately even though the Message already holds it.
      return JsonChatMessage.getJsonMessageForMessageReply(_message, _sidOfMessageToReply);
    } else if (isForwardMessage()) {
      return JsonChatMessage.getJsonMessageForMessageForward(_message, _sidOfMessageToForward);
    } else {
      return JsonChatMessage.getJsonMessage(_message);
    }
  }

  private boolean isReplyMessage() {
    return _sidOfMessageToReply != null;
  }

  private boolean isForwardMessage() {
    return _sidOfMessageToForward != null;
  }

  private OMessage getApolloDeletionMessage() {
    // The stanza lists the server sids from the attribute, not its cids; this message's own cid
    // and peer jid go alongside them.
    List<String> sids = _deleteAttribute.getDeletedSids();

    return DeletionMessage.getOutgoingDeletionMessage(
        _message.getMessageId().getCid(),
        _message.getRemoteEndpointJid(),
        sids);
  }

  /**
   * Package-visible and typed as EditMessage. getMentionAttribute's result is dereferenced
   * directly, so this path needs the Message to return a mention attribute; orNull turns absent
   * peer mentions into null.
   */
  EditMessage getApolloEditMessage() {
    return EditMessage.getOutgoingEditMessage(
        _message.getMessageId().getCid(),
        _message.getRemoteEndpointJid(),
        _sidOfMessageToBeEdited,
        _message.getMessageText(),
        _message.getWelriRaAttribute(),
        _message.getMentionAttribute().getPeerMentions().orNull());
  }

  boolean isEditMessage() {
    return _sidOfMessageToBeEdited != null;
  }

  /**
   * @return true if this message carries a deletion attribute
   */
  boolean isDeleteMessage() {
    return _deleteAttribute != null;
  }

  /**
   * Returns true if all the sids for all the messages to be deleted are present. False otherwise.
   * @return true if all sids to be deleted are present in the delete attribute object
   */
  boolean isDeleteMessageAndHasAllSids() {
    return _deleteAttribute != null && _deleteAttribute.allSidsPresent();
  }

  /**
   * @return the deleted cids, or an empty list if this is not a delete message
   */
  List<String> getDeletedCids() {
    return _deleteAttribute != null? _deleteAttribute.getDeletedCids() : Collections.<String>emptyList();
  }

  /**
   * Only the sending attribute travels with the deletion attribute; the text, notification,
   * mention, send-as, attachments, welri, title and edit sid are all null.
   */
  public static OutgoingMessage createDeleteMessage(Jid peerJid, String cid,
      DeletionAttribute deleteAttribute, SendingAttribute sendingAttribute) {
    return new OutgoingMessage(peerJid, null, cid, deleteAttribute, null, null,
        sendingAttribute, null, null, null,
        null, null);
  }

  /**
   * The deletion attribute is null, so an edit is sent whenever sidOfMessageToBeEdited is
   * non-null. With a null sid, the same message would go out as a plain JSON message.
   */
  public static OutgoingMessage createEditMessage(
      Jid peerJid,
      String messageText,
      String cid,
      MentionAttribute mentionAttribute,
      SendingAttribute sendingAttribute,
      WelriRaAttribute welriRaAttribute,
      String sidOfMessageToBeEdited) {
    return new OutgoingMessage(
        peerJid,
        messageText,
        cid,
        /* deleteAttribute */ null,
        null, /* notification attribute */
        mentionAttribute,
        sendingAttribute,
        null,
        null,
        welriRaAttribute,
        null,
        sidOfMessageToBeEdited);
  }

  /**
   * Two nulls count as equal for each field. Because _message holds the build timestamp, two
   * separately built messages with the same content usually differ.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OutgoingMessage)) return false;
    OutgoingMessage other = (OutgoingMessage) o;
    // Lets a subclass that narrows canEqual refuse equality from both sides, keeping equals
    // symmetric.
    if (!other.canEqual((Object) this)) return false;
    java.lang.Object this$_deleteAttribute = this._deleteAttribute;
    java.lang.Object other$_deleteAttribute = other._deleteAttribute;
    if (this$_deleteAttribute == null ? other$_deleteAttribute != null : !this$_deleteAttribute.equals(other$_deleteAttribute)) return false;
    java.lang.Object this$_sidOfMessageToBeEdited = this._sidOfMessageToBeEdited;
    java.lang.Object other$_sidOfMessageToBeEdited = other._sidOfMessageToBeEdited;
    if (this$_sidOfMessageToBeEdited == null ? other$_sidOfMessageToBeEdited != null : !this$_sidOfMessageToBeEdited.equals(other$_sidOfMessageToBeEdited)) return false;
    java.lang.Object this$_sidOfMessageToReply = this._sidOfMessageToReply;
    java.lang.Object other$_sidOfMessageToReply = other._sidOfMessageToReply;
    if (this$_sidOfMessageToReply == null ? other$_sidOfMessageToReply != null : !this$_sidOfMessageToReply.equals(other$_sidOfMessageToReply)) return false;
    java.lang.Object this$_sidOfMessageToForward = this._sidOfMessageToForward;
    java.lang.Object other$_sidOfMessageToForward = other._sidOfMessageToForward;
    if (this$_sidOfMessageToForward == null ? other$_sidOfMessageToForward != null : !this$_sidOfMessageToForward.equals(other$_sidOfMessageToForward)) return false;
    java.lang.Object this$_message = this._message;
    java.lang.Object other$_message = other._message;
    if (this$_message == null ? other$_message != null : !this$_message.equals(other$_message)) return false;
    return true;
  }

  protected boolean canEqual(Object other) {
    return other instanceof OutgoingMessage;
  }

  /**
   * Uses the same five fields as equals. Each step multiplies by 59 and adds the field's hash, or
   * 43 for a null field, and int overflow simply wraps. With the four optional fields null, this
   * gives 102, 6061, 357642 and then 21100921, so the result is 1244954339 plus the Message's
   * hash.
   */
  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final java.lang.Object $_deleteAttribute = this._deleteAttribute;
    result = result * PRIME + ($_deleteAttribute == null ? 43 : $_deleteAttribute.hashCode());
    final java.lang.Object $_sidOfMessageToBeEdited = this._sidOfMessageToBeEdited;
    result = result * PRIME + ($_sidOfMessageToBeEdited == null ? 43 : $_sidOfMessageToBeEdited.hashCode());
    final java.lang.Object $_sidOfMessageToReply = this._sidOfMessageToReply;
    result = result * PRIME + ($_sidOfMessageToReply == null ? 43 : $_sidOfMessageToReply.hashCode());
    final java.lang.Object $_sidOfMessageToForward = this._sidOfMessageToForward;
    result = result * PRIME + ($_sidOfMessageToForward == null ? 43 : $_sidOfMessageToForward.hashCode());
    final java.lang.Object $_message = this._message;
    result = result * PRIME + ($_message == null ? 43 : $_message.hashCode());
    return result;
  }
}
