/*
 * Measures how long the app takes to connect and sync history for the current team and reports
 * that as one analytics event. A caller starts the clock with startRecordingAppConnectionTime, may
 * mark the end of the connecting step with recordConnectingFinishTime, and then calls
 * sendAppConnectionEvent. That call builds the event from the shared timing fields, the foreground
 * flag and the optional per-conversation history results, sends it through medusaAccountEvents,
 * and clears the clock. If sendAppConnectionEvent is called before any start, it does nothing.
 */
package to.go.talrolor

import EldaRel.Producer

import android.os.SystemClock

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.proteus.medusa.request.Event

import to.go.talrolor.analytics.medusa.MedusaAccountEvents
import to.go.talrolor.teams.TeamsManager
import to.go.pellevio.businessObjects.NotifyOn
import to.go.pellevio.service.GroupService
import to.go.lorbelix.HistoryService
import to.go.lorbelix.ProcessedPeerHistory
import to.go.talbenor.TeamProfileService
import to.talk.logging.LoggerFactory

class AppConnectionEventsManager(
    private val teamProfileService: TeamProfileService,
    private val groupService: Producer<GroupService>,
    private val medusaAccountEvents: MedusaAccountEvents,
    private val teamsManager: TeamsManager,
    private val historyService: Producer<HistoryService>
) {
    /**
     * Zero means no recording is in progress; otherwise this holds a SystemClock.elapsedRealtime
     * reading, so changes to the wall clock do not affect durations.
     */
    private var appConnectionStartTimeMillis = 0L
    /**
     * Zero means the end of the connecting step was not marked; the connecting and history sync
     * splits are only reported when this is positive.
     */
    private var streamConnectingFinishTimeMillis = 0L
    /**
     * Holds -1 when the history service reports no earlier sync; otherwise it is a wall-clock
     * difference taken when recording starts.
     */
    private var timeSinceLastSyncMillis = 0L

    private var inForeground = false

    enum class AppState(val stringValue: String) {
        FOREGROUND("foreground"),
        BACKGROUND("background")
    }

    enum class ConnectionState(val stringValue: String) {
        SUCCESS("success"),
        FAILURE("failure")
    }

    enum class ConnectionStage(val stringValue: String) {
        DOOR_CONNECTING("door_connecting"),
        HISTORY_SYNCING("history_syncing"),
        SYNCED("synced")
    }

    /**
     * After sending, the start and finish times are cleared, so each recording produces at most
     * one event. A null history list leaves out all message and conversation counts.
     */
    fun sendAppConnectionEvent(connectionState: ConnectionState,
                               connectionStage: ConnectionStage,
                               processedPeerHistories: List<ProcessedPeerHistory>?) {

        // Only want to send app connection events for current team
        if (teamProfileService.guid != teamsManager.getCurrentGuid() || appConnectionStartTimeMillis == 0L) {
            return
        }

        logger.debug("Sending app connection time event, connectionState: $connectionState, connectionStage: $connectionStage")

        val appConnectionEvent = Event(APP_CONNECTION_TIME_EVENT)

        addSyncingTimeDetails(appConnectionEvent)
        processedPeerHistories?.let { addHistorySyncDetails(appConnectionEvent, it) }

        if (inForeground) {
            appConnectionEvent.addCustomProperty(APP_STATE, AppState.FOREGROUND.stringValue)
        } else {
            appConnectionEvent.addCustomProperty(APP_STATE, AppState.BACKGROUND.stringValue)
        }

        appConnectionEvent.addCustomProperty(HISTORY_SYNC_TRANSPORT, "door")
        appConnectionEvent.addCustomProperty(CONNECTION_STATE, connectionState.stringValue)
        appConnectionEvent.addCustomProperty(CONNECTION_STAGE, connectionStage.stringValue)

        medusaAccountEvents.sendEvent(appConnectionEvent)
        resetConnectionTime()
    }

    /**
     * Example: three histories with message counts 2, 0 and 5 give number_of_messages 7 and
     * number_of_conversations 3.
     */
    private fun addHistorySyncDetails(event: Event, processedPeerHistories: List<ProcessedPeerHistory>) {
        var totalMessages = 0
        processedPeerHistories
            .map {
                it.messageCount
            }
            .forEach {
                totalMessages += it
            }
        event.addCustomProperty(NUMBER_OF_MESSAGES, totalMessages)

        val totalConversations = processedPeerHistories.size
        event.addCustomProperty(UPDATED_CONVERSATIONS, totalConversations)

        val updatedConversations = processedPeerHistories.filter {
            // If there is no older conversation, or it was received or read later than the older conversation, this conversation was updated in syncing
            val olderConversation = it.olderConversation
            olderConversation == null || it.conversation.timeLastRcvd > olderConversation.timeLastRcvd || it.conversation.timeLastReadByUser > olderConversation.timeLastReadByUser
        }

        // A conversation counts as unread when its last read time is earlier than its last
        // received time, for example read at 100 and received at 150.
        val unreadUpdated = updatedConversations.filter {
            it.conversation.timeLastReadByUser < it.conversation.timeLastRcvd
        }
        event.addCustomProperty(NUMBER_OF_UPDATED_CONVERSATIONS, updatedConversations.size)
        event.addCustomProperty(NUMBER_OF_UNREAD_CONVERSATIONS, unreadUpdated.size)

        // Peers with no cached group details count as not muted, because isGroupMuted returns
        // false when the lookup is empty.
        val updatedChannels = updatedConversations.filter {
            isGroupMuted(it.conversation.peerJid)
        }
        event.addCustomProperty(NUMBER_OF_UPDATED_MUTED_CHANNELS, updatedChannels.size)

        val unreadUpdatedChannels = unreadUpdated.filter {
            isGroupMuted(it.conversation.peerJid)
        }
        event.addCustomProperty(NUMBER_OF_UNREAD_MUTED_CHANNELS, unreadUpdatedChannels.size)
    }

    /**
     * Consults only cached group details and makes no fetch, so a group that is not cached reads
     * as unmuted.
     */
    private fun isGroupMuted(groupJid: Jid): Boolean {
        val groupDetails = groupService.get().getCachedGroupDetails(groupJid)
        return groupDetails.isPresent && groupDetails.get().notifyOn != NotifyOn.ALL_MESSAGES
    }

    /**
     * Example: start at 1000, connecting finished at 1400 and now 3000 give connection_time 2000,
     * connecting_time 400 and history_sync_time 1600.
     */
    private fun addSyncingTimeDetails(event: Event) {
        val now = SystemClock.elapsedRealtime()
        val totalConnectionTime = now - appConnectionStartTimeMillis

        event.addCustomProperty(CONNECTION_TIME, totalConnectionTime)

        if (streamConnectingFinishTimeMillis > 0) {
            val connectingTime = streamConnectingFinishTimeMillis - appConnectionStartTimeMillis
            event.addCustomProperty(CONNECTING_TIME, connectingTime)
            event.addCustomProperty(HISTORY_SYNC_TIME, totalConnectionTime - connectingTime)
        }

        event.addCustomProperty(TIME_SINCE_LAST_SYNC, timeSinceLastSyncMillis)
    }

    /**
     * The time since the last sync and the foreground flag are overwritten on every call, even
     * while a recording is already running.
     */
    fun startRecordingAppConnectionTime(inForeground: Boolean) {
        logger.debug("Recording app connection time")
        val lastSyncTime = historyService.get().lastHistorySyncTime
        timeSinceLastSyncMillis = if (lastSyncTime == 0L) -1L else System.currentTimeMillis() - lastSyncTime

        // Don't restart the clock if recording is already in progress
        if (appConnectionStartTimeMillis == 0L) {
            appConnectionStartTimeMillis = SystemClock.elapsedRealtime()
        }
        this.inForeground = inForeground
    }

    /**
     * Leaves timeSinceLastSyncMillis and inForeground unchanged; they are overwritten on the next
     * start.
     */
    fun resetConnectionTime() {
        logger.debug("Resetting connection time")
        appConnectionStartTimeMillis = 0L
        streamConnectingFinishTimeMillis = 0L
    }

    /**
     * Each call overwrites the earlier mark, so the last call before sending sets the reported
     * connecting time.
     */
    fun recordConnectingFinishTime() {
        streamConnectingFinishTimeMillis = SystemClock.elapsedRealtime()
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(AppConnectionEventsManager::class.java, "app-connection-events")
        private const val CONNECTION_STATE = "connection_state"
        private const val NUMBER_OF_MESSAGES = "number_of_messages"
        private const val HISTORY_SYNC_TRANSPORT = "history_sync_transport"
        private const val UPDATED_CONVERSATIONS = "number_of_conversations"
        private const val NUMBER_OF_UPDATED_CONVERSATIONS = "number_of_updated_conversations"
        private const val NUMBER_OF_UNREAD_CONVERSATIONS = "number_of_unread_conversations"
        private const val NUMBER_OF_UNREAD_MUTED_CHANNELS = "number_of_unread_muted_conversations"
        private const val NUMBER_OF_UPDATED_MUTED_CHANNELS = "number_of_updated_muted_conversations"
        private const val CONNECTION_STAGE = "connection_stage"
        private const val APP_STATE = "app_state"
        private const val APP_CONNECTION_TIME_EVENT = "app_connection_time"
        private const val CONNECTING_TIME = "connecting_time"
        private const val HISTORY_SYNC_TIME = "history_sync_time"
        private const val CONNECTION_TIME = "connection_time"
        private const val TIME_SINCE_LAST_SYNC = "time_since_last_sync"
    }
}
