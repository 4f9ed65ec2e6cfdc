/*
 * Manages a growing list of email input rows for an invite form. Each row's view model reports
 * edits through its setter, which calls back into handleEmailChanged. That keeps one empty row
 * available by appending a new row, up to an optional limit, and toggles the row's clear button.
 * Every new row is passed to the inviteActions callback so the caller can attach a matching view.
 * The invite button and a progress indicator are swapped through observable flags, and the
 * progress drawable is animated while it is shown.
 */
package to.go.ui.invite

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

open class InviteEmailsViewModel(private val inviteBtnProgress: TextView? = null,
                                 // action on email view added
                                 private val inviteActions: (EmailViewModel) -> Unit,
                                 protected val context: Context,
                                 // when there is limit on max email views to be added
                                 // otherwise ignore it
                                 private val maxLimitForEmailViews: Int? = null) {

    val inviteButtonVisibility: ObservableField<Boolean> = ObservableField(true)
    val inviteProgressVisibility: ObservableBoolean = ObservableBoolean(false)
    protected val emailViewModels = ArrayList<EmailViewModel>()

    open protected fun handleEmailChanged(emailViewModel: EmailViewModel) {
        // inflate new views when needed
        addEmailViewIfRequired()
        // handle clear button visibility
        if (emailViewModel.email.get().isNullOrEmpty()) {
            emailViewModel.showClearButton.set(false)
        } else {
            emailViewModel.showClearButton.set(true)
        }
    }

    fun getEnteredEmails(): List<String?> {
        val enteredEmails = ArrayList<String?>(emailViewModels.size)
        for (emailViewModel in emailViewModels) {
            enteredEmails.add(emailViewModel.email.get())
        }
        return enteredEmails
    }

    /**
     * Example with a limit of 3: at three rows nothing is added, with two rows both filled a third
     * empty row is appended, and if any row is still empty no row is added.
     */
    private fun addEmailViewIfRequired() {
        // no new view once the max limit of views is reached
        if ((maxLimitForEmailViews != null) && (emailViewModels.size == maxLimitForEmailViews))
            return

        // add new view if no empty view available
        if (emailViewModels.find { viewModel -> viewModel.email.get().isNullOrEmpty() } == null) {
            addEmailView()
        }
    }

    fun inflateEmailViews(numEmailViews: Int) {
        repeat(numEmailViews) {
            addEmailView()
        }
    }

    private fun addEmailView() {
        val emailViewModel = EmailViewModel(emailChangedHandler = { emailViewModel ->
            handleEmailChanged(emailViewModel)
        })
        emailViewModels.add(emailViewModel)
        inviteActions.invoke(emailViewModel)
    }

    fun showInviteButton() {
        // The text view's first compound drawable, the left one, must be an AnimationDrawable,
        // otherwise the cast throws here and in hideInviteButton.
        inviteBtnProgress?.let {
            (it.compoundDrawables[0] as AnimationDrawable).stop()
        }

        inviteButtonVisibility.set(true)
        inviteProgressVisibility.set(false)
    }

    fun hideInviteButton() {
        inviteButtonVisibility.set(false)
        inviteProgressVisibility.set(true)
        inviteBtnProgress?.let {
            with(it.compoundDrawables[0] as AnimationDrawable) {
                start()
            }
        }
    }

    /**
     * Requires at least as many rows as prefilled emails, so inflateEmailViews must run first, and
     * each filled row has fieldFrozen set. Setting emailValue runs the change handler, which may
     * append a new empty row.
     */
    fun prefillEmailViews(prefilledEmails: ArrayList<String>) {
        for (index in 0 until prefilledEmails.size) {
            emailViewModels[index].showClearButton.set(false) // to not show clear button
            emailViewModels[index].emailValue = prefilledEmails[index]
            emailViewModels[index].fieldFrozen.set(true)
        }
    }

    /**
     * View models
     * */
    class EmailViewModel(val email: ObservableField<String> = ObservableField(""),
                         val fieldFrozen: ObservableBoolean = ObservableBoolean(false),
                         val emailLayoutError: ObservableField<String> = ObservableField(),
                         val requestFocus: ObservableBoolean = ObservableBoolean(false),
                         val showClearButton: ObservableBoolean = ObservableBoolean(false),
                         val emailChangedHandler: ((EmailViewModel) -> Unit)) : BaseObservable() {

        var emailValue: String
            get() = email.get() ?: ""
            set(value) {
                email.set(value.trim()) // to trim leading & trailing extra spaces
                notifyPropertyChanged(17)
                emailChangedHandler.invoke(this)
            }

        /**
         * Clearing goes through emailValue so that the change handler still runs.
         */
        fun onClearButtonClick(view: View) = run { emailValue = "" }
    }
}
