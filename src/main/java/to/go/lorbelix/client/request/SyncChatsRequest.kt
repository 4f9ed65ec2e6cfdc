/*
 * Syncs the user's chat list from the history service with the syncChatsV3 method, sending a
 * count, a timestamp and the user's bare jid. Sub-responses are parsed and passed, in the order
 * they arrive, to a SyncChatsResponseProcessor created at construction. The final response's body
 * is ignored, and the processor's accumulated result is returned. The payload is serialised by the
 * companion JsonObjectMapper class.
 */
package to.go.lorbelix.client.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.common.base.Optional

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.oms.OMSPayload

import to.go.lorbelix.client.responses.SyncChatsResponse
import to.go.lorbelix.client.responses.SyncChatsResponseProcessor

class SyncChatsRequest(private val userJid: Jid, appDomain: String, private val count: Int, private val timestamp: Long) : HistoryOMSRequest<SyncChatsRequest.SyncChatsRequestPayload, SyncChatsResponse>(userJid.username, appDomain, SyncChatsResponse::class.java, HistoryRequestMethods.SYNC_CHATS) {
    private val syncChatsResponseProcessor: SyncChatsResponseProcessor


    /**
     * The JSON names here must match the keys the mapper reads and writes: user, timestamp and
     * count.
     */
    @JsonObject
    class SyncChatsRequestPayload : OMSPayload {
        @JsonField(name = ["user"])
        var userJid: String = ""

        @JsonField(name = ["timestamp"])
        var timestamp: Long = 0

        @JsonField(name = ["count"])
        var count: Int = 0

        /**
         * The no-argument constructor lets the mapper create an empty instance before it fills the
         * fields from JSON.
         */
        constructor() : super() {}

        constructor(userJid: Jid, timestamp: Long, count: Int) : super() {
            this.userJid = userJid.bareJid
            this.timestamp = timestamp
            this.count = count
        }
    }

    init {
        syncChatsResponseProcessor = SyncChatsResponseProcessor(userJid)
    }

    override fun getPayload(): SyncChatsRequestPayload {
        return SyncChatsRequestPayload(userJid, timestamp, count)
    }

    /**
     * A fragment that fails to parse is logged by parseJson and then skipped.
     */
    override fun processSubResponse(jsonString: String) {
        val json = HistoryRequestMethods.parseJson(jsonString)
        if (json != null) {
            syncChatsResponseProcessor.processSubResponse(json)
        }
    }

    override fun processSuccessfulResponse(jsonString: String): Optional<SyncChatsResponse> {
        return Optional.of(syncChatsResponseProcessor.buildResponse())
    }
}
