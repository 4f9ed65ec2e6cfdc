/*
 * Passes packets named stream:error to the listener, on the calling thread, and ignores all
 * others.
 */
package to.talk.droid.streamauth.filter;

import to.talk.droid.parser.IPacket;

public class StreamErrorFilter implements IXmlFilter
{
	private static final String STREAM_ERROR = "stream:error";
	private Listener _listener;

	public StreamErrorFilter(StreamErrorFilter.Listener listener)
	{
		_listener = listener;
	}

	@Override
	public void onIncomingPacket(IPacket packet)
	{
		if (isStreamErrorPacket(packet))
		{
			_listener.onStreamErrorReceived(packet);
		}
	}

	private boolean isStreamErrorPacket(IPacket packet)
	{
		// Compared ignoring case, so STREAM:ERROR also matches.
		return (STREAM_ERROR.equalsIgnoreCase(packet.getName()));
	}

	public interface Listener
	{
		void onStreamErrorReceived(IPacket packet);
	}
}
