/*
 * Answers a web view's team info request by building a WebViewTeamInfo from the current team
 * profile, wrapping it in a TeamInfoResponse that echoes the request's type and request fields,
 * serializing it to JSON and posting the string to the web view. If no team info exists, or
 * serialization fails, an internal error message is posted instead.
 */
package to.go.talrolor.web.flockback.methods.teamInfo

import android.webkit.WebView
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.talrolor.web.flockback.methods.publicProfile.beans.TeamInfoResponsePayload
import to.go.talrolor.web.flockback.methods.teamInfo.beans.TeamInfoResponse
import to.go.talrolor.web.flockback.methods.teamInfo.beans.WebViewTeamInfo
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.go.talbenor.TeamProfileService
import to.talk.droid.json.util.JsonParser

class TeamInfoMethodHandler(private val teamProfileService: TeamProfileService) {
    fun handleMethod(flockBackRequest: FlockBackRequest, webView: WebView, invokingBucket: Method.Bucket) {
        // orNull yields null when no team info is loaded, which makes the whole chain null and
        // leads to the error branch.
        val webViewTeamInfo = teamProfileService.teamInfo.orNull()?.let { teamInfo ->
            WebViewTeamInfo().apply {
                teamID = teamInfo.id
                // Only the authority part of the full team URL is sent, not the whole URL.
                teamURL = teamProfileService.fullTeamUrl.authority!!
                teamName = teamInfo.teamName
                // Payment status is withheld from public callers
                if (invokingBucket != Method.Bucket.PUBLIC) {
                    // For public callers paid stays null, so the serializer leaves isPaid out
                    // entirely.
                    paid = teamInfo.isPaid
                }
            }
        }

        val teamInfoResponse = webViewTeamInfo?.let { info ->
            TeamInfoResponse(
                flockBackRequest.flockBackType, flockBackRequest.request,
                TeamInfoResponsePayload(info)
            )
        }

        teamInfoResponse?.let {
            val teamInfoResponseMessageStr = JsonParser.serialize(it).orNull()
            teamInfoResponseMessageStr?.let {
                FlockBackResponseCallbackUtil.sendMessageToWebView(webView, it)
            }
        } ?: run {
            // Also reached when serialization returns null, because the inner let then yields null
            // for the outer let.
            FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, flockBackRequest)
        }
    }

}
