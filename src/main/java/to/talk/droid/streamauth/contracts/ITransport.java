/*
 * Lets callers register listeners for a transport's incoming JSON messages and packets.
 */
package to.talk.droid.streamauth.contracts;

public interface ITransport
{
	void attachJsonListener(IJsonListener listener);
	void attachPacketListener(IPacketListener listener);
}
