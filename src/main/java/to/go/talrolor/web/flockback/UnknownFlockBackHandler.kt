/*
 * Fallback for flockback calls whose method name the handler does not list. BaseFlockBackHandler
 * asks checkMethodValidity first and calls handleUnknownFlockBack only when it returns true. Error
 * answers go to the webView.
 */
package to.go.talrolor.web.flockback

import android.webkit.WebView

import to.go.talrolor.web.flockback.beans.FlockBackError
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Takes the calls whose method the flockback handler does not know. A screen subclasses it to
 * claim its own methods: checkMethodValidity says whether a call is one of them (and valid), and
 * handleUnknownFlockBack then carries it out. By itself it claims nothing and answers every call
 * it is given with a BadRequest error.
 */
open class UnknownFlockBackHandler(
        protected val webView: WebView,
        val invokingBucket: Method.Bucket
) {
    /**
     * Reached only when a subclass claims a call in checkMethodValidity but leaves this method as
     * it is.
     */
    open fun handleUnknownFlockBack(flockBackRequest: FlockBackRequest) {
        logger.warn("unhandled flockback {} version {}", flockBackRequest.flockBackType, flockBackRequest.version)
        FlockBackResponseCallbackUtil.sendErrorMessageToWebView(webView, flockBackRequest.flockBackType,
                flockBackRequest.request, FlockBackError(FlockBackResponseCallbackUtil.BAD_REQUEST, UNKNOWN_METHOD))
    }

    /**
     * Returning false sends the call back to BaseFlockBackHandler, which answers BadRequest
     * itself.
     */
    open fun checkMethodValidity(flockBackRequest: FlockBackRequest): Boolean {
        return false
    }
}

/**
 * Kept outside the class: a companion would be the implicit `this` in the constructor call of a
 * screen's `object : ...UnknownFlockBackHandler(..., this)`, where `this` means the screen.
 */
const val UNKNOWN_METHOD = "unknown method"
/**
 * Private to this file; it is named after UnknownFlockBackHandler and used by its error path.
 */
private val logger: Logger = LoggerFactory.getTrimmer(UnknownFlockBackHandler::class.java, "flockback")
