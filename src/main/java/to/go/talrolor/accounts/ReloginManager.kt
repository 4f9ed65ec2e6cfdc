/*
 * Clears account data whenever TeamsManager reports that relogin is required: the init block
 * subscribes to that event, and the handler ignores the team profile list it receives.
 */
package to.go.talrolor.accounts

import olympus.clients.zeus.api.response.TeamProfile

import to.go.talrolor.onboarding.OnBoardingManager
import to.go.talrolor.teams.TeamsManager
import to.talk.utils.event.plusAssign

class ReloginManager(private val onBoardingManager: OnBoardingManager,
                     private val teamsManager: TeamsManager) {

    init {
        val reloginRequiredEventListener = teamsManager.reloginRequiredEventListener
        reloginRequiredEventListener += { _: List<TeamProfile> -> clearAccountData() }
    }

    fun clearAccountData() {
        onBoardingManager.authTokenExpired()
        teamsManager.clearData()
    }
}
