/*
 * Reports team-creation analytics through the account event reporter. The page view goes through
 * sendOneTimeEvent with no properties. The name, URL and creation steps carry an is_onboarding
 * flag, and the existing-teams lookup reports how many teams were found.
 */
package to.go.talrolor.analytics.uiAnalytics

import to.go.talrolor.analytics.AccountEventReporter

class TeamCreationEvents constructor(private val eventReporter: AccountEventReporter) {

    /**
     * The companion is private, so these event names and property keys are visible only inside
     * this class.
     */
    private companion object {
        private const val TEAM_CREATION_PAGE_VIEWED = "team_creation_page_viewed"
        private const val TEAM_NAME_ENTERED = "team_name_entered"
        private const val TEAM_URL_UNAVAILABLE = "team_url_unavailable"
        private const val TEAM_URL_ENTERED = "team_url_entered"
        private const val NEW_TEAM_CREATED = "new_team_created"
        private const val TEAMS_FOUND = "existing_teams_found"

        private const val IS_ONBOARDING = "is_onboarding"
        private const val TEAM_COUNT = "team_count"
    }

    fun teamCreationPageViewed() {
        eventReporter.sendOneTimeEvent(TEAM_CREATION_PAGE_VIEWED)
    }

    fun teamNameEntered(isOnboarding: Boolean) {
        eventReporter.sendEvent(TEAM_NAME_ENTERED, getOnboardingProperties(isOnboarding))
    }

    fun teamUrlUnavailable(isOnboarding: Boolean) {
        eventReporter.sendEvent(TEAM_URL_UNAVAILABLE, getOnboardingProperties(isOnboarding))
    }

    fun teamUrlEntered(isOnboarding: Boolean) {
        eventReporter.sendEvent(TEAM_URL_ENTERED, getOnboardingProperties(isOnboarding))
    }

    fun newTeamCreated(isOnboarding: Boolean) {
        eventReporter.sendEvent(NEW_TEAM_CREATED, getOnboardingProperties(isOnboarding))
    }

    /**
     * The count is sent as an Int; for example, 3 gives {team_count=3}. Unlike the other events,
     * this one has no onboarding flag.
     */
    fun teamsFound(teamCount: Int) {
        eventReporter.sendEvent(TEAMS_FOUND, mapOf(TEAM_COUNT to teamCount))
    }

    private fun getOnboardingProperties(isOnboarding: Boolean): Map<String, Boolean> {
        return mapOf(IS_ONBOARDING to isOnboarding)
    }
}
