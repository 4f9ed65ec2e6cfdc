/*
 * Builds the reply from the call's method name, its request id and the given method list, then
 * sends it to the page. A failed serialization becomes an internal error reply instead.
 */
package to.go.talrolor.web.flockback.methods.methodVersions

import android.webkit.WebView

import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.talrolor.web.flockback.methods.methodVersions.beans.MethodVersionResponse
import to.go.talrolor.web.flockback.methods.methodVersions.beans.MethodVersionsResponsePayload
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.talk.droid.json.util.JsonParser

/**
 * Answers "methodVersions": the methods the calling page may use, with the versions of each.
 */
class MethodVersionsHandler {
    /**
     * The list is sent as given, and each Method is written through its mapper, which leaves out
     * the bucket. Choosing which methods belong in the list is up to the caller.
     */
    fun handleMethod(webView: WebView, flockBackRequest: FlockBackRequest, availableMethods: List<Method>) {
        val response = MethodVersionResponse(flockBackRequest.flockBackType, flockBackRequest.request,
                MethodVersionsResponsePayload(availableMethods))
        val serialized = JsonParser.serialize(response).orNull()
        if (serialized != null) {
            FlockBackResponseCallbackUtil.sendMessageToWebView(webView, serialized)
        } else {
            FlockBackResponseCallbackUtil.sendInternalErrorMessage(webView, flockBackRequest)
        }
    }
}
