/*
 * Base contract for Apollo messages: the remote endpoint's Jid and the message's direction.
 */
package olympus.clients.apollo.message.contracts;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;

public interface IApolloMessage
{
    Jid getRemoteEndpointJid();
    Direction getDirection();
}
