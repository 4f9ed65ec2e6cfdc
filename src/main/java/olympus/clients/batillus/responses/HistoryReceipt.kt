/*
 * Holds a history receipt read from the JSON keys ld, lr and jid. Once parsing ends,
 * onParseComplete runs the validation. When both times are missing or the jid is absent, the
 * validation passes an invalid result to throwExceptionIfInvalid.
 */
package olympus.clients.batillus.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete

import olympus.clients.commons.businessObjects.Jid

import to.talk.droid.json.util.JsonValidator

@JsonObject
class HistoryReceipt : JsonValidator() {
    @JsonField(name = ["ld"])
    var lastDeliveredTime: String = ""

    @JsonField(name = ["lr"])
    var lastReadTime: String = ""

    @JsonField(name = ["jid"], typeConverter = Jid.JidTypeConverter::class)
    var jid: Jid? = null

    @OnJsonParseComplete
    public override fun onParseComplete() {
        validatePostDeserialization()
    }

    override fun validatePostDeserialization() {
        // A receipt needs a jid and at least one of the two times. For example, ld "" with lr "5"
        // passes, but ld "  " with lr "" fails. Blankness is tested on ld and only emptiness on
        // lr, so an lr of spaces counts as present.
        if ((lastDeliveredTime.isNullOrBlank() && lastReadTime.isNullOrEmpty()) || jid == null)
            throwExceptionIfInvalid(JsonValidator.ValidationResult.invalid("_lastDeliveredTime: $lastDeliveredTime and lastReadTime: $lastReadTime or jid: $jid are null or empty"))
    }

    override fun toString(): String {
        return "HistoryReceipt(lastDeliveredTime='$lastDeliveredTime', lastReadTime='$lastReadTime', jid=$jid)"
    }
}
