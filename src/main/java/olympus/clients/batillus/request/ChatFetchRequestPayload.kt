/*
 * A JSON request body for a chat history fetch. It carries user, peer, count and one paging
 * anchor. The no-arg constructor lets the mapper create an empty instance.
 */
package olympus.clients.batillus.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import olympus.clients.batillus.requestObjects.FetchType
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.oms.OMSPayload

@JsonObject
class ChatFetchRequestPayload(): OMSPayload() {

    @JsonField(name = ["user"])
    var userJid: String = ""

    @JsonField(name = ["peer"])
    var peerJid: String = ""

    /**
     * Defaults to 2 and is not set by the secondary constructor, so every constructed payload
     * sends version 2.
     */
    @JsonField(name = ["version"])
    var version: Int = 2

    @JsonField(name = ["count"])
    var count: Int = 0

    @JsonField(name = ["latest"])
    var latest: String? = null

    @JsonField(name = ["previous"])
    var previous: String? = null

    constructor(userJid: Jid, peerJid: Jid, count: Int, sid: String?, fetchType: FetchType) : this() {
        // Both jids are stored in their bare form.
        this.userJid = userJid.bareJid
        this.peerJid = peerJid.bareJid
        this.count = count
        // The sid goes into the field matching the fetch direction
        when (fetchType) {
            FetchType.LATEST -> latest = sid
            FetchType.PREVIOUS -> previous = sid
            else -> {
            }
        }
    }
}
