/*
 * Sends account analytics both through the base UI reporter and to Medusa as Event objects.
 * Regular events go to the account events service and pre-auth events go to the pre-auth service.
 * The one-time variant uses the inherited kvStore so that each category is sent at most once.
 */
package to.go.talrolor.analytics

import android.content.Context

import olympus.clients.proteus.medusa.request.Event

import to.go.talrolor.analytics.facebook.FacebookReporter
import to.go.talrolor.analytics.firebase.FirebaseTracker
import to.go.talrolor.analytics.medusa.MedusaAccountEventsService
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventService
import to.go.talrolor.analytics.uiAnalytics.UIAnalyticsEventReporter

class AccountEventReporter constructor(context: Context, facebookReporter: FacebookReporter,
                                       firebaseTracker: FirebaseTracker, storePrefix: String,
                                       private val medusaAccountEventsService: MedusaAccountEventsService,
                                       private val medusaPreAuthEventService: MedusaPreAuthEventService) : UIAnalyticsEventReporter(context, facebookReporter, firebaseTracker, storePrefix) {

    override fun sendEvent(category: String, properties: Map<String, Any?>) {
        super.sendEvent(category, properties)
        val event = Event(category)
        event.addCustomProperties(properties)
        medusaAccountEventsService.publishEvent(event)
    }

    fun sendPreAuthEvent(category: String, properties: Map<String, Any> = emptyMap<String, Any>()) {
        // This calls super rather than this.sendEvent, so the event is not also published to the
        // account events service.
        super.sendEvent(category, properties)
        val event = Event(category)
        event.addCustomProperties(properties)
        medusaPreAuthEventService.publishEvent(event)
    }

    fun sendOneTimePreAuthEvent(category: String, properties: Map<String, Any> = emptyMap<String, Any>()) {
        // The category itself is the store key, and its presence, not its value, marks the event
        // as sent; the flag is written before sending.
        if (!kvStore.contains(category)) {
            kvStore.putBoolean(category, true)
            sendPreAuthEvent(category, properties)
        }
    }
}
