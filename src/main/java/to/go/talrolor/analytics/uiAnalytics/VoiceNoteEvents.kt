/*
 * Reports voice-note actions to the TeamEventReporter, with one event name per action.
 * chatProperties builds the team id and a chat type derived from the Jid type for every event. The
 * posted and played events add one more entry to that map.
 */
package to.go.talrolor.analytics.uiAnalytics

import olympus.clients.commons.businessObjects.Jid
import to.go.talrolor.analytics.TeamEventReporter

class VoiceNoteEvents constructor(private val eventReporter: TeamEventReporter) {

    companion object {
        private const val EVENT_CREATION_INITIATED = "voice_note_creation_initiated"
        private const val EVENT_CREATION_CANCELLED = "voice_note_creation_cancelled"
        private const val EVENT_POSTED = "voice_note_posted"
        private const val EVENT_TAPPED_LESS_THAN_ONE_SECOND = "voice_note_creation_tapped_less_than_one_second"
        private const val EVENT_PLAYED = "voice_note_played"

        private const val PROP_TEAM_ID = "team_id"
        private const val CHAT_TYPE = "chat_type"
        private const val PROP_DURATION = "duration"
        private const val PROP_MESSAGE_ID = "message_id"
    }

    fun sendVoiceNoteCreationInitiated(teamId: String, chatType: Jid.JidType) {
        eventReporter.sendEvent(EVENT_CREATION_INITIATED, chatProperties(teamId, chatType))
    }

    fun sendVoiceNoteCreationCancelled(teamId: String, chatType: Jid.JidType) {
        eventReporter.sendEvent(EVENT_CREATION_CANCELLED, chatProperties(teamId, chatType))
    }

    /**
     * recordTime is the length of the recording in milliseconds, as the recorder reports it.
     */
    fun sendVoiceNotePosted(teamId: String, chatType: Jid.JidType, recordTime: Long) {
        // Adding a pair to a Map makes a new map, so a 4200 ms note in a group sends team_id,
        // chat_type "group" and duration 4200.
        eventReporter.sendEvent(EVENT_POSTED, chatProperties(teamId, chatType) + (PROP_DURATION to recordTime))
    }

    fun sendVoiceNoteCreationTappedLessThanOneSecond(teamId: String, chatType: Jid.JidType) {
        eventReporter.sendEvent(EVENT_TAPPED_LESS_THAN_ONE_SECOND, chatProperties(teamId, chatType))
    }

    /**
     * A message that has no server id yet is reported without one.
     */
    fun sendVoiceNotePlayed(teamId: String, chatType: Jid.JidType, messageId: String?) {
        val properties = chatProperties(teamId, chatType)
        eventReporter.sendEvent(EVENT_PLAYED, if (messageId == null) properties else properties + (PROP_MESSAGE_ID to messageId))
    }

    /**
     * The values are typed Any? so that callers can add a Long duration or a String id to the same
     * map.
     */
    private fun chatProperties(teamId: String, chatType: Jid.JidType): Map<String, Any?> {
        return mapOf(
            PROP_TEAM_ID to teamId,
            CHAT_TYPE to getChatType(chatType)
        )
    }

    private fun getChatType(chatType: Jid.JidType): String {
        // Every type other than GROUP is reported as "1to1", not only direct chats.
        return if (chatType == Jid.JidType.GROUP) "group" else "1to1"
    }
}
