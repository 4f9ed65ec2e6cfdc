/*
 * Request that turns DND on for a given number of minutes. It is sent as a set iq whose
 * muteMessageNotification child carries mute="true" and the time.
 */
package to.go.evtavia.dnd;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.VoidResponse;
import olympus.clients.commons.xmpp.IQRequest;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

public class RavenMuteEnableRequest extends IQRequest<VoidResponse>
{
	/**
	 * Written into the child as decimal text each time getChildPacket builds it, e.g. 60 becomes
	 * timeInMinutes="60". No range check is made here, so 0 or negatives are sent as given.
	 */
	private long _timeInMinutes;

	public RavenMuteEnableRequest(long timeInMinutes)
	{
		super(DoorEnvelopeType.S_PACKET);
		_timeInMinutes = timeInMinutes;
	}

	@Override
	public VoidResponse processSuccessfulResponse(IPacket iq)
	{ return new VoidResponse(); }

	@Override
	protected IPacket getChildPacket()
	{
		return new Packet(DndStanza.MUTE_MESSAGE_NOTIFICATION)
		{
			{
				addAttribute(DndAttribute.MUTE, "true");
				addAttribute(DndAttribute.TIME_IN_MINUTES, String.valueOf(_timeInMinutes));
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
