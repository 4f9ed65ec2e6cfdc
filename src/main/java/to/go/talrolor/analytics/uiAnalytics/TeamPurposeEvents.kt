/*
 * Reports the team-purpose page view and its submission to the team event reporter. The view sends
 * an empty property map, and the submission forwards the caller's string attributes unchanged.
 */
package to.go.talrolor.analytics.uiAnalytics

import to.go.talrolor.analytics.TeamEventReporter

class TeamPurposeEvents constructor(private val eventReporter: TeamEventReporter) {

    private companion object {
        private const val TEAM_PURPOSE_SHOWN_EVENT = "team_purpose_page_view"
        private const val TEAM_PURPOSE_SUBMIT_EVENT = "team_purpose_submit"
    }

    fun sendTeamPurposeShownEvent() {
        eventReporter.sendEvent(TEAM_PURPOSE_SHOWN_EVENT, emptyMap())
    }

    fun sendTeamPurposeEnteredEvent(eventAttributes: Map<String, String>) {
        eventReporter.sendEvent(TEAM_PURPOSE_SUBMIT_EVENT, eventAttributes)
    }
}
