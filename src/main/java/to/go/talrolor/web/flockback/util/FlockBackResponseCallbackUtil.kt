/*
 * Builds and delivers answers to a page. sendMessageToWebView wraps ready JSON in a call to the
 * page's receiver and posts it to the main looper. The error helpers build a
 * FlockBackErrorResponse from a type name, a request value and an error kind, and all of them
 * funnel into sendErrorMessageToWebView, so every error shares one shape and one logging path.
 */
package to.go.talrolor.web.flockback.util

import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import to.go.talrolor.web.flockback.beans.FlockBackError
import to.go.talrolor.web.flockback.beans.FlockBackErrorResponse
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.talk.droid.json.util.JsonParser
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Sends replies back to the page of a web view. A reply is the JSON of a FlockBackResponse,
 * handed to the page's window.flockback.receive on the UI thread, whatever thread the handler
 * answers from.
 */
object FlockBackResponseCallbackUtil {
    private const val JS_RECEIVER = "window.flockback.receive"
    /**
     * Public, unlike the other constants: these are the error kind names the page receives.
     */
    const val BAD_REQUEST = "BadRequest"
    const val INTERNAL_ERROR = "InternalError"
    private const val INVALID_JSON = "invalid json"
    private val logger: Logger = LoggerFactory.getTrimmer(FlockBackResponseCallbackUtil::class.java, "flockback")
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun sendMessageToWebView(webView: WebView, message: String) {
        // JSON is a JavaScript literal except for the two line separators, which end a JS string.
        val script = "$JS_RECEIVER(" + message.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029") + ")"
        // The log shows the message before escaping; for {"a":1} the script that runs is
        // window.flockback.receive({"a":1}).
        logger.debug("sending to webview: {}", message)
        // Posting returns at once; the script runs after whatever is already queued on the main
        // thread, and its return value is discarded.
        mainHandler.post { webView.evaluateJavascript(script, null) }
    }

    @JvmStatic
    fun sendErrorMessageToWebView(webView: WebView, name: String, request: String, error: FlockBackError) {
        val response = JsonParser.serialize(FlockBackErrorResponse(name, request, error)).orNull()
        // When serialization fails, nothing reaches the page, so that request gets no answer at
        // all; only a warning is logged.
        if (response != null) {
            sendMessageToWebView(webView, response)
        } else {
            logger.warn("could not serialize error {} for {}", error.name, name)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sendInternalErrorMessage(webView: WebView, flockBackRequest: FlockBackRequest, message: String? = null) {
        // The message defaults to null; @JvmOverloads also gives Java callers a two-argument form.
        sendErrorMessageToWebView(webView, flockBackRequest.flockBackType, flockBackRequest.request, FlockBackError(INTERNAL_ERROR, message))
    }

    @JvmStatic
    fun sendInternalErrorMessage(webView: WebView, name: String, request: String) {
        // For callers that have only the type name and request value, not a FlockBackRequest; it
        // uses FlockBackError's one-argument form and passes no message.
        sendErrorMessageToWebView(webView, name, request, FlockBackError(INTERNAL_ERROR))
    }

    @JvmStatic
    @JvmOverloads
    fun sendBadRequestErrorMessage(webView: WebView, flockBackRequest: FlockBackRequest, message: String? = null) {
        sendErrorMessageToWebView(webView, flockBackRequest.flockBackType, flockBackRequest.request, FlockBackError(BAD_REQUEST, message))
    }

    @JvmStatic
    fun sendInvalidJsonError(webView: WebView, flockBackRequest: FlockBackRequest) {
        // A request body that cannot be parsed is reported as BadRequest with the message "invalid
        // json".
        sendBadRequestErrorMessage(webView, flockBackRequest, INVALID_JSON)
    }
}
