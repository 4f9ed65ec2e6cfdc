/*
 * Call events received as strings, mapped to and from their text by a LoganSquare type converter.
 */
package to.go.talrolor.twilio.ringer

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

enum class VideoCallEvent(private val value: String) {
    CALL_ACCEPTED("CallAccepted"),
    CALL_REJECTED("CallRejected"),
    CALL_SILENCED("CallSilenced"),
    CALL_WAITING("CallWaiting"),
    PARTICIPANT_JOINED("ParticipantJoined"),
    CALLER_DISCONNECTED("CallerDisconnected"),
    UNKNOWN("Unknown");

    override fun toString() = value

    class VideoCallEventEnumConverter : StringBasedTypeConverter<VideoCallEvent>() {
        override fun getFromString(value: String?): VideoCallEvent? = getVideoCallEventFromString(value)

        /**
         * Reads value directly rather than calling toString; null in gives null out.
         */
        override fun convertToString(eventEnum: VideoCallEvent?) = eventEnum?.value
    }

    companion object {
        fun getVideoCallEventFromString(eventString: String?): VideoCallEvent? {
            // Exact, case-sensitive match on the text. Any unmatched string, or null, maps to
            // UNKNOWN, so this never actually returns null.
            return enumValues<VideoCallEvent>().singleOrNull { it.value == eventString } ?: UNKNOWN
        }
    }
}
