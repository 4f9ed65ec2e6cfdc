/*
 * Reports each team switch through the account event reporter as a team_switched event. A second
 * argument names what triggered the switch: a team icon click, a notification or a deeplink.
 */
package to.go.talrolor.analytics.uiAnalytics

import to.go.talrolor.analytics.AccountEventReporter

class TeamSwitchingEvents constructor(private val eventReporter: AccountEventReporter) {

    private companion object {
        private const val TEAM_SWITCHED = "team_switched"

        private const val TEAM_ICON_CLICK = "team_icon_click"
        private const val NOTIFICATION = "notification"
        private const val DEEPLINK = "deeplink"
    }

    fun teamIconClick() {
        eventReporter.sendEvent(TEAM_SWITCHED, TEAM_ICON_CLICK)
    }

    fun notification() {
        eventReporter.sendEvent(TEAM_SWITCHED, NOTIFICATION)
    }

    fun deeplink() {
        eventReporter.sendEvent(TEAM_SWITCHED, DEEPLINK)
    }
}
