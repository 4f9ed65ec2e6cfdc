/*
 * Receives each flockback request from a web page and routes it. The method is looked up by name
 * in getMethods(), then the page's bucket and the requested version are checked, and only then
 * does handleMethod run. Subclasses extend both getMethods() and handleMethod, so the lookup, the
 * checks and the methodVersions answer all see their methods too. Every error is sent back to the
 * page through FlockBackResponseCallbackUtil, with the request's flockBackType and request fields.
 */
package to.go.talrolor.web.flockback

import android.webkit.WebView

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import to.go.talrolor.web.flockback.beans.FlockBackError
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.MethodHandlerWrapper
import to.go.talrolor.web.flockback.methods.UpgradeClientMethodHandler
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity

/**
 * Dispatches each flockback call of a web page to the handler of its method. A method this
 * handler knows is checked against the page's bucket and the method's versions, and answered by its
 * handler or with an error; any other method goes to the screen's unknown-method handler when that
 * claims it, and is otherwise answered with BadRequest "unknown method".
 */
open class BaseFlockBackHandler @AssistedInject constructor(
        @Assisted protected val activity: BaseActivity,
        @Assisted protected val webView: WebView,
        @Assisted protected val invokingBucket: Method.Bucket,
        @Assisted protected val webUrl: String,
        @Assisted protected val unknownFlockBackHandler: UnknownFlockBackHandler,
        private val methodHandlerWrapper: MethodHandlerWrapper
) {
    /**
     * The five Assisted values come from create at the call site; methodHandlerWrapper is supplied
     * by injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(baseActivity: BaseActivity, webView: WebView, bucket: Method.Bucket, url: String,
                   unknownFlockBackHandler: UnknownFlockBackHandler): BaseFlockBackHandler
    }

    /**
     * The methods every page may call, signed in or not.
     */
    enum class FlockBackType(val method: Method) {
        METHOD_VERSIONS(Method("methodVersions", listOf("1.0"), Method.Bucket.PUBLIC)),
        ALPHA_TEST(Method("alphaTest", listOf("1.0"), Method.Bucket.PUBLIC)),
        UPGRADE_CLIENT(Method("upgradeClient", listOf("1.0"), Method.Bucket.PUBLIC))
    }

    fun handleFlockBack(flockBackRequest: FlockBackRequest) {
        // With firstOrNull, if two lists share a name, the one earlier in getMethods() wins.
        val method = getMethods().firstOrNull { it.name == flockBackRequest.flockBackType }
        if (method == null) {
            if (unknownFlockBackHandler.checkMethodValidity(flockBackRequest)) {
                unknownFlockBackHandler.handleUnknownFlockBack(flockBackRequest)
            } else {
                logger.warn("unknown flockback {} from {}", flockBackRequest.flockBackType, webUrl)
                sendError(flockBackRequest, FlockBackError(FlockBackResponseCallbackUtil.BAD_REQUEST, UNKNOWN_METHOD))
            }
            return
        }
        // The bucket is checked before the version, so a method the page may not call is Forbidden
        // whatever version it asks for.
        if (!invokingBucket.canInvoke(method.bucket)) {
            logger.warn("flockback {} not allowed for bucket {}", method.name, invokingBucket)
            sendError(flockBackRequest, FlockBackError(FORBIDDEN))
            return
        }
        if (!Method.checkVersionAndBucketValidity(flockBackRequest.version, invokingBucket, method)) {
            logger.warn("flockback {} version {} not supported", method.name, flockBackRequest.version)
            sendError(flockBackRequest, FlockBackError(FlockBackResponseCallbackUtil.BAD_REQUEST, UNSUPPORTED_VERSION))
            return
        }
        handleMethod(method, flockBackRequest)
    }

    /**
     * The methods this handler answers; subclasses add theirs to these.
     */
    protected open fun getMethods(): List<Method> = FlockBackType.values().map { it.method }

    /**
     * Carries out a known method whose bucket and version have been checked.
     */
    protected open fun handleMethod(method: Method, flockBackRequest: FlockBackRequest) {
        // The else branch answers BadRequest for a method that reaches here with no matching
        // branch, such as a subclass method its override passed on.
        when (method) {
            // Sends every method the page's bucket may call, including those added by subclasses,
            // since getMethods() is overridden.
            FlockBackType.METHOD_VERSIONS.method ->
                methodHandlerWrapper.methodVersionsHandler.handleMethod(webView, flockBackRequest,
                        getMethods().filter { invokingBucket.canInvoke(it.bucket) })
            FlockBackType.ALPHA_TEST.method ->
                methodHandlerWrapper.alphaTestMethodHandler.handleMethod(webView, flockBackRequest)
            // Nothing is sent back to the page for upgradeClient; only the activity is used.
            FlockBackType.UPGRADE_CLIENT.method -> UpgradeClientMethodHandler.handleMethod(activity)
            else -> sendError(flockBackRequest, FlockBackError(FlockBackResponseCallbackUtil.BAD_REQUEST, UNKNOWN_METHOD))
        }
    }

    protected fun sendError(flockBackRequest: FlockBackRequest, error: FlockBackError) {
        FlockBackResponseCallbackUtil.sendErrorMessageToWebView(webView, flockBackRequest.flockBackType, flockBackRequest.request, error)
    }

    companion object {
        /**
         * Error names sent in the answers above; UNKNOWN_METHOD is declared at file level in
         * UnknownFlockBackHandler.kt.
         */
        const val FORBIDDEN = "Forbidden"
        const val UNSUPPORTED_VERSION = "unsupported version"
        private val logger: Logger = LoggerFactory.getTrimmer(BaseFlockBackHandler::class.java, "flockback")
    }
}
