/*
 * Handles an incoming link by sending its data to AppsFlyer and then choosing a screen from the
 * link's query parameters. If the account or team component is missing, it opens the home screen
 * and closes. A teamGuid that differs from the current team triggers a team switch and an activity
 * restart instead of any further handling. Otherwise it opens home and may then open the invite or
 * channel creation screen based on the start parameter.
 */
package to.go.talrolor

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.appsflyer.AppsFlyerLib

import to.go.talrolor.channels.ChannelCreationSource
import to.go.ui.BaseLoggedInActivity
import to.go.ui.home.HomeControllerActivity
import to.go.ui.invite.InviteViewModel

class DeeplinkActivity : BaseLoggedInActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val accountComponent = GotoApp.getAccountComponent()
        val teamComponent = GotoApp.getTeamComponent()
        if (accountComponent == null || teamComponent == null) {
            startHomeActivity() // go to the home activity regardless
            finish()
            return
        }
        // Send the deeplink data to AppsFlyer
        AppsFlyerLib.getInstance().sendDeepLinkData(this)

        // Grab "start=" from the link
        val startUri: Uri? = intent.data
        // Null when the intent has no data or the parameter is absent; null or any unrecognised
        // value opens only the home screen.
        val start: String? = startUri?.getQueryParameter(START)

        // Grab "teamGuid=" from the link
        val deeplinkUri: Uri? = intent.data
        val deeplinkTeamGuid: String? = deeplinkUri?.getQueryParameter(TEAM_GUID)
        val teamsManager = accountComponent.teamsManager
        // An absent teamGuid, or one that matches the current team, continues without switching.
        if (deeplinkTeamGuid != null && teamsManager.currentGuid != deeplinkTeamGuid) {
            accountComponent.teamSwitchingEvents.deeplink()

            // Switch to the deeplink's team and end this activity.
            GotoApp.getAppComponent().accountsManager.setCurrentAccountAndTeam(deeplinkTeamGuid)
            // The method returns here, so the start parameter is not acted on in this pass.
            AppUtils.restartActivity(this)
            return
        }

        // Home is started first, so the invite or channel screen started below is stacked above
        // it.
        startHomeActivity()

        // Call the InviteIntentManager for invite start param
        if (start == INVITE) {
            val inviteIntentManager = teamComponent.inviteIntentManager
            inviteIntentManager.startActivity(activity, InviteViewModel.OpenedFrom.DEEPLINK)
        } else if (start == CREATE_CHANNEL) {
            val remoteConfigActivityManager = teamComponent.remoteConfigActivityManager
            remoteConfigActivityManager.startCreateChannelActivity(source = ChannelCreationSource.DEEPLINK, activity = activity)
        }
        // Finishes in every branch that gets this far, so this activity never stays on the back
        // stack.
        finish()
    }

    private fun startHomeActivity() {
        val intent = Intent(this, HomeControllerActivity::class.java)
        startActivity(intent)
    }

    companion object {
        const val CREATE_CHANNEL = "create-channel"
        const val INVITE = "invite"
        const val START = "start"
        const val TEAM_GUID = "teamGuid"
    }
}
