/*
 * Shows the URL passed under the URL extra in a WebView, with a toolbar whose up button behaves
 * like back. A chrome client moves a progress bar until a configured threshold is reached.
 * Host-lookup and connect errors set a flag, and a network handler, registered only between
 * onResume and onPause, reloads the page on the next Connected state. If the system kills the
 * render process, the WebView is rebuilt with the same URL. If the renderer crashed, a dialog
 * leads to closing. A download requested before any page has started loading closes the activity
 * with a toast.
 */
package to.go.ui

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import arda.utils.network.NetworkInfoProvider
import arda.utils.network.NetworkState

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.config.AppConfig
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.async.UIAsyncListenerPolicy
import to.talk.ui.utils.async.UIThreadEventHandler

class LoggedInWebViewActivity : BaseLoggedInActivity() {
    /**
     * This is set by the team-component injection in onCreate, which runs before onResume first
     * uses it.
     */
    @Inject
    lateinit var networkInfoProvider: NetworkInfoProvider
    /**
     * This is null after the render process is lost and until a new view is built, so callers use
     * safe calls.
     */
    private var webView: WebView? = null
    private lateinit var progressBar: ProgressBar
    /**
     * Set by retriable load errors and cleared once the reload is triggered, so each error causes
     * at most one reload.
     */
    private var retryOnNetworkConnection = false
    private var webViewPlaceholder: FrameLayout? = null

    // true if WebViewClient.onPageStarted was called at least once. Used in download Listener.
    private var pageLoadStartedOnce = false

    private val logger: Logger = LoggerFactory.getTrimmer(LoggedInWebViewActivity::class.java, "web-view")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so nothing earlier in the lifecycle can use
        // networkInfoProvider.
        GotoApp.getTeamComponent().inject(this)

        // A missing extra makes urlFromIntent throw; only an empty string takes the finish path.
        val url = urlFromIntent
        if (url.isEmpty()) {
            finish()
            return
        }
        // The layout must be set first because initToolbar, initWebView and hideLoading look up
        // views in it.
        setContentView(R.layout.webview_layout)
        webViewPlaceholder = findViewById(R.id.webview_container)
        initToolbar()
        initWebView(url)

        // hide the loading indicator forcefully
        hideLoading()
    }

    /**
     * The intent is read on each access, which lets a rebuilt WebView reload the same URL.
     */
    private val urlFromIntent: String
        get() = intent.getStringExtra(URL)!!

    private fun initToolbar() {
        val appBar = findViewById<AppBarLayout>(R.id.app_bar_layout)
        appBar.visibility = View.VISIBLE
        // The title is cleared and up navigation is enabled; the up button is handled in
        // onOptionsItemSelected.
        setSupportActionBar(findViewById<Toolbar>(R.id.fragment_toolbar))

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = ""
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
        }
    }

    private val networkConnectivityHandler: UIThreadEventHandler<NetworkState?> =
        object : UIThreadEventHandler<NetworkState?>(
            UIAsyncListenerPolicy.getUIReadyFirePolicy(this)
        ) {
            override fun handleEvent(state: NetworkState?) {
                // Connected events without a pending error are ignored. The flag is cleared before
                // reload so that repeated events do not reload again.
                if (state == NetworkState.Connected && retryOnNetworkConnection) {
                    retryOnNetworkConnection = false
                    webView?.reload()
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Registering here and removing in onPause means reloads only happen while the activity is
        // resumed.
        networkInfoProvider.addWeaklyReferencedNetworkStateHandler(networkConnectivityHandler)
    }

    override fun onPause() {
        super.onPause()
        networkInfoProvider.removeNetworkStateHandler(networkConnectivityHandler)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button is sent through onBackPressed, so it walks back through WebView history
        // before leaving.
        val consumed = if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
        return consumed
    }

    override fun onBackPressed() {
        val view = webView
        // The activity closes only when there is no WebView or it has no history.
        if (view != null && view.canGoBack()) view.goBack()
        else super.onBackPressed()
    }

    protected fun hideLoading() {
        // This runs unconditionally from onCreate, so the loading animation is never shown once
        // the WebView is set up.
        findViewById<View>(R.id.loading_animation).visibility = View.GONE
        findViewById<View>(R.id.webview_container).visibility = View.VISIBLE
    }

    private fun initWebView(url: String) {
        initProgressBar()

        // The flag is reset for each new view, so a rebuilt WebView gets the download check again.
        pageLoadStartedOnce = false
        val view = CustomWebView(this, WebViewConfig().appCache(true))
        view.settings?.displayZoomControls = false
        setupWebChromeClient(view)
        setupWebViewClient(view)
        setupDownloadListener(view)

        // Index 0 places the WebView before the container's other children.
        webViewPlaceholder?.addView(view, 0)
        view.loadUrl(url)
        // The field is assigned only after the view is fully configured and loading has started.
        webView = view
    }

    private fun setupWebViewClient(view: WebView) {
        view.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageLoadStartedOnce = true
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
                super.onReceivedError(view, request, e)
                if (e != null) {
                    // Only codes listed in RETRIABLE_ERRORS wait for the network. Other errors are
                    // just logged.
                    if (RETRIABLE_ERRORS.contains(e.errorCode)) retryOnNetworkConnection = true
                    else logger.debug("onReceivedError, not retrying errorCode: {}", e)
                }
            }

            // Returning true reports that the lost renderer was handled, so the app process is not
            // taken down with it.
            @RequiresApi(api = Build.VERSION_CODES.O)
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                // The old view cannot be used after its renderer is gone, so it is removed and
                // destroyed before either branch.
                destroyWebView()
                if (!detail.didCrash()) {
                    logger.error("System killed the WebView rendering process to reclaim memory")
                    // This is a fresh load of the original URL; the earlier navigation history is
                    // lost.
                    initWebView(urlFromIntent)
                } else {
                    logger.error("The WebView rendering process crashed!")
                    showRenderErrorDialog()
                }
                return true
            }

            private fun showRenderErrorDialog() {
                AlertDialog.Builder(this@LoggedInWebViewActivity)
                    .setTitle(getString(R.string.title_webview_render_error_dialog))
                    .setMessage(getString(R.string.message_webview_render_error_dialog))
                    .setPositiveButton(getString(R.string.close)) { _: DialogInterface?, _: Int -> finishActivity() }
                    .setOnDismissListener { finishActivity() }
                    .show()
            }

            // The view is removed from the container, then destroyed, then cleared. The order
            // keeps a destroyed view from staying attached or referenced.
            private fun destroyWebView() {
                webViewPlaceholder?.removeView(webView)
                webView?.destroy()
                webView = null
            }
        }
    }

    private fun setupDownloadListener(view: WebView) {
        view.setDownloadListener { _: String?, _: String?, _: String?, _: String?, _: Long ->
            if (!pageLoadStartedOnce) {
                logger.debug("download was requested, but page never loaded once")
                showToast(R.string.error_cannot_load_url)
                finish()
            }
        }
    }

    private fun initProgressBar() {
        // The lateinit field must be set here, before the chrome client can report progress.
        progressBar = findViewById(R.id.progress)
    }

    private fun setupWebChromeClient(view: WebView) {
        view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                logger.debug("onProgressChanged: {}", newProgress)
                super.onProgressChanged(view, newProgress)
                // Progress updates that arrive after the activity is gone or finishing are
                // dropped.
                if (activity == null || activity.isFinishing) return
                val limit: Int = AppConfig.getWebPageProgressThreshold()
                // With a threshold of 80, for example, progress 50 shows the bar at 50, and 80 or
                // more hides it.
                if (newProgress >= limit) {
                    logger.debug("Hiding progress bar on progress changed")
                    progressBar.visibility = View.GONE
                } else {
                    logger.debug("Updating progress bar progress to: {}", newProgress)
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }
            }
        }
    }

    companion object {
        /**
         * This is the intent extra key under which callers pass the page URL.
         */
        const val URL: String = "url"

        /**
         * Only DNS lookup and connection failures are treated as network problems worth retrying.
         */
        private val RETRIABLE_ERRORS = arrayListOf<Int>(
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_CONNECT
        )
    }
}
