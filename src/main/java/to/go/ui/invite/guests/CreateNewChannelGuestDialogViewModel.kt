/*
 * Holds the state of the channel-name field and its error text for the create-channel dialog. Each
 * write to channelName recomputes error. onCreateButtonClick trims the name and passes a non-empty
 * one to the handler; an empty one gets a toast instead.
 */
package to.go.ui.invite.guests

import android.content.Context
import android.widget.Toast

import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity

import com.google.common.base.Strings

import to.go.R

class CreateNewChannelGuestDialogViewModel (private val context: Context,
                                            private val groupHandler: CreateNewChannelGuestDialog.GroupCreateClickHandler) {

    fun onCreateButtonClick(activity: FragmentActivity) {
        // A null value counts as empty; for example, "  team  " becomes "team" and "   " becomes
        // "".
        val channelName = channelName.get().orEmpty().trim()
        if (channelName.isNotEmpty()) {
            groupHandler.onCreateGroupClicked(channelName)
            return
        }

        Toast.makeText(activity, activity.getString(R.string.error_empty_channel_name_create_channel_dialog),
                Toast.LENGTH_SHORT).show()
    }

    /**
     * Overriding set makes every write update error. For example, "   " sets the error message and
     * "abc" clears it to "". The initial "" goes through the constructor, not set, so no error
     * shows at first.
     */
    val channelName = object : ObservableField<String>("") {
        override fun set(value: String) {
            super.set(value)
            if (Strings.isNullOrEmpty(value.trim())) {
                error.set(context.getString(R.string.error_create_channel_dialog))
            } else {
                error.set("")
            }
        }
    }

    val error = ObservableField("")
    /**
     * Builds a view model around the given handler; the Context comes from whoever implements the
     * factory.
     */
    interface Factory {
        fun create(groupHandler: CreateNewChannelGuestDialog.GroupCreateClickHandler): CreateNewChannelGuestDialogViewModel
    }
}
