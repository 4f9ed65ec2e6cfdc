/*
 * Holds the remote contact's Jid and the message direction, exposes them through the
 * IApolloMessage getters, and builds a bare XMPP "message" packet addressed to that contact's full
 * Jid in the jabber:client namespace.
 */
package olympus.clients.apollo.message.contracts;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

public class ApolloMessage implements IApolloMessage
{
    private static final String JABBER_CLIENT = "jabber:client";
    private Jid _jid;
    private Direction _direction;

    public ApolloMessage(Jid contactJid, Direction direction)
    {
        _jid = contactJid;
        _direction = direction;
    }

    @Override
    public String toString()
    {
        return "ApolloMessage{" +
                "_direction=" + _direction +
                ", _jid=" + _jid +
                '}';
    }

    @Override
    public Jid getRemoteEndpointJid()
    {
        return _jid;
    }

    @Override
    public Direction getDirection()
    {
        return _direction;
    }

    /**
     * Builds a new packet on each call. The full Jid is read once, before the anonymous subclass's
     * initializer adds the "to" and "xmlns" attributes, so _jid must be non-null here.
     */
    public IPacket getMessagePacket()
    {
        String targetJid = _jid.getFullJid();
        return new Packet("message")
        {
            {
                addAttribute("to", targetJid);
                addAttribute("xmlns", JABBER_CLIENT);
            }
        };
    }
}
