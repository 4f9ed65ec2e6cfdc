/*
 * Models a receipt holding last-delivered and last-read times for a jid, filled from JSON keys ld,
 * lr and jid and validated once parsing completes.
 */
package to.go.lorbelix.client.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import olympus.clients.commons.businessObjects.Jid
import to.talk.droid.json.util.JsonValidator

@JsonObject
class HistoryReceipt : JsonValidator() {
    @JsonField(name = ["ld"])
    var lastDeliveredTime = ""
    @JsonField(name = ["lr"])
    var lastReadTime = ""
    @JsonField(name = ["jid"], typeConverter = Jid.JidTypeConverter::class)
    var jid: Jid? = null

    /**
     * Because && binds tighter than ||, a blank ld together with an empty lr fails, and so does a
     * null jid; ld "" with lr "7" and a jid passes. A whitespace-only ld counts as missing, but a
     * whitespace-only lr does not.
     */
    override fun validatePostDeserialization() {
        if (lastDeliveredTime.isBlank() && lastReadTime.isNullOrEmpty() || jid == null) {
            throwExceptionIfInvalid(ValidationResult.invalid("_lastDeliveredTime: $lastDeliveredTime and lastReadTime: $lastReadTime or jid: $jid are null or empty"))
        }
    }

    override fun toString(): String {
        return "HistoryReceipt(lastDeliveredTime='$lastDeliveredTime', lastReadTime='$lastReadTime', jid=$jid)"
    }

    @OnJsonParseComplete
    public override fun onParseComplete() {
        validatePostDeserialization()
    }
}
