/*
 * Builds an XMPP IQ request that uploads a batch of analytics events, with an O_PACKET envelope
 * and type "get". The recipient is the user GUID, an at sign, "medusa." and the XMPP domain.
 * PacketMaker builds the child packet from the events plus the user, team, OS, app version,
 * network and carrier details. A successful reply carries nothing the caller needs, so it maps to
 * an empty VoidResponse.
 */
package olympus.clients.medusa;

import arda.utils.network.NetworkType;

import java.util.List;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.VoidResponse;
import olympus.clients.commons.xmpp.IQRequest;
import olympus.clients.medusa.events.MedusaEvent;
import olympus.clients.medusa.packets.PacketMaker;

import to.talk.droid.parser.IPacket;

/**
 * Request implementation for uploading analytics events.
 */
public class MedusaRequest extends IQRequest<VoidResponse>
{
    private static final String ADDRESS_PREFIX = "medusa.";
    private final List<MedusaEvent> _events;
    private final String _userGuid;
    private final String _os;
    private final String _appDomain;
    private final String _appVersion;
    private final NetworkType _nwType;
    private final String _carrier;
    private final long _teamID;
    private final String _teamName;

    public MedusaRequest(List<MedusaEvent> events, String os, String userGuid, long teamID,
                         String teamName, String xmppDomain, String appVersion, NetworkType nwType, String carrier)
    {
        super(DoorEnvelopeType.O_PACKET);
        _events = events;
        _userGuid = userGuid;
        _os = os;
        // The XMPP domain argument is kept as _appDomain and is used only to build the recipient
        // in getTo.
        _appDomain = xmppDomain;
        _appVersion = appVersion;
        _nwType = nwType;
        _carrier = carrier;
        _teamID = teamID;
        _teamName = teamName;
    }

    @Override
    public VoidResponse processSuccessfulResponse(IPacket responsePayload)
    {
        return new VoidResponse();
    }

    @Override
    protected String getTo()
    {
        return _userGuid + "@" + ADDRESS_PREFIX + _appDomain;
    }

    @Override
    protected IPacket getChildPacket()
    {
        return PacketMaker.constructEventsPacket(_userGuid, _teamID, _teamName,
          _os, _appVersion, _events, _nwType, _carrier);
    }

    @Override
    protected String getType()
    {
        return "get";
    }
}
