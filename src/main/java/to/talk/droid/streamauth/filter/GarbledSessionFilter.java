/*
 * Checks incoming packets and calls the listener on the calling thread when a packet is named
 * exactly garbled-session; other packets are ignored.
 */
package to.talk.droid.streamauth.filter;

import to.talk.droid.parser.IPacket;

public class GarbledSessionFilter implements IXmlFilter
{

	private Listener _listener;

	public GarbledSessionFilter(Listener listener)
	{
		_listener = listener;
	}

	@Override
	public void onIncomingPacket(IPacket packet)
	{
		if (isGarbledSessionPacket(packet))
		{
			_listener.onGarbledSessionReceived(packet);
		}
	}

	private boolean isGarbledSessionPacket(IPacket packet)
	{
		// The match is case-sensitive, unlike the one in StreamErrorFilter.
		return ("garbled-session".equals(packet.getName()));
	}

	public interface Listener
	{
		void onGarbledSessionReceived(IPacket packet);
	}
}
