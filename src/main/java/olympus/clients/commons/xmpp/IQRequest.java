/*
 * Turns a request into an XMPP iq packet and maps replies back to a result for the door Request
 * base class. getRequestStanza reads the id, the optional target and type, and the child packets
 * from the subclass at the moment the packet is built. isError and isSubResponse classify each
 * incoming packet, and processFinalResponse wraps what processSuccessfulResponse returns.
 */
package olympus.clients.commons.xmpp;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.Request;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

/**
 * Builds an IQ stanza for the request and parses the response packet into the result.
 */
public abstract class IQRequest<T> extends Request<IPacket, IPacket, T>
{
    protected IQRequest(DoorEnvelopeType type)
    {
        super(type);
    }

    @Override
    public IPacket getRequestStanza()
    {
        // An anonymous Packet subclass fills its attributes and children in an instance
        // initializer. Target and type are added only when they are non-null, so a request with no
        // target sends no "to" attribute.
        return new Packet("iq")
        {
            {
                addAttribute("id", IQRequest.this._id);
                if (IQRequest.this.getTo() != null)
                {
                    addAttribute("to", IQRequest.this.getTo());
                }
                if (IQRequest.this.getType() != null)
                {
                    addAttribute("type", IQRequest.this.getType());
                }
                // The default getChildPackets never returns null; this check keeps overrides that
                // do return null from failing.
                List<IPacket> childPackets = IQRequest.this.getChildPackets();
                if (childPackets != null)
                {
                    for (IPacket childPacket : childPackets)
                    {
                        addChild(childPacket);
                    }
                }
            }
        };
    }

    @Override
    protected Optional<T> processFinalResponse(IPacket stanza)
    {
        // A subclass may return null for a success that has no value; fromNullable turns that into
        // an absent Optional.
        return Optional.fromNullable(processSuccessfulResponse(stanza));
    }

    @Override
    public void processSubResponse(IPacket stanza)
    {
        // IQRequest has no sub responses
    }

    /**
     * Parses a successful response packet into the result.
     */
    protected abstract T processSuccessfulResponse(IPacket stanza);

    /**
     * Wraps the single getChildPacket result in a list, which is empty when that result is null.
     * Override this method to send several children.
     */
    protected List<IPacket> getChildPackets()
    {
        List<IPacket> packets = new ArrayList<IPacket>(1);

        IPacket packet = getChildPacket();
        if (packet != null)
        {
            packets.add(packet);
        }
        return packets;
    }

    @Override
    public boolean isError(IPacket stanza)
    {
        // Only an exact, case-sensitive "error" type counts as an error.
        return stanza.getAttribute("type").get().equals("error");
    }

    @Override
    public boolean isSubResponse(IPacket stanza)
    {
        // Any packet not named iq counts as a sub response; processSubResponse ignores such
        // packets.
        return !"iq".equals(stanza.getName());
    }

    protected abstract String getType();

    /**
     * Hook for requests with one child; returning null sends no children.
     */
    protected IPacket getChildPacket()
    {
        return null;
    }
}
