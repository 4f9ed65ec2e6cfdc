/*
 * Runs the Google sign-in step of signup on top of the shared OAuth base fragment. It chooses the
 * error dialog for a failed Google sign-in or a failed server authentication, and it binds a
 * GoogleOAuthViewModel to the inflated layout. Taps on that view model reach initGoogleOauth or
 * the controller. Permission results go to a PermissionManager.
 */
package to.go.ui.signup.googleOAuth

import android.os.Bundle
import android.support.v13.app.FragmentCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.auth.api.signin.GoogleSignInResult

import olympus.clients.zeus.api.request.AuthenticateRequest

import to.go.talrolor.GotoApp
import to.go.talrolor.utils.permissionUtils.PermissionManager
import to.go.solrovan.OauthFragmentBinding
import to.go.ui.signup.viewModel.GoogleOAuthViewModel
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class GoogleOAuthFragment : GoogleOAuthBaseFragment(), FragmentCompat.OnRequestPermissionsResultCallback {

    private var permissionManager: PermissionManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Until onCreate runs this stays null, and onRequestPermissionsResult then drops any
        // result it receives.
        permissionManager = PermissionManager(this)
    }

    private val accountComponent = GotoApp.getAccountComponent()
    private val logger = LoggerFactory.getTrimmer(GoogleOAuthFragment::class.java, "oauth")

    override fun handleGoogleOauthFailure(result: GoogleSignInResult?): Boolean {
        // The base class tries first. The generic dialog is stored only when the base class
        // reports the failure as unhandled, and true is returned either way.
        val isFailureHandled = super.handleGoogleOauthFailure(result)
        if (!isFailureHandled) {
            errorDialogToShow = OAuthMiscErrorDialog()
        }
        return true
    }

    override fun handleAuthenticateFailure(throwable: Throwable) {
        // An email-changed exception gets its own dialog, and any other throwable maps to the
        // generic one.
        val oAuthErrorDialog = when (throwable) {
            is AuthenticateRequest.EmailIdChangedInOauthException -> OAuthEmailChangedErrorDialog()
            else -> OAuthMiscErrorDialog()
        }
        showErrorDialog(oAuthErrorDialog)
    }

    override fun getLogger(): Logger {
        return logger
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = OauthFragmentBinding.inflate(inflater, container, false)
        // The lambda passes the email string to initGoogleOauth, so a sign-in tap starts Google
        // sign-in from this fragment.
        binding.viewModel = GoogleOAuthViewModel({ initGoogleOauth(it) }, activity, _googleOAuthController)
        return binding.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionManager?.firePermissionResponseListener(requestCode, permissions, grantResults)
    }
}
