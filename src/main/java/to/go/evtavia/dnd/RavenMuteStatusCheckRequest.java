package to.go.evtavia.dnd;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.xmpp.IQRequest;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

/**
 * Asks the current mute state and gives back remaining minutes, 0 when not muted.
 */
public class RavenMuteStatusCheckRequest extends IQRequest<Long>
{
	protected RavenMuteStatusCheckRequest()
	{ super(DoorEnvelopeType.S_PACKET); }

	@Override
	public Long processSuccessfulResponse(IPacket iq)
	{
		// Attributes are read from the iq's muteMessageNotification child, as DndClient reads the
		// same reply; throws if mute is "true" and timeInMinutes is missing or not numeric.
		IPacket status = iq.getChild(DndStanza.MUTE_MESSAGE_NOTIFICATION).get();
		return "true".equals(status.getAttribute(DndAttribute.MUTE).orNull()) ? Long.valueOf(status.getAttribute(DndAttribute.TIME_IN_MINUTES).get()) : 0;
	}

	@Override
	protected IPacket getChildPacket()
	{ return new Packet(DndStanza.MUTE_MESSAGE_NOTIFICATION); }

	@Override
	protected String getTo()
	{ return null; }

	@Override
	protected String getType()
	{ return "get"; }

}
