/*
 * Adds a reminder date and an invite button state to the shared email-entry view model for
 * inviting guests. Each email edit recomputes whether invites can be sent, and a change callback
 * forwards that flag to inviteMenuHandler. onSendInvitesClick collects the entered emails and
 * turns the reminder date plus the current time into epoch millis, or null, for the actions
 * handler.
 */
package to.go.ui.invite.guests

import android.content.Context
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.text.SimpleDateFormat
import java.util.Calendar
import olympus.clients.commons.businessObjects.EmailId
import to.go.ui.invite.InviteEmailsViewModel

class InviteGuestUsersViewModel(
    val reminderDate: ObservableField<String> = ObservableField(""),
    val isInviteButtonEnabled: ObservableBoolean = ObservableBoolean(false),
    val inviteGuestsActionsHandler: InviteGuestUsersFragment.InviteGuestsActionsHandler,
    editText: TextView? = null,
    inviteActions: (InviteEmailsViewModel.EmailViewModel) -> Unit,
    context: Context,
    val adapter: InviteGuestUsersFragment.SuggestionsAdapter,
    inviteMethod: Int? = null,
    inviteMenuHandler: (Boolean) -> Unit
) : InviteEmailsViewModel(editText, inviteActions, context, inviteMethod) {

    companion object {
        const val DATE_FORMAT = "dd/MM/yyyy"
        private const val DATETIME_FORMAT = "dd/MM/yyyy H:m"
    }

    init {
        // ObservableBoolean notifies only when the value actually changes, so the initial false is
        // not forwarded until the flag first flips.
        isInviteButtonEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(ob: Observable?, id: Int) {
                inviteMenuHandler(isInviteButtonEnabled.get())
            }
        })
    }

    fun onReminderDateUpdated(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, so month 0 and day 5 give "5/1/<year>". Fields are not
        // zero-padded, and DATETIME_FORMAT still parses them.
        reminderDate.set("$dayOfMonth/${monthOfYear + 1}/$year")
    }

    override fun handleEmailChanged(viewModel: EmailViewModel) {
        super.handleEmailChanged(viewModel)
        // Blank rows are ignored. If every row is blank the button is disabled even though nothing
        // is invalid.
        val emails: List<String?> = this.emailViewModels.map {
            it.email.get()
        }.filter { !it.isNullOrEmpty() }
        if (emails.isNotEmpty()) {
            // The invite button is enabled only if every entered email id is valid
            val invalidEmailId = emails.firstOrNull { !EmailId.isValid(it) }
            isInviteButtonEnabled.set(invalidEmailId == null)
        } else {
            isInviteButtonEnabled.set(false)
        }
    }

    fun onSendInvitesClick() {
        // mapNotNull and the filter drop null and empty entries, so only typed emails are sent.
        val emails: List<String> = this.emailViewModels.mapNotNull {
            it.email.get()
        }.filter { it.isNotEmpty() }

        val calendar = Calendar.getInstance()

        // An empty reminderDate means no reminder, giving null.
        val epochMillis: Long? = if (reminderDate.get() != "") {
            val date = reminderDate.get()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            // Appends the current hour and minute, e.g. "5/1/<year> 9:7", parsed with "H:m" in the
            // device's default time zone. A date string not matching the format makes parse throw
            // ParseException.
            val dateTime = "$date $hour:$minute"
            val sdf = SimpleDateFormat(DATETIME_FORMAT)
            sdf.parse(dateTime).time
        } else {
            null
        }

        inviteGuestsActionsHandler.onSendInvitesClick(emails, epochMillis)
    }
}
