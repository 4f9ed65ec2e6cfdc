/*
 * Describes a group OMS request to the bulkGroupUpdate path that carries group and member JIDs for
 * one team and expects a VoidResponse.
 */
package to.go.pellevio.requests

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.door.VoidResponse

import to.go.pellevio.BulkGroupUpdatePayload

class BulkGroupUpdateRequest(
    private val teamId: Long,
    private val groupJids: List<Jid>,
    private val memberJids: List<Jid>
) :
    GroupOmsRequest<BulkGroupUpdatePayload, VoidResponse>(VoidResponse::class.java, BULK_GROUP_UPDATE_PATH) {
    /**
     * Builds the payload from the bare JIDs of the groups and members
     */
    override fun getPayload(): BulkGroupUpdatePayload =
            BulkGroupUpdatePayload(groupJids.map(Jid::getBareJid), memberJids.map(Jid::getBareJid))

    override fun getTo(): String = "$teamId@groups.go.to"

    companion object {
        private const val BULK_GROUP_UPDATE_PATH = "bulkGroupUpdate"
    }
}
