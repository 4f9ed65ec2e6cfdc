/*
 * Models the server's roster-change notification as an OMessage that declares no fields of its
 * own. It passes validation apart from the endpoint unconditionally and runs post-deserialization
 * validation once parsing completes.
 */
package to.talk.mrs

import com.bluelinelabs.logansquare.annotation.JsonObject

import olympus.clients.messaging.oms.OMessage

import to.talk.droid.json.util.JsonValidator
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * The message sent by the server when user's contacts change.
 */
@JsonObject
class RosterChangeNotificationMessage : OMessage() {

    override fun validateApartFromEndpoint(): JsonValidator.ValidationResult {
        return JsonValidator.ValidationResult.valid()
    }

    override fun getLogger(): Logger {
        return LoggerFactory.getTrimmer(RosterChangeNotificationMessage::class.java, "contacts")
    }

    public override fun onParseComplete() {
        validatePostDeserialization()
    }
}
