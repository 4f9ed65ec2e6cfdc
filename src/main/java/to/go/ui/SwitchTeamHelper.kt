/*
 * Switches the app to another team and restarts it so the new team takes effect. A guid is first
 * resolved to a TeamProfile through the account manager's team profile services. The profile
 * overload then marks the team current, logs the click and stores a switching timestamp. On a
 * first authentication, the first switch to a team that is joinable, or that this user did not
 * create, restarts into the open-groups joining screen. Any other switch refreshes the
 * default-integration flag and restarts normally.
 */
package to.go.ui

import android.content.Intent

import com.google.common.base.Optional

import olympus.clients.commons.businessObjects.EmailId
import olympus.clients.zeus.api.response.TeamInfo
import olympus.clients.zeus.api.response.TeamProfile

import to.go.melberio.AccountService
import to.go.talrolor.AppUtils
import to.go.talrolor.GotoApp
import to.go.talrolor.accounts.AccountsManager
import to.go.talrolor.analytics.uiAnalytics.TeamSwitchingEvents
import to.go.talrolor.teams.TeamsManager
import to.go.talbenor.TeamProfileService
import to.go.ui.signup.group.JoinOpenGroupsActivity
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity

class SwitchTeamHelper(
        private val teamsManager: TeamsManager,
        private val accountService: AccountService,
        private val teamSwitchingEvents: TeamSwitchingEvents,
        private val accountsManager: AccountsManager
) {
    companion object {
        private val logger = LoggerFactory.getTrimmer(SwitchTeamHelper::class.java, "switch-teams");
    }

    /**
     * Returns false when no team profile service has this guid or its profile is absent; otherwise
     * it returns whatever the profile overload returns.
     */
    fun changeTeamTo(toGuid: String,
                     callerActivity: BaseActivity
    ): Boolean {
        val toTeamProfile: TeamProfile? = getTeamProfile(toGuid)
        return toTeamProfile?.let {
            changeTeamTo(toTeamProfile, callerActivity)
        } ?: false
    }

    private fun getTeamProfile(toGuid: String) : TeamProfile? {
        val toTeamProfileService: TeamProfileService? = accountsManager.allTeamProfileServices.find {
            it.guid == toGuid;
        }
        return toTeamProfileService?.teamProfile?.orNull()
    }

    fun changeTeamTo(toTeamProfile: TeamProfile,
                     callerActivity: BaseActivity
    ): Boolean {
        // Selecting the team already in use does nothing and reports false, so no restart happens.
        if (toTeamProfile.guid == teamsManager.currentGuid) {
            logger.debug("Not switching team")
            return false
        }

        accountsManager.setCurrentAccountAndTeam(toTeamProfile.guid);
        teamSwitchingEvents.teamIconClick()

        // This runs after setCurrentAccountAndTeam, so "current team" here and in the checks below
        // means the target team; a result of -1 counts as a first switch.
        val lastSwitchingTimestampForCurrentTeam: Long = teamsManager.setLastSwitchingTimestampForCurrentTeam(System.currentTimeMillis())

        // All three must hold; for example, a first-auth user reaching a team for the first time
        // (-1) whose recorded creator is someone else goes to group joining.
        if (
                accountService.isFirstAuth
                && isSwitchingToTeamForTheFirstTime(lastSwitchingTimestampForCurrentTeam)
                && (teamsManager.isCurrentTeamACanJoinTeam || isAddedOrInvitedToTeam())
        ) {
            AppUtils.restartAppWithIntent(callerActivity, getIntentForOnBoardingOpenGroupActivity(callerActivity))
        } else {
            // Set the available integration flag for the target team
            updateIsDefaultIntegrationAvailable(toTeamProfile.guid)
            AppUtils.restartApp(callerActivity)
        }
        return true
    }

    private fun updateIsDefaultIntegrationAvailable(guid: String) {
        val teamComponentOptional = GotoApp.getTeamComponentForGuid(guid)
        if (teamComponentOptional.isPresent) {
            GotoApp.getAppStartComponent().initialDataStore.isDefaultIntegrationAvailable = teamComponentOptional.get().defaultIntegrationTabHelper.shouldShowDefaultIntegrationTab()
        }
    }

    private fun getIntentForOnBoardingOpenGroupActivity(callerActivity: BaseActivity): Intent {
        // Not opened from the onboarding flow
        val joinOpenGroupActivityIntent = Intent(callerActivity, JoinOpenGroupsActivity::class.java)
        joinOpenGroupActivityIntent.putExtra("isNotOnBoarding", true)
        return joinOpenGroupActivityIntent
    }

    /**
     * True only when team info and its creator are both present and the account email differs from
     * the creator's; missing data yields false.
     */
    private fun isAddedOrInvitedToTeam(): Boolean {
        val teamInfoOptional: Optional<TeamInfo> = teamsManager.getTeamComponentForCurrentGuid().get().teamProfileService.teamInfo
        if (teamInfoOptional.isPresent && teamInfoOptional.get().preferences.creator.isPresent) {
            val creatorEmail = teamInfoOptional.get().preferences.creator.get().value;
            logger.debug("Team Creator email : {}", creatorEmail)
            return GotoApp.getAccountComponent().accountService.email.get() != EmailId(creatorEmail)
        }
        return false;
    }


    private fun isSwitchingToTeamForTheFirstTime(lastSwitchingTimestamp: Long): Boolean {
        return lastSwitchingTimestamp == -1L
    }
}
