/*
 * Sends ringer lifecycle events to MedusaService, tied to one ringer flow at a time.
 * startRingerFlow records the room, the message sid, a random flow id and a start time. Every
 * later call reads these fields, so it should come first for each ringing. State and dismissal
 * events go through sendTwilioRingerEvent, which adds the flow id, elapsed seconds, room and sid.
 * Missed events use a separate event name and carry only room, sid and reason.
 */
package to.go.talrolor.twilio.ringer

import android.os.SystemClock
import olympus.clients.medusa.events.MedusaEvent
import org.apache.commons.lang3.RandomStringUtils
import to.go.talrolor.medusa.MedusaService

class RingerMedusaEventManager(private val medusaService: MedusaService) {
    /**
     * Current flow state; each startRingerFlow call overwrites all four fields.
     */
    private var flowId: String = ""
    private var flowStartTime: Long = 0
    private var roomId: String = ""
    private var messageSid: String = ""

    fun startRingerFlow(roomId: String, messageSid: String) {
        // Ten random characters drawn from letters and digits.
        this.flowId = RandomStringUtils.random(10, true, true)
        this.roomId = roomId
        this.messageSid = messageSid
        // elapsedRealtime is monotonic and counts time spent in deep sleep, so the duration is not
        // skewed by wall-clock changes.
        this.flowStartTime = SystemClock.elapsedRealtime()
    }

    fun ringerStarted() {
        sendRingerStateEvent(State.STARTED)
    }

    fun ringerAccepted() {
        sendRingerStateEvent(State.ACCEPTED)
    }

    fun ringerRejected() {
        sendRingerStateEvent(State.REJECTED)
    }

    fun ringerIgnored() {
        sendRingerStateEvent(State.IGNORED)
    }

    fun ringerDismissed(source: Source) {
        // A dismissal carries its source as well as the state.
        sendTwilioRingerEvent(mapOf(STATE_PARAM to State.DISMISSED, SOURCE_PARAM to source))
    }

    fun hestiaDataReceived(data: VideoCallEvent) {
        sendTwilioRingerEvent(mapOf(STATE_PARAM to State.ONGOING, SOURCE_PARAM to Source.HESTIA_DATA, HESTIA_DATA_PARAM to data))
    }

    fun ringerMissed(videoCallEvent: List<VideoCallEvent>) {
        // Branches are tried in order, so a list holding both CALL_ACCEPTED and
        // CALLER_DISCONNECTED reports ACTION_ALREADY_TAKEN. A list matching neither branch,
        // including an empty one, sends nothing.
        when {
            videoCallEvent.any { it in listOf(VideoCallEvent.CALL_ACCEPTED, VideoCallEvent.CALL_REJECTED, VideoCallEvent.PARTICIPANT_JOINED) } -> {
                ringerMissed(RingerMissedReason.ACTION_ALREADY_TAKEN)
            }
            videoCallEvent.contains(VideoCallEvent.CALLER_DISCONNECTED) -> {
                ringerMissed(RingerMissedReason.CALLER_NOT_CONNECTED)
            }
        }
    }

    fun ringerMissed(reason: RingerMissedReason) {
        // Unlike sendTwilioRingerEvent, this event carries no flow id or duration.
        val medusaEvent = MedusaEvent(EVENT_TWILIO_RINGER_MISSED)
        medusaEvent.addCustomProperty(ROOM_ID_PARAM, roomId)
        medusaEvent.addCustomProperty(MESSAGE_SID_PARAM, messageSid)
        medusaEvent.addCustomProperty(RINGER_MISSED_REASON_PARAM, reason.toString())

        medusaService.send(medusaEvent)
    }

    private fun sendRingerStateEvent(state: State) {
        sendTwilioRingerEvent(mapOf(STATE_PARAM to state))
    }

    private fun sendTwilioRingerEvent(params: Map<String, Any>) {
        val medusaEvent = MedusaEvent(EVENT_TWILIO_RINGER)
        // Enum values turn into their lowercase text through their toString overrides, e.g.
        // Source.HESTIA_DATA becomes hestia_data.
        val paramsMap = params.mapValues { it.value.toString() }
        medusaEvent.addCustomProperties(paramsMap)
        medusaEvent.addCustomProperty(FLOW_ID_PARAM, flowId)
        medusaEvent.addCustomProperty(FLOW_DURATION_PARAM, getElapsedTime())
        medusaEvent.addCustomProperty(ROOM_ID_PARAM, roomId)
        medusaEvent.addCustomProperty(MESSAGE_SID_PARAM, messageSid)

        medusaService.send(medusaEvent)
    }

    /**
     * Whole seconds, truncated by integer division: 2500 ms gives 2.
     */
    private fun getElapsedTime() = (SystemClock.elapsedRealtime() - flowStartTime) / 1000

    /**
     * Stage of the ringer flow; toString gives the lowercase text sent as the state param.
     */
    private enum class State(private val state: String) {
        STARTED("started"),
        ACCEPTED("accepted"),
        REJECTED("rejected"),
        IGNORED("ignored"),
        DISMISSED("dismissed"),
        ONGOING("ongoing");

        override fun toString() = state
    }

    companion object {
        const val EVENT_TWILIO_RINGER = "twilio_ringer"
        const val EVENT_TWILIO_RINGER_MISSED = "twilio_ringer_missed"
        const val SOURCE_PARAM = "source"
        const val STATE_PARAM = "state"
        const val HESTIA_DATA_PARAM = "hestia_data"
        const val FLOW_ID_PARAM = "flow_id"
        const val FLOW_DURATION_PARAM = "flow_duration"
        const val ROOM_ID_PARAM = "room_id"
        const val MESSAGE_SID_PARAM = "message_sid"
        const val RINGER_MISSED_REASON_PARAM = "reason"
    }
}
