package olympus.clients.messaging.businessObjects.message;

/**
 * A parsed incoming message that stands for one chat message in a conversation.
 */
public interface ChatMessage {
    /**
     * The message as the client stores and shows it.
     */
    Message getMessage();
}
