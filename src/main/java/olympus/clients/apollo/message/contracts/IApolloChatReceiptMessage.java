/*
 * Apollo message contract for a receipt: its receipt type and the sid of the message it marks.
 */
package olympus.clients.apollo.message.contracts;

public interface IApolloChatReceiptMessage extends IApolloMessage
{
    ApolloReceiptType getApolloReceiptType();
    String getMarkedMessageSid();
}
