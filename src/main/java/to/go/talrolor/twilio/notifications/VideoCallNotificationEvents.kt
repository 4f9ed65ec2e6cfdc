package to.go.talrolor.twilio.notifications

import to.talk.utils.event.Event

class VideoCallNotificationEvents {
    val onCallEndedEvent: Event<Any> = Event()
    val onCallAcceptedEvent: Event<Any> = Event()
    val onCallDeclinedEvent: Event<Any> = Event()
}
