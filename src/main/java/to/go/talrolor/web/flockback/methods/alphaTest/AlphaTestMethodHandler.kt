/*
 * Builds an AlphaTestResponseV1 from the call's method name and request id and sends it to the
 * page. If serialization yields nothing, the page gets an internal error reply for the same
 * request instead.
 */
package to.go.talrolor.web.flockback.methods.alphaTest

import android.webkit.WebView

import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.talk.droid.json.util.JsonParser

/**
 * Answers "alphaTest", the method pages use to check the bridge end to end: the reply carries the
 * fixed version-1 payload.
 */
class AlphaTestMethodHandler {
    fun handleMethod(webView: WebView, flockBackRequest: FlockBackRequest) {
        val serialized = JsonParser.serialize(AlphaTestResponseV1(flockBackRequest.flockBackType, flockBackRequest.request)).orNull()
        if (serialized != null) {
            FlockBackResponseCallbackUtil.sendMessageToWebView(webView, serialized)
        } else {
            FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, flockBackRequest)
        }
    }
}
