/*
 * Matches any packet that has a refetchUserTeams child, whatever its direction or jid. Convert
 * does nothing, which fits the Unit event type, so only a successful match matters.
 */
package olympus.clients.apollo.packetFilter

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.Direction
import to.talk.droid.parser.IPacket
import to.talk.utils.event.EventHandler

class TeamsRefetchFilter(handler: EventHandler<Unit>) : PacketFilter<Unit>(handler) {
    val TEAMS_REFETCH_MESSAGE = "refetchUserTeams"

    override fun convert(packet: IPacket?, hist: Boolean, senderJid: Jid?, dir: Direction?, recipJid: Jid?) {}

    override fun isValidPacket(packet: IPacket?, dir: Direction?, jid: Jid?) : Boolean {
        return packet != null && packet.hasChild(TEAMS_REFETCH_MESSAGE)
    }
}
