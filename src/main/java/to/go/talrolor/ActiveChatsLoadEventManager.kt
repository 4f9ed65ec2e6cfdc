/*
 * Measures how long active chats take to load and publishes one analytics event per load.
 * loadStarted records the start time and allows the next send. sendEvent fills the event with the
 * elapsed time, chat count, source and flags, then pushes it into a BehaviorSubject.
 * subscribeForEvents forwards events to MedusaService and attaches only once. Because the subject
 * is a BehaviorSubject, a late subscriber still receives the latest event.
 */
package to.go.talrolor

import io.reactivex.subjects.BehaviorSubject
import olympus.clients.medusa.events.MedusaEvent
import to.go.talrolor.medusa.MedusaService
import to.talk.logging.LoggerFactory

class ActiveChatsLoadEventManager {

    companion object {
        private const val EVENT_NAME = "active_chats_load_time"
        private const val KEY_TIME = "time"
        private const val KEY_COUNT = "count"
        private const val KEY_SOURCE = "source"
        private const val KEY_WAS_APP_ALIVE = "was_app_alive"
        private const val KEY_FIRST_OPEN_AFTER_LAUNCH = "first_open_after_launch"

        private val logger = LoggerFactory.getTrimmer(TimeSpentEventManager::class.java, "active-chats-render-event")
    }

    private var startTime: Long = 0
    private var eventSent = false
    private var isSubscribed = false
    private var isFirstTime = true
    private var chatsCount = 0
    /**
     * Every send reuses this one event object, so each sendEvent adds its properties to the same
     * instance.
     */
    private var analyticsEvent = MedusaEvent(EVENT_NAME)
    private val activeChatsLoadedEvent = BehaviorSubject.create<MedusaEvent>()

    fun loadStarted() {
        eventSent = false
        startTime = System.currentTimeMillis()
        logger.debug("Updating render start time: {}", startTime)
    }

    fun updateChatsCount(chatsCount: Int) {
        this.chatsCount = chatsCount
    }

    fun sendEvent(source: String, wasAppAlive: Boolean) {
        if (eventSent) {
            return
        }

        // Milliseconds since loadStarted: for example, a start at 1000 and a send at 1450 give
        // 450.
        analyticsEvent.addCustomProperty(KEY_TIME, System.currentTimeMillis() - startTime)
        analyticsEvent.addCustomProperty(KEY_COUNT, chatsCount)
        analyticsEvent.addCustomProperty(KEY_SOURCE, source)
        analyticsEvent.addCustomProperty(KEY_WAS_APP_ALIVE, wasAppAlive)
        analyticsEvent.addCustomProperty(KEY_FIRST_OPEN_AFTER_LAUNCH, isFirstTime)

        activeChatsLoadedEvent.onNext(analyticsEvent)
        eventSent = true
        // Only the first event sent after construction reports first_open_after_launch as true.
        isFirstTime = false
    }

    fun subscribeForEvents(medusaService: MedusaService) {
        if (isSubscribed) {
            return
        }

        activeChatsLoadedEvent.subscribe { event: MedusaEvent -> medusaService.send(event) }
        isSubscribed = true
    }
}
