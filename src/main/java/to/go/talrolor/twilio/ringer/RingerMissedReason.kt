/*
 * Reasons a ringer was missed; toString gives the text sent as the reason property.
 */
package to.go.talrolor.twilio.ringer

enum class RingerMissedReason(private val reason: String) {
    REFLECTED("reflected"),
    CALLER_NOT_CONNECTED("caller_not_connected"),
    ACTION_ALREADY_TAKEN("action_already_taken"),
    TIMEOUT("timeout");

    override fun toString() = reason
}
