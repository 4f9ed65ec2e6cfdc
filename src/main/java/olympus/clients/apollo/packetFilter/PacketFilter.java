/*
 * Base for filters that turn raw packets into typed results: onNewIncomingPacket checks
 * isValidPacket first, calls convert only for valid packets, and raises the packet-found event to
 * the handler given at construction.
 */
package olympus.clients.apollo.packetFilter;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Direction;

import to.talk.droid.parser.IPacket;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public abstract class PacketFilter<T> {
    /**
     * Protected, so subclasses can reach the event directly.
     */
    protected Event<T> _onPacketFound;

    public PacketFilter(EventHandler<T> onPacketFound) {
        _onPacketFound = new Event<>("packet-found");
        _onPacketFound.addEventHandler(onPacketFound);
    }

    public void onNewIncomingPacket(IPacket packet, boolean isPacketDuplicate, Jid senderJid, Direction direction, Jid jid) {
        if (isValidPacket(packet, direction, jid)) {
            T result = convert(packet, isPacketDuplicate, senderJid, direction, jid);
            // A null from convert drops the packet silently, so handlers never receive null.
            if (result != null) {
                _onPacketFound.raiseEvent(result);
            }
        }
    }

    public abstract boolean isValidPacket(IPacket packet, Direction direction, Jid to);

    public abstract T convert(IPacket packet, boolean isPacketDuplicate, Jid from, Direction direction, Jid convJid);
}
