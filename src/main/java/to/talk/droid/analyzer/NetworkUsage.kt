/*
 * Holds a pair of byte counters, sent and received, that map to JSON fields of the same names,
 * with element-wise addition and subtraction so that usage snapshots can be summed or differenced.
 */
package to.talk.droid.analyzer

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class NetworkUsage(
    @field:JsonField(name = ["sentBytes"])
    var sentBytes: Long = 0L,
    @field:JsonField(name = ["receivedBytes"])
    var receivedBytes: Long = 0L
) {

    operator fun plus(other: NetworkUsage): NetworkUsage {
        return NetworkUsage(
            sentBytes = this.sentBytes + other.sentBytes,
            receivedBytes = this.receivedBytes + other.receivedBytes)
    }

    /**
     * The result can be negative: sent 100 and received 50, minus sent 30 and received 70, gives
     * sent 70 and received -20.
     */
    operator fun minus(other: NetworkUsage): NetworkUsage {
        return NetworkUsage(
            sentBytes = this.sentBytes - other.sentBytes,
            receivedBytes = this.receivedBytes - other.receivedBytes)
    }
}
