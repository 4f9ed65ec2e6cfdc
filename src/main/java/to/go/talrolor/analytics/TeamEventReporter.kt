/*
 * Reports team analytics through the base UI reporter and also forwards them to MedusaService as
 * MedusaEvent objects.
 */
package to.go.talrolor.analytics

import android.content.Context

import olympus.clients.medusa.events.MedusaEvent

import to.go.talrolor.analytics.facebook.FacebookReporter
import to.go.talrolor.analytics.firebase.FirebaseTracker
import to.go.talrolor.analytics.uiAnalytics.UIAnalyticsEventReporter
import to.go.talrolor.medusa.MedusaService

class TeamEventReporter constructor(context: Context, facebookReporter: FacebookReporter,
                                    firebaseTracker: FirebaseTracker,
                                    private val medusaService: MedusaService,
                                    storePrefix: String) : UIAnalyticsEventReporter(context, facebookReporter, firebaseTracker, storePrefix) {

    /**
     * Overrides the base path so that every category-based event also goes to Medusa after the
     * base reporter has handled it.
     */
    override fun sendEvent(category: String, properties: Map<String, Any?>) {
        super.sendEvent(category, properties)
        val event = MedusaEvent(category)
        event.addCustomProperties(properties)
        medusaService.send(event)
    }

    /**
     * Bypasses the base reporter entirely, so only MedusaService receives this prebuilt event.
     */
    fun sendEvent(event: MedusaEvent) {
        medusaService.send(event)
    }
}
