/*
 * Shows the SSO sign-in screen, opens the SSO web page in SSOAuthWebifiedActivity when the view
 * model's button callback runs, and reports that activity's result to the host through
 * SSOAuthController. The host activity must implement SSOAuthController, and injection happens in
 * onCreateView, so accountService can be used only once the view has been created. While
 * AccountService reports an auth response as pending, a progress dialog is shown when the view is
 * created and on each resume.
 */
package to.go.ui.signup.sso

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import to.go.R
import to.go.melberio.AccountService
import to.go.talrolor.GotoApp
import to.go.solrovan.OauthFragmentBinding
import to.go.ui.signup.viewModel.SSOAuthViewModel
import to.go.ui.utils.RequestCodeGenerator
import to.go.ui.utils.dialog.ProgressDialog
import to.talk.ui.utils.BaseFragment

/**
 * Starts the SSO authentication web page and reports the result to the
 * hosting [SSOAuthController].
 */
class SSOAuthFragment : BaseFragment() {

    private lateinit var ssoAuthController: SSOAuthController

    @Inject
    lateinit var accountService: AccountService

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws ClassCastException if the host activity does not implement SSOAuthController.
        ssoAuthController = activity as SSOAuthController
        GotoApp.getAccountComponent().inject(this)
        // Must come after inject, because it reads accountService.
        showProgressBarIfAlreadyAuthenticated()

        val binding = OauthFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(
          SSOAuthViewModel({
              authButtonClicked()
          },
            requireContext(),
            ssoAuthController,
            accountService))

        return binding.root
    }

    override fun onResume() {
        // After a successful login, SSOAuthWebifiedActivity sets the pending flag before it
        // finishes, so the progress dialog appears when this fragment resumes.
        showProgressBarIfAlreadyAuthenticated()
        super.onResume()
    }

    private fun showProgressBarIfAlreadyAuthenticated() {
        if (accountService.isAuthResponsePending()) {
            ProgressDialog.show(requireActivity(), null,
              requireContext().getString(R.string.sso_log_in_progress_bar_message), true, false)
        }
    }

    private fun authButtonClicked() {
        val ssoWebView = Intent(activity, SSOAuthWebifiedActivity::class.java)
        // If ssoAuthInfo is null, the extra is null, and the web activity's non-null assertion in
        // onCreate throws.
        ssoWebView.putExtra(SSOAuthWebifiedActivity.SSO_URL_KEY, accountService.ssoAuthInfo?.redirectURL)
        startActivityForResult(ssoWebView, SSO_ACTIVITY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SSO_ACTIVITY_REQUEST_CODE) {
            // Any result other than RESULT_OK is reported as a failure, including the
            // RESULT_CANCELED left by the back or up action.
            if (resultCode == Activity.RESULT_OK) {
                ssoAuthController.ssoAuthComplete()
            } else {
                ssoAuthController.onSSOAuthFailure()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Generated once, when the companion is first initialised, and reused for every launch so
         * that onActivityResult can match its own requests.
         */
        private val SSO_ACTIVITY_REQUEST_CODE =
          RequestCodeGenerator.generateUniqueCode()
    }
}
