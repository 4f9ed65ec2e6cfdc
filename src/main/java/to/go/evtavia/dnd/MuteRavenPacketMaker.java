/*
 * Builds raw DND iq packets, each with a fresh unique id. A set packet carries a
 * muteMessageNotification child that enables or disables muting. A get packet carries an empty
 * child of the same name to ask for the current status.
 */
package to.go.evtavia.dnd;

import olympus.clients.commons.xmpp.UniqueID;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

public class MuteRavenPacketMaker
{
	public static IPacket constructSetPacket(long timeInMinutes)
	{
		// The anonymous Packet subclass adds id and type in its instance initializer, so both are
		// present before any child is attached.
		final IPacket packet = new Packet("iq")
		{
			{
				addAttribute("id", UniqueID.generateUniqueId());
				addAttribute("type", "set");
			}
		};
		// A time of 0 means disable and produces mute="false" with no time. Any other value,
		// negatives included, produces mute="true" with that time; e.g. 45 gives
		// timeInMinutes="45".
		if (timeInMinutes == 0)
		{ packet.addChild(constructMuteDisableChildPacket()); }
		else
		{ packet.addChild(constructMuteEnableChildPacket(timeInMinutes)); }
		return packet;
	}

	public static IPacket constructCheckPacket()
	{
		final IPacket packet = new Packet("iq")
		{
			{
				addAttribute("id", UniqueID.generateUniqueId());
				addAttribute("type", "get");
			}
		};

		// The child has no attributes; the "get" type alone makes this a status query.
		packet.addChild(new Packet(DndStanza.MUTE_MESSAGE_NOTIFICATION));

		return packet;
	}

	private static IPacket constructMuteEnableChildPacket(final long timeInMinutes)
	{
		return new Packet(DndStanza.MUTE_MESSAGE_NOTIFICATION)
		{
			{
				addAttribute(DndAttribute.MUTE, "true");
				addAttribute(DndAttribute.TIME_IN_MINUTES, String.valueOf(timeInMinutes));
			}
		};
	}

	private static IPacket constructMuteDisableChildPacket()
	{
		return new Packet(DndStanza.MUTE_MESSAGE_NOTIFICATION)
		{
			{
				addAttribute(DndAttribute.MUTE, "false");
			}
		};
	}
}
