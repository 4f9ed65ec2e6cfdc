package to.go.talrolor.twilio.ringer

import android.content.Context
import android.content.Intent

import androidx.annotation.VisibleForTesting

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import olympus.clients.apollo.ApolloClient
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.attachment.Attachment
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView
import olympus.clients.messaging.businessObjects.message.attachment.views.WelriRaAttachmentView

import to.go.talrolor.config.AppConfig
import to.go.talrolor.twilio.audio.RingtoneManager
import to.go.talrolor.twilio.notifications.IncomingVideoCallNotificationManager
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents
import to.go.lanlelin.websocket.HestiaService
import to.go.welrira.WelriRaParser
import to.go.welrira.spans.ActionSpan
import to.go.calbenex.IntegrationsService
import to.go.calbenex.client.businessObjects.ActionConfig
import to.go.talbenor.TeamProfileService
import to.go.ui.utils.videoCall.VideoCallHandler
import to.go.velrilia.VulcanService
import to.go.velrilia.client.request.PublishCallEventRequest
import to.go.velrilia.client.request.PublishCallEventRequest.Action
import to.go.velrilia.client.request.PublishCallEventRequest.Action.CALL_ACCEPTED
import to.go.velrilia.client.request.PublishCallEventRequest.Action.CALL_REJECTED
import to.go.velrilia.client.request.PublishCallEventRequest.Action.CALL_SILENCED
import to.talk.exception.onFailure
import to.talk.exception.onSuccess
import to.talk.logging.LoggerFactory

class VideoRingerService(apolloClient: ApolloClient,
                         private val hestiaEventsProcessor: HestiaEventsProcessor,
                         private val context: Context,
                         private val ringToneManager: RingtoneManager,
                         private val videoCallHandler: VideoCallHandler,
                         private val videoCallNotificationEvents: VideoCallNotificationEvents,
                         private val integrationsService: IntegrationsService,
                         private val vulcanService: VulcanService,
                         private val notificationManager: IncomingVideoCallNotificationManager,
                         private val ringerMedusaEventManager: RingerMedusaEventManager,
                         private val teamProfileService: TeamProfileService) {
    private var disposable: Disposable? = null
    var ringerDismissEvent: PublishSubject<Any> = PublishSubject.create()
    private val twilioEventToken: String? by lazy { getTwilioToken() }
    private var currentRoomName = ""

    init {
        apolloClient.addDirectedMessageListener { getMessageListener(it, false) }
        apolloClient.addReflectedMessageListener { getMessageListener(it, true) }
        ringerDismissEvent.subscribe {
            disposable?.dispose()
        }
        addEventHandlersForNotificationButtons()
        logger.debug("Video ringer service init done!!")
    }

    private fun addEventHandlersForNotificationButtons() {
        videoCallNotificationEvents.onCallAcceptedEvent.addEventHandler {
            onCallAccepted()
            logger.debug("handling accept button click on incoming video call notification")
            ringerDismissEvent.onNext(Any())
        }
        videoCallNotificationEvents.onCallDeclinedEvent.addEventHandler {
            onCallDeclined()
            logger.debug("handling decline button click on incoming video call notification")
            ringerDismissEvent.onNext(Any())
        }
    }

    private fun getMessageListener(message: Message, isReflected: Boolean) {
        VideoRingerUtils.getTwilioReceiverAttachment(message)?.run {
            // Group conversations never ring; only one-to-one messages carrying a WelriRa view go
            // on to parse the join link.
            if (message.remoteEndpointJid.jidType != Jid.JidType.GROUP && views.containsKey(AttachmentView.ViewType.WELRIRA)) {
                // first() throws if the attachment holds no OPEN_BROWSER action span, so a
                // receiver attachment without a join link fails here rather than being skipped.
                val urlForJoin = getActionSpans(this).first { it.actionType == ActionConfig.ActionType.OPEN_BROWSER }.url
                videoCallHandler.getRoomIdFromUrl(urlForJoin)?.let { roomName ->
                    ringerMedusaEventManager.startRingerFlow(roomName, message.messageId.sid ?: "")
                    // A reflected copy is this user's own message seen on another device, so it is
                    // logged as missed and never rings.
                    if (isReflected) {
                        ringerMedusaEventManager.ringerMissed(RingerMissedReason.REFLECTED)
                    } else {
                        hestiaEventsProcessor.getPreviousTopicsForVideoCall(roomName)
                        .onSuccess { previousEventsOfRoom ->
                            logger.debug("Starting video ringer activity for room : $roomName")
                            // The ringer decision uses the history first; replaying it afterwards
                            // through handleVideoCallEvent dismisses at once if any past event
                            // already ended or answered the call.
                            startVideoRingerIfCallIsOngoing(previousEventsOfRoom, roomName, message)
                            previousEventsOfRoom.forEach { handleVideoCallEvent(it) }
                            // The live subscription starts only after the history is handled, so
                            // events already seen are not processed twice through this path.
                            subscribeToRoomEvents(roomName)
                        }
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun startVideoRingerIfCallIsOngoing(previousHestiaEvents: List<VideoCallEvent>,
                                                 roomName: String,
                                                 message: Message) {
        // An empty history means nothing has happened in the room yet, so the call is treated as
        // still ringing.
        if (previousHestiaEvents.isEmpty() || shouldShowRinger(previousHestiaEvents)) {
            startVideoCallRinger(roomName, message.remoteEndpointJid)
        } else {
            ringerMedusaEventManager.ringerMissed(previousHestiaEvents)
        }
    }

    // The ringer stays only while no event shows the call as ended or answered
    private fun shouldShowRinger(vcEvents: List<VideoCallEvent>) : Boolean{
        return !vcEvents.any { it in listOf(VideoCallEvent.CALLER_DISCONNECTED, VideoCallEvent.CALL_REJECTED, VideoCallEvent.CALL_ACCEPTED, VideoCallEvent.PARTICIPANT_JOINED) }
    }

    private fun getActionSpans(it: Attachment): Array<ActionSpan> {
        val attachmentHtml = (it.views[AttachmentView.ViewType.WELRIRA] as WelriRaAttachmentView).welriRaText
        val spannedText = WelriRaParser.parse(attachmentHtml)
        return spannedText.getSpans(0, spannedText.length, ActionSpan::class.java)
    }

    @VisibleForTesting
    internal fun subscribeToRoomEvents(twilioRoomName: String) {
        // The previous subscription is disposed and the subject is replaced before the new
        // subscription is stored; the dismiss subscriber is attached to the new subject, so
        // emissions on it dispose this subscription.
        disposable?.dispose()
        resetEvents()
        // sendEvent reads this room name, so accept, decline and silence are published for the
        // room most recently subscribed to, and for an empty name before any subscription.
        currentRoomName = twilioRoomName
        disposable = hestiaEventsProcessor.subscribeToHestiaEventsForVideoCall(twilioRoomName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ vcEvent ->
                    handleVideoCallEvent(vcEvent)
                }, { e ->
                    logger.debug("WebSocket failed with exception: ", e)
                    // Other errors are not reported as a dismissal reason but still dismiss the
                    // ringer below.
                    when (e) {
                        is HestiaService.HestiaException.WebSocketFailedException -> ringerMedusaEventManager.ringerDismissed(Source.HESTIA_NO_CONNECTION)
                        is HestiaService.HestiaException.WebSocketClosedException -> ringerMedusaEventManager.ringerDismissed(Source.HESTIA_DISCONNECTION)
                    }
                    onRingerDismissed()
                    ringerDismissEvent.onNext(Any())
                })
    }

    @VisibleForTesting
    internal fun handleVideoCallEvent(vcEvent: VideoCallEvent) {
        // Every live or replayed event is reported, including ones that leave the ringer running.
        ringerMedusaEventManager.hestiaDataReceived(vcEvent)
        // A single ending event such as CALLER_DISCONNECTED or PARTICIPANT_JOINED is enough to
        // stop the ringtone and clear the notification.
        if (!shouldShowRinger(listOf(vcEvent))) {
            onRingerDismissed()
            ringerDismissEvent.onNext(Any())
        }
    }

    private fun onRingerDismissed() {
        stopPlayingRingtone()
        notificationManager.clearNotification()
    }

    /**
     * Read once through the lazy property; if the integration is not cached on first use, the null
     * is kept and later call events are never published.
     */
    private fun getTwilioToken() = integrationsService.getCachedIntegrationById(AppConfig.getTwilioAppId()).orNull()?.getEventToken()

    private fun startVideoCallRinger(roomName: String, senderJId: Jid) {
        ringToneManager.playRingtone()
        val intent = Intent(context, VideoCallRingerActivity::class.java)
        intent.putExtra("room_name", roomName)
        intent.putExtra("chat_jid", senderJId.bareJid)
        intent.putExtra("guid", teamProfileService.guid)
        // Needed because the activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // Reported only after startActivity returns, so a launch that throws is not counted as
        // started.
        ringerMedusaEventManager.ringerStarted()
    }

    fun onCallSilenced() {
        stopPlayingRingtone()
        // Silencing stops the sound locally but leaves the notification in place.
        sendEvent(CALL_SILENCED)
    }

    fun stopPlayingRingtone() {
        ringToneManager.stopPlayingRingtone()
    }

    fun onCallAccepted() {
        ringerMedusaEventManager.ringerAccepted()
        onRingerDismissed()
        sendEvent(CALL_ACCEPTED)
    }

    fun onCallDeclined() {
        ringerMedusaEventManager.ringerRejected()
        onRingerDismissed()
        sendEvent(CALL_REJECTED)
    }

    private fun sendEvent(event: Action) {
        // Without an event token nothing is sent and no failure is logged.
        twilioEventToken?.let {
            vulcanService.publishEventOnHestia(
                    PublishCallEventRequest(currentRoomName, event, it))
                    .onSuccess {
                        logger.debug("Send event to vulcan success")
                    }.onFailure {
                        logger.debug("Send event to vulcan failed: $it ")
                    }
        }
    }

    private fun resetEvents() {
        ringerDismissEvent = PublishSubject.create()
        ringerDismissEvent.subscribe {
            disposable?.dispose()
        }
    }

    companion object {
        internal val logger = LoggerFactory.getTrimmer(VideoRingerService::class.java, "video-ringer")
    }
}
