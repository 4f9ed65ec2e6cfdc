/*
 * Hosts the SSO login page in the shared webified screen and turns its sso_auth_successful
 * flockback into a stored auth token. onCreate injects dependencies, sets up the toolbar, reads
 * the URL passed under SSO_URL_KEY and adds a RelayState query to it before the webview is set up.
 * The flockback handler checks and handles the FLockBackType methods itself and hands all others
 * to the base handler. A success payload is parsed into SSOAuthFlockBackResponse, and its token is
 * saved with the pending flag set before the activity finishes with RESULT_OK, which
 * SSOAuthFragment reads.
 */
package to.go.ui.signup.sso

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.android.material.appbar.AppBarLayout

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import to.go.R
import to.go.melberio.AccountService
import to.go.talrolor.GotoApp
import to.go.talrolor.web.BaseWebifiedActivity
import to.go.talrolor.web.flockback.BaseFlockBackHandler
import to.go.talrolor.web.flockback.BaseWebifiedUnknownFlockbackHandler
import to.go.talrolor.web.flockback.WebifiedScreenLoadEventManager
import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.talk.droid.json.util.JsonParser
import to.talk.exception.CrashOnExceptionRunnable
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

/**
 * The activity to be launched when the authorization webview is required to
 * be launched.
 */
class SSOAuthWebifiedActivity : BaseWebifiedActivity() {

    @Inject lateinit var accountService: AccountService
    /**
     * getBaseURL and getWebViewUrl return this value, so reading either before onCreate sets it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var ssoUrl: String

    private val logger: Logger = LoggerFactory.getTrimmer(
      SSOAuthWebifiedActivity::class.java, "sso-auth")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GotoApp.getAccountComponent().inject(this)
        initActionBar()
        // Throws NullPointerException if the launching intent carries no URL.
        val url = intent.getStringExtra(SSO_URL_KEY)!!
        // Must come before initWebview, because the webview's URLs are read from ssoUrl.
        ssoUrl = getSSOWebifiedActivityUrl(url)
        initWebview()
        hideLoading()
    }

    /**
     * The scheduled task only logs a debug line after 300 seconds on the background pool; nothing
     * in it closes the webview.
     */
    override fun scheduleWebviewExitOnDomContentLoadedTimeout(): ScheduledFuture<*> {
        val dumpStackTask = object : CrashOnExceptionRunnable() {
            override fun onRun() {
                logger.debug("Ignoring dom content load timeout")
            }
        }
        return ExecutorUtils.onBackgroundPoolAt(dumpStackTask, 300, TimeUnit.SECONDS)
    }

    private fun initActionBar() {
        findViewById<AppBarLayout>(R.id.app_bar_layout).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        setSupportActionBar(findViewById<Toolbar>(R.id.fragment_toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            // If ssoAuthInfo is null, the string formatting inserts the text "null" as the label.
            actionBar.title = getString(R.string.sso_login_action_bar_title,
              accountService.ssoAuthInfo?.buttonLabel)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // No result is set here, so the caller gets the default RESULT_CANCELED and
        // SSOAuthFragment reports a failure.
        finish()
        return true
    }

    override fun getFlockBackHandler(): BaseFlockBackHandler =
      baseFlockBackHandlerFactory.create(
        this, _webView, Method.Bucket.WEBIFIED, baseURL,
        object : BaseWebifiedUnknownFlockbackHandler(_webView, Method.Bucket.WEBIFIED, this@SSOAuthWebifiedActivity) {
            override fun handleUnknownFlockBack(flockBackRequest: FlockBackRequest) {
                // Only the success flockback is handled here, and its payload is passed as the
                // JSON to parse; every other type goes to the base handler.
                if (flockBackRequest.flockBackType ==
                  FLockBackType.SSO_AUTH_SUCCESSFUL.method.name) {
                    setAuthTokenAndFinish(flockBackRequest.payload)
                } else {
                    super.handleUnknownFlockBack(flockBackRequest)
                }
            }

            override fun checkMethodValidity(flockBackRequest: FlockBackRequest): Boolean {
                // check if flock back is supported
                val requestedFlockback =
                  FLockBackType.values().firstOrNull {
                      flockBackRequest.flockBackType == it.method.name
                  }
                // A known type is valid only if the requested version and the invoking bucket
                // match its Method, which is version "1.0" in the WEBIFIED bucket for
                // SSO_AUTH_SUCCESSFUL.
                if (requestedFlockback != null) {
                    // Check that the flockback version and the bucket are valid
                    return Method.checkVersionAndBucketValidity(
                      flockBackRequest.version, invokingBucket,
                      requestedFlockback.method)
                }
                return super.checkMethodValidity(flockBackRequest)
            }
        })

    /**
     * When deserialisation gives nothing or the payload has no token, the activity finishes with
     * RESULT_CANCELED and nothing is stored.
     */
    fun setAuthTokenAndFinish(json: String?) {
        val result = JsonParser.deserialize(
          json, SSOAuthFlockBackResponse::class.java)
          .orNull()?.token
        if (result != null) {
            accountService.setAuthToken(result)
            // The pending flag makes SSOAuthFragment show its progress dialog when it resumes.
            accountService.setAuthResponsePending(true)
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finishActivity()
    }

    override fun getBaseURL() = ssoUrl

    override fun getScreenSource() = WebifiedScreenLoadEventManager.Source.ONBOARDING

    override fun getScreenType() = WebifiedScreenLoadEventManager.Type.SSO_AUTH

    override fun getWebViewUrl() = ssoUrl

    override fun getLogger(): Logger = logger

    /**
     * Uri.Builder percent-encodes the value, so a URL ending in "?x=1" becomes
     * "?x=1&RelayState=client%3Dandroid". The "&" assumes the URL already has a query.
     */
    private fun getSSOWebifiedActivityUrl(url: String) =
      url + "&" + Uri.Builder()
        .appendQueryParameter(RELAY_STATE, "client=android").build().encodedQuery

    /**
     * Both fields are nullable with defaults, so the generated mapper can create an empty instance
     * and fill in only the fields that are present.
     */
    @JsonObject
    data class SSOAuthFlockBackResponse(
        /**
         * The guid for which the token is valid.
         */
        @JsonField(name = ["guid"]) var guid: String? = null,
        /**
         * The actual token to be stored and used in future
         * authentications.
         */
        @JsonField(name = ["token"]) var token: String? = null
    )

    /**
     * This enum contains the flockback method names which have to be handled by
     * this class
     */
    @Suppress("unused")
    enum class FLockBackType constructor(val method: Method) {
        /**
         * A flockback from the webview after it has successfully input
         * the credentials and has an auth token to return.
         */
        SSO_AUTH_SUCCESSFUL(
          Method(
            "sso_auth_successful", arrayListOf("1.0"), Method.Bucket.WEBIFIED))
    }

    companion object {
        /**
         * The name of the extra to be used while communicating with this
         * activity for the url.
         */
        const val SSO_URL_KEY = "sso_url_key"
        private const val RELAY_STATE = "RelayState"
    }
}
