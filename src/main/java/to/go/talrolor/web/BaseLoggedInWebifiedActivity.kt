/*
 * Base for web-backed screens used while signed in. On creation it injects team-scoped
 * dependencies, and on every resume it reapplies the screenshot restriction. Its flock-back
 * handler comes from an injected factory, which receives a BaseWebifiedUnknownFlockbackHandler as
 * the fallback.
 */
package to.go.talrolor.web

import android.os.Bundle
import android.os.PersistableBundle

import javax.inject.Inject

import to.go.talrolor.GotoApp
import to.go.talrolor.web.flockback.BaseFlockBackHandler
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler
import to.go.talrolor.web.flockback.BaseWebifiedUnknownFlockbackHandler
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.ui.ScreenshotRestrictionHelper

/**
 * This class is used by the activities that can only be accessed when a user is signed in.
 */
abstract class BaseLoggedInWebifiedActivity : BaseWebifiedActivity() {

    @Inject
    lateinit var baseLoggedInFlockBackHandlerFactory: BaseLoggedInFlockBackHandler.Factory

    @Inject
    lateinit var screenshotRestrictionHelper: ScreenshotRestrictionHelper

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // Injection runs after the superclass onCreate returns, so the injected fields are not yet
        // set during that call. This overload receives the persistable state, and
        // TestingWebifiedActivity injects itself again in the single-argument onCreate.
        GotoApp.getTeamComponent().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so the restriction is reapplied each time the
        // screen returns to the foreground.
        initScreenshotRestriction()
    }

    private fun initScreenshotRestriction() {
        screenshotRestrictionHelper.onResume(this)
    }

    override fun getFlockBackHandler(): BaseFlockBackHandler {
        // The fallback and the factory-built handler share the same _webView and WEBIFIED bucket.
        // The factory also receives baseURL and the activity.
        val fallbackHandler = BaseWebifiedUnknownFlockbackHandler(_webView, Method.Bucket.WEBIFIED, this)
        return baseLoggedInFlockBackHandlerFactory.create(
            getActivity(),
            _webView,
            Method.Bucket.WEBIFIED,
            baseURL,
            fallbackHandler
        )
    }
}
