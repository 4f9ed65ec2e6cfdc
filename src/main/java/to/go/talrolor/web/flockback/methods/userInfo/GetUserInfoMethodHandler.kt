/*
 * Builds the user-profile reply for a web-view request and posts it back to the same WebView. The
 * invoking bucket decides how many fields are filled. The filled UserInfo is wrapped in a response
 * that carries the request's type and request values, then serialized to JSON. handleForRestricted
 * builds on handleForPublic, so both share the base fields and differ only in the licence fields.
 * A serialization failure turns into an internal-error message.
 */
package to.go.talrolor.web.flockback.methods.userInfo

import android.webkit.WebView

import java.util.TimeZone

import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.talrolor.web.flockback.methods.userInfo.beans.GetUserInfoMethodPayload
import to.go.talrolor.web.flockback.methods.userInfo.beans.GetUserInfoMethodResponse
import to.go.talrolor.web.flockback.methods.userInfo.beans.UserInfo
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.go.calbenex.ClientEventFactory
import to.go.talbenor.TeamProfileService
import to.talk.droid.json.util.JsonParser

class GetUserInfoMethodHandler(private val teamProfileService: TeamProfileService) {
    fun handleMethod(flockBackRequest: FlockBackRequest, invokingBucket: Method.Bucket, webView: WebView) {
        // PUBLIC gets only the base profile fields; WEBIFIED and RESTRICTED also get licence
        // status and team plan.
        val userInfo = when (invokingBucket) {
            Method.Bucket.PUBLIC -> handleForPublic()
            Method.Bucket.WEBIFIED,
            Method.Bucket.RESTRICTED -> handleForRestricted()
        }

        val response = userInfo?.run {
            GetUserInfoMethodResponse(flockBackRequest.flockBackType, flockBackRequest.request, GetUserInfoMethodPayload(userInfo))
        }

        val serializedResponse = response?.let { JsonParser.serialize(it).orNull() }
        // When serialization yields no value, the page still gets a reply, as an internal error
        // tied to the original request.
        if (serializedResponse != null) {
            FlockBackResponseCallbackUtil.sendMessageToWebView(webView, serializedResponse)
        } else {
            FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, flockBackRequest)
        }
    }

    private fun handleForPublic(): UserInfo {
        val userInfo = UserInfo()
        userInfo.guid = ClientEventFactory.getPeerId(teamProfileService.userJid)
        userInfo.teamID = teamProfileService.teamInfo.orNull()?.id
        userInfo.email = teamProfileService.email.emailString
        userInfo.firstName = teamProfileService.teamProfile.orNull()?.name?.firstName
        userInfo.lastName = teamProfileService.teamProfile.orNull()?.name?.lastName
        userInfo.role = teamProfileService.teamProfile.orNull()?.role?.roleString
        userInfo.timezone = getUTCOffset()
        userInfo.profileImage = teamProfileService.teamProfile.orNull()?.imageUri

        return userInfo
    }

    private fun handleForRestricted(): UserInfo {
        val userInfo = handleForPublic()
        userInfo.run {
            licenseStatus = teamProfileService.teamProfile.orNull()?.licenseInfo?.licenseStatus
            teamPlan = teamProfileService.teamProfile.orNull()?.licenseInfo?.teamPlan
        }

        return userInfo
    }

    /**
     * Formats the default zone's raw offset, which leaves out daylight saving, as a sign plus
     * hh:mm. For example, 19800000 ms gives 5 hours and 330 % 60 = 30 minutes, so "+05:30";
     * -19800000 ms gives abs(-5) and abs(-30), so "-05:30".
     */
    private fun getUTCOffset(): String {
        val timeZone = TimeZone.getDefault()
        val offsetInMillis = timeZone.rawOffset
        val offsetString = String.format("%02d:%02d",
                Math.abs(offsetInMillis / 3600000),
                Math.abs(offsetInMillis / 60000 % 60))
        return (if (offsetInMillis >= 0) "+" else "-") + offsetString
    }
}
