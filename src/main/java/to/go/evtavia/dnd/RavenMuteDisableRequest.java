/*
 * Request that turns the user's DND off by sending a set iq whose muteMessageNotification child
 * has mute="false". A successful reply carries no data and is reduced to a VoidResponse.
 */
package to.go.evtavia.dnd;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.VoidResponse;
import olympus.clients.commons.xmpp.IQRequest;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

public class RavenMuteDisableRequest extends IQRequest<VoidResponse>
{
	protected RavenMuteDisableRequest()
	{ super(DoorEnvelopeType.S_PACKET); }

	/**
	 * The reply packet is not inspected; any successful response yields an empty VoidResponse.
	 */
	@Override
	public VoidResponse processSuccessfulResponse(IPacket iq)
	{ return new VoidResponse(); }

	@Override
	protected IPacket getChildPacket()
	{
		return new Packet(DndStanza.MUTE_MESSAGE_NOTIFICATION)
		{
			{
				addAttribute(DndAttribute.MUTE, "false");
			}
		};
	}

	@Override
	protected String getTo()
	{ return null; }

	@Override
	protected String getType()
	{ return "set"; }
}
