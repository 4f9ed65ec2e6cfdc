/*
 * Models a chat state message of type CHATSTATE. Outgoing messages come from
 * getOutgoingChatStateMessage, whose private constructor sets the state and throws
 * IllegalArgumentException if validateChatState fails. Parsed messages use the no-argument
 * constructor, and the mapper's call to onParseComplete leads to the same check through
 * validateApartFromEndpoint, so both routes apply the same rules. One shared creator builds the
 * action flags, and only ACTIVE and COMPOSING mark the stream active.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.Arrays;
import java.util.List;

import olympus.clients.apollo.message.contracts.ChatState;
import olympus.clients.apollo.message.contracts.json.action.ActionsAttributeCreator;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;
import olympus.clients.messaging.businessObjects.message.MessageId;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessage;

import to.talk.droid.json.util.JsonValidator;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@JsonObject
public class JsonChatStateMessage extends OMessage {
  private static final Logger _logger = LoggerFactory.getTrimmer(JsonChatStateMessage.class, "apollo-client");
  
  /**
   * A single instance is shared by every message; its only state is a fixed list of active states.
   */
  private static final ActionsAttributeCreator<ChatState> _actionsAttributeCreator = new ChatStateActionsAttributeCreator();
    
  @JsonField(name="chatState", typeConverter=ChatState.JsonChatStateConverter.class)
  ChatState _chatState;
  
  private JsonChatStateMessage(
    ChatState chatState,
    Jid remoteEndpointJid, 
    String clientUniqueId,
    Direction direction) {
    super(
        remoteEndpointJid, 
        new MessageId(clientUniqueId, null), 
        _actionsAttributeCreator.create(remoteEndpointJid, chatState), 
        OIncomingMessageType.CHATSTATE, 
        direction);    
    // Must be assigned before validateChatState, which reads the field and not the argument.
    this._chatState = chatState;
    final JsonValidator.ValidationResult res = validateChatState();
    // For example, ChatState.UNKNOWN throws with the message "unknown chat state".
    if (!res.isValid()) {
      throw new IllegalArgumentException(res.getReasonForBeingInvalid());
    }
  }
  
  /**
   * Used by the JSON mapper; the state is set afterwards and validated when parsing completes.
   */
  protected JsonChatStateMessage() {
  }
  
  public ChatState getChatState() {
    return _chatState;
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
  protected Logger getLogger() {
    return _logger;
  }
  
  @Override
  @OnJsonParseComplete
  protected void onParseComplete() throws JsonValidator.InvalidJsonException {
    validatePostDeserialization();
  }

  @Override
  public Jid getActorJid() {
    return super.getActorJid();
  }
  
  @Override
  protected JsonValidator.ValidationResult validateApartFromEndpoint() {    
    return validateChatState(); 
  }
  
  private JsonValidator.ValidationResult validateChatState() {
    // null and UNKNOWN get different reasons, so a failure message shows which case occurred.
    if (_chatState == null) {
      return JsonValidator.ValidationResult.invalid("chat state is missing");
    }
    if (_chatState == ChatState.UNKNOWN) {
      return JsonValidator.ValidationResult.invalid("unknown chat state");
    }
    return JsonValidator.ValidationResult.valid();
  }
  
  public static JsonChatStateMessage getOutgoingChatStateMessage(
      ChatState chatState,
      Jid remoteEndpointJid, 
      String clientUniqueId) {
    // The caller supplies the client id here, unlike the receipt factories, which generate one.
    return new JsonChatStateMessage(chatState, remoteEndpointJid, clientUniqueId, Direction.SENT_BY_ME);
  }
    
  /**
   * sendGroupBroadcast is not overridden here, so the behaviour of ActionsAttributeCreator applies
   * to it.
   */
  private static final class ChatStateActionsAttributeCreator extends ActionsAttributeCreator<ChatState> {

    /**
     * For example, COMPOSING marks the stream active, while UNKNOWN or null does not.
     */
    private final List<ChatState> _activeChatStates = Arrays.asList(ChatState.ACTIVE, ChatState.COMPOSING);
    
    @Override
    protected boolean markStreamAsActive(ChatState chatState) {      
      return _activeChatStates.contains(chatState);
    }

    @Override
    protected boolean impactsNotifications(ChatState param) {
      return false;
    }

    @Override
    protected boolean reflectToOtherSenderDevices(ChatState param) {
      return false;
    }

    @Override
    protected boolean saveInHistory(ChatState param) {
      return false;
    }
    
  }
  
}
