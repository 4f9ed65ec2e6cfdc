/*
 * Names six call events; toString gives each constant's wire text, so CALL_ACCEPTED prints as
 * CallAccepted.
 */
package to.go.talrolor.twilio.ringer

enum class HestiaData(private val data: String) {
    CALL_ACCEPTED("CallAccepted"),
    CALL_REJECTED("CallRejected"),
    CALL_WAITING("CallWaiting"),
    CALL_SILENCED("CallSilenced"),
    CALLER_DISCONNECTED("CallerDisconnected"),
    PARTICIPANT_JOINED("ParticipantJoined");

    override fun toString(): String {
        return data
    }
}
