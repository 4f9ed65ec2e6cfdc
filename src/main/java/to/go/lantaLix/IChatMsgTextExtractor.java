/*
 * Extracts the chat text string from a messaging Message.
 */
package to.go.lantaLix;

import olympus.clients.messaging.businessObjects.message.Message;

public interface IChatMsgTextExtractor {
    String getChatMessageString(Message message);
}
