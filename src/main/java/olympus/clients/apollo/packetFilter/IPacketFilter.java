/*
 * Contract for a packet filter: isValidPacket decides whether a stanza belongs to the filter,
 * convert turns an accepted stanza into a T, and onNewIncomingPacket receives incoming packets.
 */
package olympus.clients.apollo.packetFilter;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;

import to.talk.droid.parser.IPacket;

public interface IPacketFilter<T> {

  boolean isValidPacket(IPacket packet, Direction direction, Jid selfJid);

  T convert(IPacket packet,
      boolean isReflection,
      @Deprecated Jid messageEndpoint,
      Direction direction, Jid selfJid);

  void onNewIncomingPacket(IPacket packet,
      boolean isReflection,
      @Deprecated Jid messageEndpoint,
      Direction direction, Jid selfJid);
}
