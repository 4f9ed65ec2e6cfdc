/*
 * Lets a request whose type equals the DOM_CONTENT_LOADED method name be checked and handled here,
 * while every other type falls back to UnknownFlockBackHandler. For that type, validity comes from
 * Method.checkVersionAndBucketValidity with the request version and the invoking bucket, and
 * handling is passed to the activity's handleDomContentLoaded.
 */
package to.go.talrolor.web.flockback

import android.webkit.WebView

import to.go.talrolor.web.BaseWebifiedActivity
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method

open class BaseWebifiedUnknownFlockbackHandler(
        webView: WebView,
        invokingBucket: Method.Bucket,
        private val baseWebifiedActivity: BaseWebifiedActivity
) : UnknownFlockBackHandler(webView, invokingBucket) {

    override fun handleUnknownFlockBack(flockBackRequest: FlockBackRequest) {
        // The raw type string is compared exactly with the method's name, so any case or spelling
        // difference sends the request to the superclass.
        if (flockBackRequest.flockBackType == BaseWebifiedActivity.FlockBackType.DOM_CONTENT_LOADED.method.name) {
            baseWebifiedActivity.handleDomContentLoaded()
        } else {
            super.handleUnknownFlockBack(flockBackRequest)
        }
    }

    override fun checkMethodValidity(flockBackRequest: FlockBackRequest): Boolean {
        return if (flockBackRequest.flockBackType == BaseWebifiedActivity.FlockBackType.DOM_CONTENT_LOADED.method.name) {
            Method.checkVersionAndBucketValidity(flockBackRequest.version,
                    invokingBucket,BaseWebifiedActivity.FlockBackType.DOM_CONTENT_LOADED.method )
        } else {
            super.checkMethodValidity(flockBackRequest)
        }
    }
}
