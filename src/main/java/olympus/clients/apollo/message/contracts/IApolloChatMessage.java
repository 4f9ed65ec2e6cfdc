/*
 * Extends the basic Apollo message contract with a MessageId for chat messages.
 */
package olympus.clients.apollo.message.contracts;

import olympus.clients.messaging.businessObjects.message.MessageId;

public interface IApolloChatMessage extends IApolloMessage
{
    MessageId getMessageId();
}
