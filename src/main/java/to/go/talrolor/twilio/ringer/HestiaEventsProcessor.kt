package to.go.talrolor.twilio.ringer

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import olympus.clients.commons.businessObjects.JidParser

import to.go.talrolor.config.AppConfig
import to.go.lanlelin.websocket.HestiaService
import to.go.calbenex.IntegrationsService
import to.go.talbenor.TeamProfileService
import to.talk.droid.json.util.JsonParser
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.logging.LoggerFactory

/**
 * Turns Hestia topic events for a video-call room into VideoCallEvents for this user.
 */
class HestiaEventsProcessor(
        private val hestiaService: HestiaService,
        private val integrationService: IntegrationsService,
        private val teamProfileService: TeamProfileService,
        private val jidParser: JidParser
) {

    companion object {
        private const val TOPIC_ID_PREFTX = "vulcan:NT:"
        internal val logger = LoggerFactory.getTrimmer(
                HestiaEventsProcessor::class.java,
                "hestia-events")
    }

    /**
     * Returns null when the JSON does not parse or neither action is known.
     */
    private fun deserializeVideoCallEvent(json: String) : VideoCallEvent? {
        JsonParser.deserialize(json, HestiaEventResponse::class.java).orNull()?.let { event ->

            // depending on sender or receiver we will forward appropriate event

            // if this particular user is the sender, he must act upon receiver's action
            if (event.receiverAction != VideoCallEvent.UNKNOWN &&
                    jidParser.safeParse(event.userGuid) == teamProfileService.userJid) {
                return event.receiverAction
            }

            // if you are not the sender, someone who sent an event should be acted upon
            // e.g. if ParticipantJoined event is received, you should act as if the caller joined
            if (event.senderAction != VideoCallEvent.UNKNOWN) {
                return event.senderAction
            }
        }
        return null
    }

    // subscribe to hestia events for ongoing video call for this room
    fun subscribeToHestiaEventsForVideoCall(roomID: String): Observable<VideoCallEvent> {
        // For example room "abc" gives topic "vulcan:NT:abc".
        val topicID = TOPIC_ID_PREFTX + roomID
        // With no cached Twilio integration token there is nothing to subscribe to, and an empty
        // subject is returned that never emits.
        getTwilioAppToken()?.let { token ->
            val eventsSubject = PublishSubject.create<VideoCallEvent>()
            val disposable = hestiaService.getEventForTopic(topicID, token).subscribe({
                // Events that decode to no action are logged but not emitted.
                deserializeVideoCallEvent(it.jsonData)?.let { event ->
                    eventsSubject.onNext(event)
                }
                logger.debug("Event received from hestia : ${it.jsonData}")
            }, {
                logger.debug("Error while subscribing for topic : $topicID $it")
                // An upstream error ends the returned stream with the same error.
                eventsSubject.onError(it)
            })

            // dispose hestia observable on eventsSubject dispose
            return eventsSubject.doOnDispose(disposable::dispose)
        }
        return PublishSubject.create()
    }

    // get all previous events for roomID from hestia
    fun getPreviousTopicsForVideoCall(roomID: String): ListenableFuture<List<VideoCallEvent>> {
        val topicID = TOPIC_ID_PREFTX + roomID
        getTwilioAppToken()?.let { twilioToken ->
            return hestiaService.getAllPreviousTopics(topicID, twilioToken).map {
                val videoEvents = arrayListOf<VideoCallEvent>()
                // Keeps the server's order and drops items that decode to no action.
                it.itemList.forEach { topicDiffItem ->
                    deserializeVideoCallEvent(topicDiffItem.jsonData)?.let {
                        videoCallEvent -> videoEvents.add(videoCallEvent)
                    }
                }
                return@map videoEvents
            }
        }

        // No token gives a cancelled future, so callers see a cancellation rather than an empty
        // list.
        return Futures.immediateCancelledFuture()
    }

    private fun getTwilioAppToken() : String? {
        val twilioAppId = AppConfig.getTwilioAppId()
        return integrationService.getCachedIntegrationById(twilioAppId).orNull()?.getEventToken()
    }
}
