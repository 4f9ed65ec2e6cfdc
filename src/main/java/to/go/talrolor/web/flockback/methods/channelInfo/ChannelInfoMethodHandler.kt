/*
 * Answers a webview's channel-info request with the details of one group. The request payload is
 * deserialized and its id is parsed into a group jid. The group service is then asked for that
 * group's details. A successful lookup is turned into a WebviewGroupInfo and sent back inside a
 * serialized ChannelInfoResponse. Every failure path sends an error message instead, so each
 * request gets one reply.
 */
package to.go.talrolor.web.flockback.methods.channelInfo

import EldaRel.Producer

import android.webkit.WebView

import com.google.common.util.concurrent.ListenableFuture

import olympus.clients.commons.businessObjects.JidParser

import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.channelInfo.beans.ChannelInfoRequestPayload
import to.go.talrolor.web.flockback.methods.channelInfo.beans.ChannelInfoResponse
import to.go.talrolor.web.flockback.methods.channelInfo.beans.ChannelInfoResponsePayload
import to.go.talrolor.web.flockback.methods.search.WebviewGroupInfo
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.go.pellevio.service.GroupService
import to.go.calbenex.ClientEventFactory
import to.talk.droid.json.util.JsonParser
import to.talk.exception.onFailure
import to.talk.exception.onSuccess

class ChannelInfoMethodHandler(private val groupService: Producer<GroupService>, private val jidParser: JidParser) {

    /**
     * Each of the method handler will send one message to webview corresponding to each request to java.
     *
     * 1. Each of the onSuccess or onFailure will ultimately call [sendMessageToWebView], [sendInvalidJsonError] or
     * [sendInternalErrorMessage]
     */
    fun handleMethod(flockBackRequest: FlockBackRequest, webView: WebView) {
        // orNull turns a failed deserialization into null, which the safe-call chain below then
        // carries through.
        val requestPayload: ChannelInfoRequestPayload? =
                JsonParser.deserialize(flockBackRequest.payload, ChannelInfoRequestPayload::class.java).orNull()

        // The chain yields null as soon as any step yields null: no payload, no id, an id the
        // parser rejects, or no future from the group service.
        val futureOfFutureTries: ListenableFuture<*>? = requestPayload?.id?.let {
            // safeParse returns null for an id that is not a valid jid, so the lookup is skipped.
            jidParser.safeParse(it)?.let { groupJid ->
                groupService.get().getGroupDetails(groupJid)?.run {

                    // Runs once the lookup completes, mapping the group's jid to a peer id and
                    // copying its name, member count and avatar.
                    this.onSuccess { groupDetail ->
                        val webviewGroupInfo: WebviewGroupInfo = WebviewGroupInfo(
                                ClientEventFactory.getPeerId(groupDetail.groupJid),
                                groupDetail.profile.name, groupDetail.memberCount, groupDetail.profile.avatar)

                        sendResponse(webviewGroupInfo, webView, flockBackRequest)
                    }

                    // A failed lookup is reported with the same invalid-JSON error as a bad
                    // request, and the throwable is not passed on.
                    this.onFailure { throwable ->
                        FlockBackResponseCallbackUtil.sendInvalidJsonError(webView, flockBackRequest)
                    }
                }
            }
        }

        // The request could not be resolved to a group lookup
        if (futureOfFutureTries == null ) {
            // This is the only reply when the chain above is null, because then no callback was
            // registered.
            FlockBackResponseCallbackUtil.sendInvalidJsonError(webView, flockBackRequest)
        }

    }

    private fun sendResponse(webviewGroupInfo: WebviewGroupInfo, webView: WebView, flockBackRequest: FlockBackRequest) {
        val channelInfoResponse = ChannelInfoResponse(flockBackRequest.flockBackType, flockBackRequest.request,
                ChannelInfoResponsePayload(webviewGroupInfo))

        // A serialization failure becomes null here and is answered with an internal error instead
        // of a partial message.
        val serializedString: String? = JsonParser.serialize(channelInfoResponse).orNull()
        serializedString?.let {
            FlockBackResponseCallbackUtil.sendMessageToWebView(webView, serializedString)
        } ?: FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, flockBackRequest)

    }
}
