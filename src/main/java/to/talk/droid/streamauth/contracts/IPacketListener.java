/*
 * Callback contract through which a transport hands received packets to a listener.
 */
package to.talk.droid.streamauth.contracts;

import to.talk.droid.parser.IPacket;

public interface IPacketListener
{
	void onPacketReceived(IPacket packet);
}
