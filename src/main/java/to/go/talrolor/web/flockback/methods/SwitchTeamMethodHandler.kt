/*
 * The teamId is read with FullTeamInfoMethodHandler's TeamInfoRequestPayload and looked up through
 * TeamsManager. The target team's guid comes from its teamProfileService and is compared with
 * teamsManager.currentGuid to decide whether a switch is needed. The reply holds only the method
 * name and the request id, with no payload.
 */
package to.go.talrolor.web.flockback.methods

import android.webkit.WebView

import to.go.talrolor.AppUtils
import to.go.talrolor.accounts.AccountsManager
import to.go.talrolor.teams.TeamsManager
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.beans.FlockBackResponse
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.talk.droid.json.util.JsonParser
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity

/**
 * Answers "switchTeam": makes the team of the payload's teamId the current one and restarts the
 * app into it. The page gets its reply before the restart; a team the user is not in is a
 * BadRequest, and the current team is answered without a restart.
 */
class SwitchTeamMethodHandler(private val accountsManager: AccountsManager,
                              private val teamsManager: TeamsManager) {

    fun handleMethod(activity: BaseActivity, webView: WebView, flockBackRequest: FlockBackRequest) {
        val teamID = JsonParser.deserialize(flockBackRequest.payload, FullTeamInfoMethodHandler.TeamInfoRequestPayload::class.java).orNull()?.teamID
        // A payload without a teamId, or one that does not give a payload, leaves teamID null and
        // ends in the same "Unknown team" reply.
        val teamComponent = teamID?.let { teamsManager.getTeamComponentForTeamID(it) }
        if (teamComponent == null) {
            logger.warn("no team for teamId {}", teamID)
            FlockBackResponseCallbackUtil.sendBadRequestErrorMessage(webView, flockBackRequest, "Unknown team")
            return
        }
        val guid = teamComponent.teamProfileService.guid
        // If the reply cannot be serialized, none is sent, but the switch still goes ahead.
        val reply = JsonParser.serialize(FlockBackResponse(flockBackRequest.flockBackType, flockBackRequest.request)).orNull()
        if (reply != null) {
            FlockBackResponseCallbackUtil.sendMessageToWebView(webView, reply)
        }
        if (guid == teamsManager.currentGuid) {
            logger.debug("already in team {}", guid)
            return
        }
        // The account and team are set before restartApp is called.
        accountsManager.setCurrentAccountAndTeam(guid)
        AppUtils.restartApp(activity)
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(SwitchTeamMethodHandler::class.java, "switch-team-method")
    }
}
