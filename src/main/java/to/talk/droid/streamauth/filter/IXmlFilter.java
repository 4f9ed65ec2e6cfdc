/*
 * Single-method contract for components that inspect incoming packets.
 */
package to.talk.droid.streamauth.filter;

import to.talk.droid.parser.IPacket;

public interface IXmlFilter
{
	void onIncomingPacket(IPacket packet);
}
