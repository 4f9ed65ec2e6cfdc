/*
 * Web-backed testing screen for signed-in users. It reports itself as a testing screen opened
 * inside the app and uses the testing base URL. Its page URL comes from the injected
 * WebViewInterfaceUrlHelper, which adds the team id.
 */
package to.go.talrolor.web

import android.os.Bundle

import javax.inject.Inject

import to.go.talrolor.GotoApp
import to.go.talrolor.config.AppConfig
import to.go.talrolor.web.flockback.WebifiedScreenLoadEventManager
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class TestingWebifiedActivity : BaseLoggedInWebifiedActivity() {

    @Inject
    internal lateinit var webViewInterfaceUrlHelper: WebViewInterfaceUrlHelper

    override fun getScreenType(): WebifiedScreenLoadEventManager.Type {
        return WebifiedScreenLoadEventManager.Type.TESTING_SCREEN
    }

    override fun getScreenSource(): WebifiedScreenLoadEventManager.Source {
        return WebifiedScreenLoadEventManager.Source.INSIDE_THE_APP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection precedes initWebview, so webViewInterfaceUrlHelper is already set if web view
        // setup asks for getWebViewUrl.
        GotoApp.getTeamComponent().inject(this)
        initWebview()
    }

    override fun getBaseURL(): String {
        return AppConfig.getTestingWebifiedActivityBaseURL()
    }

    override fun getWebViewUrl(): String {
        // Recomputed on each call through the helper's property getter.
        return webViewInterfaceUrlHelper.testingWebifiedActivityUrl
    }

    override fun getLogger(): Logger {
        return LoggerFactory.getTrimmer(TestingWebifiedActivity::class.java, "testing-webified")
    }
}
