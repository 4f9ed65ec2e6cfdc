/*
 * A non-cancelable dialog that blocks the user until the stream service reports it is
 * authenticated. While the dialog is resumed, an auth listener runs on the main executor. Success
 * dismisses the dialog. An error shows a toast only if this dialog started an attempt, then
 * returns the buttons to the idle state. "Try again" calls authenticate and switches to a
 * connecting state that shows only the neutral button. "Manage sessions" opens the admin sessions
 * URL in a browser.
 */
package to.go.ui.sessionmanagement

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import dagger.Lazy

import javax.inject.Inject

import to.go.R
import to.go.melberio.StreamService
import to.go.talrolor.GotoApp
import to.go.talrolor.utils.FlockAdminHelper
import to.go.ui.utils.dialog.CustomFragmentDialog
import to.go.ui.utils.openBrowser.OpenBrowserUtils
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class SessionLimitReachedDialog : CustomFragmentDialog() {
    @Inject
    lateinit var flockAdminHelper: Lazy<FlockAdminHelper>
    /**
     * Set by tryAuthenticate and cleared on any auth error. Auth errors that arrive without a
     * pending attempt from this dialog stay silent.
     */
    private var isConnecting: Boolean = false
    @Inject
    lateinit var streamService: StreamService
    /**
     * Keeps the last toast shown, so the next one can cancel it.
     */
    private var toast: Toast? = null
    private val streamAuthListener: StreamService.StreamServiceAuthListener = object : StreamService.StreamServiceAuthListener {
        override fun onAuthenticated() {
            // The listener unregisters itself before dismissing. onPause removes it again as well.
            streamService.removeAuthenticationListener(this)
            dismiss()
        }

        override fun onAuthenticationError(e: Throwable) {
          if (isConnecting) {
            showToast(R.string.error_cannot_connect)
          }
          updateState(isConnecting = false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onResume uses streamService.
        GotoApp.getTeamComponent().inject(this)
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      // Buttons are registered with null listeners so AlertDialog creates them. The real listeners
      // are attached in onResume, once the dialog is shown and the buttons exist.
      return AlertDialog.Builder(requireActivity())
          .setTitle(R.string.title_session_limit_reached)
          .setMessage(R.string.message_session_limit_reached)
          .setNegativeButton(R.string.try_again, null)
          .setPositiveButton(R.string.label_manage_sessions, null)
          .setNeutralButton(R.string.label_connecting, null)
          .setCancelable(false)
          .setOnKeyListener { _, keyCode, _ ->
            // Back sends the user to the home screen instead of closing the dialog
            if (keyCode == KeyEvent.KEYCODE_BACK) {
              requireActivity().startActivity(
                  Intent(Intent.ACTION_MAIN)
                      .addCategory(Intent.CATEGORY_HOME)
              )
            }

            // Returns true for every key, so all key events are consumed and none reach the
            // dialog's default handling.
            return@setOnKeyListener true
          }
          .create()
    }

    override fun onResume() {
        super.onResume()

        // Listeners set directly on the buttons replace AlertDialog's default click handling,
        // which would dismiss the dialog. Resuming also resets the buttons to the idle state.
        setupButtonClickListeners()
        // The main executor keeps callbacks on the UI thread, where they change button visibility
        // and show toasts.
        streamService.addAuthenticationListener(streamAuthListener, ContextCompat.getMainExecutor(requireContext()))
        // This check runs after registering the listener, so an authentication that finished while
        // the dialog was paused still dismisses it.
        dismissIfStreamAuthenticated()
    }

    private fun dismissIfStreamAuthenticated() {
      if (streamService.isAuthenticated) {
        dismiss()
      }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so no callback reaches the dialog while it is
        // paused.
        streamService.removeAuthenticationListener(streamAuthListener)
    }

    private fun setupButtonClickListeners() {
        val dialog = getDialog() as AlertDialog
        getTryAgainButton().setOnClickListener {
            tryAuthenticate()
        }
        getManageSessionsButton().setOnClickListener {
          OpenBrowserUtils.openBrowser(flockAdminHelper.get().getAdminUserSessionsUrlWithAuth(""), dialog.context)
        }
        // The connecting button only shows progress; clicks on it do nothing.
        getConnectingButton().setOnClickListener(null)
        updateState(isConnecting = false)
    }

    /**
     * In the connecting state only the neutral button is visible; in the idle state only "try
     * again" and "manage sessions" are.
     */
    private fun updateState(isConnecting: Boolean) {
        this.isConnecting = isConnecting
        val connectingIsVisible = if (isConnecting) View.VISIBLE else View.GONE
        val tryAgainIsVisible = if (isConnecting) View.GONE else View.VISIBLE

        getConnectingButton().visibility = connectingIsVisible
        getTryAgainButton().visibility = tryAgainIsVisible
        getManageSessionsButton().visibility = tryAgainIsVisible
    }

    /**
     * The outcome arrives later through streamAuthListener, which either dismisses the dialog or
     * resets it to idle.
     */
    fun tryAuthenticate() {
      logger.debug("try authenticate")
      updateState(true)

      streamService.authenticate()
    }

    private fun getConnectingButton(): Button {
        return getAlertDialogButton(AlertDialog.BUTTON_NEUTRAL)
    }

    private fun getTryAgainButton(): Button {
        return getAlertDialogButton(AlertDialog.BUTTON_NEGATIVE)
    }

    private fun getManageSessionsButton(): Button {
      return getAlertDialogButton(AlertDialog.BUTTON_POSITIVE)
    }

    private fun getAlertDialogButton(whichButton: Int): Button {
        // The cast and lookup are valid only once the dialog has been created and shown.
        return (getDialog() as AlertDialog).getButton(whichButton)
    }

    /**
     * By default the previous toast is cancelled, so repeated errors don't queue up.
     */
    private fun showToast(messageResId: Int, cancelPrevious: Boolean = true) {
        if (cancelPrevious && toast != null) {
            toast!!.cancel()
        }

        val toast = Toast.makeText(context, messageResId, Toast.LENGTH_SHORT)
        toast.show()

        this.toast = toast
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(SessionLimitReachedDialog::class.java, "stream")
    }
}
