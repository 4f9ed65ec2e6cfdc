/*
 * Models a receipt message of type RECEIPT that points at another message by its sid and carries
 * the kind of receipt. Instances come from two routes. The static factories build outgoing
 * receipts through the private constructor, which rejects bad arguments at once with
 * IllegalArgumentException. The JSON mapper uses the package-private no-argument constructor,
 * assigns fields directly and then calls onParseComplete, where validateApartFromEndpoint supplies
 * this type's own field checks. Two nested creators decide the action flags for each receipt type.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import olympus.clients.apollo.message.contracts.ApolloReceiptType;
import olympus.clients.apollo.message.contracts.IApolloChatReceiptMessage;
import olympus.clients.apollo.message.contracts.json.action.ActionsAttributeCreator;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.xmpp.UniqueID;
import olympus.clients.messaging.businessObjects.message.ActionsAttribute;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessage;

import to.talk.droid.json.util.JsonValidator;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@JsonObject
public class JsonChatReceiptMessage extends OMessage implements IApolloChatReceiptMessage {

  static {
    // The mapper's parse creates an instance before it asks for the receipt type converter, so
    // this class initialization registers the converters before that lookup.
    ApolloReceiptType.registerTypeConverter();
    ActionsAttribute.MessageActionJson.registerTypeConverter();
  }

  private static final Logger _logger = LoggerFactory.getTrimmer(JsonChatReceiptMessage.class, "apollo-client");

  /**
   * Package-private so the mapper in this package can assign these fields directly while parsing.
   */
  @JsonField(name = "receiptType")
  ApolloReceiptType _apolloReceiptType;
  @JsonField(name = "forMessage")
  String _markedMessageSid;
  
  private JsonChatReceiptMessage(
      ApolloReceiptType apolloReceiptType, 
      Jid remoteEndpointJid, 
      String markedMessageSid,      
      String clientUniqueId,    
      Direction direction,
      ActionsAttributeCreator<ApolloReceiptType> actionsAttributeCreator) {
    // Java requires super to run first, so the actions attribute is built before the checks below
    // run.
    super(
        remoteEndpointJid, 
        new MessageId(clientUniqueId, null), 
        actionsAttributeCreator.create(remoteEndpointJid, apolloReceiptType), 
        OIncomingMessageType.RECEIPT, 
        direction);
    
    // For example, getOutgoingChatReceiptMessage(READ, jid, "") fails here because the marked sid
    // is empty, and no instance escapes.
    if (apolloReceiptType == ApolloReceiptType.UNKNOWN
        || Strings.isNullOrEmpty(markedMessageSid)
        || Strings.isNullOrEmpty(clientUniqueId)) {
      throw new IllegalArgumentException(
          "receiptType:"
              + apolloReceiptType
              + ", or marked sid:"
              + markedMessageSid
              + ", or cid:"
              + clientUniqueId
              + " is invalid.");
    }
    
    _apolloReceiptType = apolloReceiptType;
    _markedMessageSid = markedMessageSid;    
  }
  
  /**
   * Used by the JSON mapper; the fields start unset and are checked only when parsing completes.
   */
  JsonChatReceiptMessage() {
  }

  @Override
  public Jid getRemoteEndpointJid() {
    return super.getRemoteEndpointJid();
  }
  
  @Override
  public Direction getDirection() {
    return super.getDirection();
  }
  
  @Override
  public ApolloReceiptType getApolloReceiptType() {
    return _apolloReceiptType;
  }

  @Override
  public String getMarkedMessageSid() {
    return _markedMessageSid;
  }

  @Override
  public boolean isReflected() {
    return super.isReflected();
  }
  
  /**
   * Wraps the inherited id, absent when getId returns null.
   */
  public Optional<String> getClientId() {
    return Optional.fromNullable(getId());
  }

  @Override
  protected Logger getLogger() {
    return _logger;
  }
  
  @Override
  @OnJsonParseComplete
  protected void onParseComplete() throws JsonValidator.InvalidJsonException {
    validatePostDeserialization();
  }

  @Override
  protected JsonValidator.ValidationResult validateApartFromEndpoint() {
    // A missing receipt type and UNKNOWN are rejected with the same reason.
    if (_apolloReceiptType == null || _apolloReceiptType == ApolloReceiptType.UNKNOWN) {
      return JsonValidator.ValidationResult.invalid("unknown chat receipt");
    }

    if (Strings.isNullOrEmpty(_markedMessageSid)) {
      return JsonValidator.ValidationResult.invalid("marked message sid missing.");
    }

    return JsonValidator.ValidationResult.valid();
  }
  
  /**
   * Each call generates a fresh client id, so two receipts for the same marked message still get
   * different ids.
   */
  public static JsonChatReceiptMessage getOutgoingChatReceiptMessage(
      ApolloReceiptType apolloReceiptType,      
      Jid remoteEndpointJid, 
      String markedMessageSid) {
    return new JsonChatReceiptMessage(
        apolloReceiptType,        
        remoteEndpointJid, 
        markedMessageSid, 
        UniqueID.generateUniqueId(),
        Direction.SENT_BY_ME,
        new ReceiptActionsAttributeCreator());
  }
  
  /**
   * Differs from getOutgoingChatReceiptMessage only in the creator: a meta receipt never marks the
   * stream active.
   */
  public static JsonChatReceiptMessage getOutgoingMetaReceiptMessage(
      ApolloReceiptType apolloReceiptType,      
      Jid remoteEndpointJid, 
      String markedMessageSid) {
    return new JsonChatReceiptMessage(
        apolloReceiptType,        
        remoteEndpointJid, 
        markedMessageSid, 
        UniqueID.generateUniqueId(),
        Direction.SENT_BY_ME,
        new MetaReceiptActionsAttributeCreator());
  }
  
  /**
   * Only READ marks the stream active and is reflected to the sender's other devices; every
   * receipt type is saved in history, and none affects notifications or sends a group broadcast.
   */
  private static final class ReceiptActionsAttributeCreator extends ActionsAttributeCreator<ApolloReceiptType> {

    @Override
    protected boolean markStreamAsActive(ApolloReceiptType param) {      
      return param == ApolloReceiptType.READ;
    }

    @Override
    protected boolean reflectToOtherSenderDevices(ApolloReceiptType param) {
      return param == ApolloReceiptType.READ;
    }

    @Override
    protected boolean impactsNotifications(ApolloReceiptType param) {
      return false;
    }

    @Override
    protected boolean saveInHistory(ApolloReceiptType param) {
      return true;
    }

    @Override
    protected boolean sendGroupBroadcast(Jid remoteEndpointJid) {
      return false;
    }
    
  }
  
  /**
   * Same flags as ReceiptActionsAttributeCreator except that markStreamAsActive is always false,
   * so a READ meta receipt is reflected and saved but does not activate the stream.
   */
  private static final class MetaReceiptActionsAttributeCreator extends ActionsAttributeCreator<ApolloReceiptType> {

    @Override
    protected boolean markStreamAsActive(ApolloReceiptType param) {      
      return false;
    }

    @Override
    protected boolean reflectToOtherSenderDevices(ApolloReceiptType param) {
      return param == ApolloReceiptType.READ;
    }

    @Override
    protected boolean impactsNotifications(ApolloReceiptType param) {
      return false;
    }

    @Override
    protected boolean saveInHistory(ApolloReceiptType param) {
      return true;
    }

    @Override
    protected boolean sendGroupBroadcast(Jid remoteEndpointJid) {
      return false;
    }
    
  }
  
}
