/*
 * Holds the JSON body for a chat history fetch: bare user and peer JIDs, a message count, a fixed
 * version of 2, and at most one time anchor chosen by the fetch type.
 */
package to.go.lorbelix.client.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.oms.OMSPayload
import to.go.lorbelix.client.requestObjects.FetchType

@JsonObject
class ChatFetchRequestPayload : OMSPayload {
    @JsonField(name = ["user"])
    var userJid: String = ""
    @JsonField(name = ["peer"])
    var peerJid: String = ""
    @JsonField(name = ["version"])
    var version = 2
    @JsonField(name = ["count"])
    var count = 0 // The number of messages to fetch.
    @JsonField(name = ["around"])
    var around: Long? = null  // Only one of around, previous, latest can be present
    @JsonField(name = ["previous"])
    var previous: Long? = null
    @JsonField(name = ["latest"])
    var latest: Long? = null
    @JsonField(name = ["latestFromSid"])
    var latestFromSid: Boolean? = null

    /**
     * The no-argument constructor is what the JSON mapper instantiates before filling fields one
     * by one.
     */
    @SuppressWarnings("unused")
    constructor() {

    }

    constructor(userJid: Jid, peerJid: Jid, count: Int, time: Long, fetchType: FetchType) : this() {
        this.userJid = userJid.bareJid
        this.peerJid = peerJid.bareJid
        this.count = count

        // A time of zero or less sets no anchor, so all three anchors stay null. For example, time
        // 0 with LATEST sends only user, peer, count and version.
        if (time > 0)
            when (fetchType) {
                FetchType.LATEST -> {
                    latest = time
                    // Only the LATEST case sets latestFromSid. AROUND and PREVIOUS leave it null,
                    // so it is omitted when serialized.
                    latestFromSid = true
                }
                FetchType.AROUND -> around = time
                FetchType.PREVIOUS -> previous = time
                else -> {
                }
            }

    }

}
