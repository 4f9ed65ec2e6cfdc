/*
 * Reports to account analytics how a web view screen load ended. The clock starts when the manager
 * is constructed, so each opened screen needs its own instance. sendWebViewTimeLoadedEvent reports
 * the time elapsed since then, and sendWebViewLoadFailureEvent reports a failure with a reason.
 * Both build a MedusaEvent in getEvent, and sendEvent copies its properties into a request Event
 * of the same name before sending it.
 */
package to.go.talrolor.web.flockback

import android.os.SystemClock

import olympus.clients.medusa.events.MedusaEvent
import olympus.clients.proteus.medusa.request.Event

import to.go.talrolor.analytics.medusa.MedusaAccountEvents

class WebifiedScreenLoadEventManager(private val baseUrl: String,
                                     private val medusaAccounEvents: MedusaAccountEvents) {

    /**
     * Milliseconds since boot, which do not change when the wall clock is changed; read once, at
     * construction.
     */
    private val webViewOpenedTime = SystemClock.elapsedRealtime()

    fun sendWebViewTimeLoadedEvent(source: Source, type: Type) {
        val currentTime = SystemClock.elapsedRealtime()
        // Example: an instance constructed at 10,000 ms and called at 12,500 ms reports 2,500.
        val differenceTime = currentTime - webViewOpenedTime
        sendEvent(getEvent(differenceTime, source, type, Status.SUCCESS, null))
    }

    fun sendWebViewLoadFailureEvent(source: Source, type: Type, failureReason: String?) {
        // -1 is sent as the load time because a failed load has no duration.
        sendEvent(getEvent(-1, source, type, Status.FAILURE, failureReason))
    }

    private fun sendEvent(event: MedusaEvent) {
        val snapshotEvent = Event(WEBIFIED_SCREEN_LOAD)
        snapshotEvent.addCustomProperties(event.parameters)
        medusaAccounEvents.sendEvent(snapshotEvent)
    }

    private fun getEvent(
        timeWebViewLoad: Long,
        source: Source,
        type: Type,
        status: Status,
        failureReason: String?
    ): MedusaEvent {
        val event = MedusaEvent(WEBIFIED_SCREEN_LOAD)
        event.addCustomProperty(BASE_URL_PARAM, baseUrl)
        event.addCustomProperty(TYPE_PARAM, type.value)
        event.addCustomProperty(SOURCE_PARAM, source.value)
        event.addCustomProperty(TIME_WEBVIEW_LOAD_PARAM, timeWebViewLoad)
        event.addCustomProperty(STATUS_PARAM, status.value)
        // The failure reason, even when null, is attached only to failure events.
        if (status == Status.FAILURE) {
            event.addCustomProperty(FAILURE_REASON_PARAM, failureReason)
        }
        return event
    }

    enum class Source(val value: String) {
        ONBOARDING("onboarding"),
        INSIDE_THE_APP("client_hook")
    }

    enum class Type(val value: String) {
        CHANNEL_CREATION("channel_creation"),
        INVITE_SCREEN("invite_screen"),
        CUSTOM_FIELDS("custom_fields"),
        CHANNEL_EDIT("channel_edit"),
        GOOGLE_AUTH("google_auth"),
        DISCOVER_TEAMS("discover_teams"),
        TESTING_SCREEN("testing_screen"),
        SSO_AUTH("sso_auth")
    }

    enum class Status(val value: String) {
        SUCCESS("success"),
        FAILURE("failure")
    }

    companion object {
        const val WEBIFIED_SCREEN_LOAD = "webified_screen_load"
        const val BASE_URL_PARAM = "base_url"
        const val TYPE_PARAM = "type"
        const val SOURCE_PARAM = "source"
        const val TIME_WEBVIEW_LOAD_PARAM = "time_webview_load"
        const val STATUS_PARAM = "status"
        const val FAILURE_REASON_PARAM = "failure_reason"
    }
}
