/*
 * Sends the single event profile_created, with no properties, through the injected account-level
 * event reporter.
 */
package to.go.talrolor.analytics.uiAnalytics

import to.go.talrolor.analytics.AccountEventReporter

class AccountProfileEvents(private val eventReporter: AccountEventReporter) {

    fun profileCreated() {
        eventReporter.sendEvent(PROFILE_CREATED)
    }

    companion object {
        private const val PROFILE_CREATED = "profile_created"
    }
}
