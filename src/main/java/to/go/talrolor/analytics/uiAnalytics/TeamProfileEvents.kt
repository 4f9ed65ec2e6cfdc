/*
 * Builds one MedusaEvent for a profile-screen update and hands the whole event object to the team
 * event reporter, instead of passing an event name and a property map.
 */
package to.go.talrolor.analytics.uiAnalytics

import olympus.clients.medusa.events.MedusaEvent
import to.go.talrolor.analytics.TeamEventReporter

class TeamProfileEvents constructor(private val eventReporter: TeamEventReporter) {

    companion object {
        private const val PRFILE_SCREEN_UPDATED = "profile_screen_updated"

        private const val FIRST_NAME = "first_name"
        private const val LAST_NAME = "last_name"
        private const val ROLE = "role"
        private const val MOBILE = "mobile"
        private const val IS_ONBOARDING = "is_onboarding"
    }

    fun sendProfileScreenUpdated(isOnboarding: Boolean, firstName: String, lastName: String,
                                 role: String?, mobile: String?) {
        val event = MedusaEvent(PRFILE_SCREEN_UPDATED)
        event.addCustomProperty(FIRST_NAME, firstName)
        event.addCustomProperty(LAST_NAME, lastName)
        // role and mobile may be null and are added as given, with no null check.
        event.addCustomProperty(ROLE, role)
        event.addCustomProperty(MOBILE, mobile)
        // Every property is set before sendEvent, so the reporter receives the finished event.
        event.addCustomProperty(IS_ONBOARDING, isOnboarding)
        eventReporter.sendEvent(event)
    }
}
