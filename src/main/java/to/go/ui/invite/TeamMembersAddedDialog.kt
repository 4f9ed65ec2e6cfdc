/*
 * Fragment dialog that shows the invited emails passed in its arguments and notifies a listener
 * when OK is tapped.
 */
package to.go.ui.invite

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import to.go.R
import to.go.solrovan.TeamMembersAddedDialogBinding
import to.go.ui.utils.dialog.CustomFragmentDialog

class TeamMembersAddedDialog : CustomFragmentDialog() {
    /**
     * This plain field is not kept in the arguments, so it stays null until setOnOkListener is
     * called, and OK then only closes the dialog.
     */
    private var listener: OnOKListener? = null

    interface OnOKListener {
        fun onOkClicked()
    }

    fun setOnOkListener(l: OnOKListener) {
        this.listener = l
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())

        val binding = TeamMembersAddedDialogBinding.inflate(LayoutInflater.from(activity))

        // With no TEAM_MEMBERS_LIST argument this is null, and the text view is left empty.
        val emails = arguments?.getString(TEAM_MEMBERS_LIST)

        binding.invitedEmails.text = emails

        builder.setView(binding.root)
                .setPositiveButton(R.string.team_members_invited_dialog_okay) { _, _ -> listener?.onOkClicked() }

        return builder.create()
    }

    companion object {
        const val TEAM_MEMBERS_LIST = "teamMembersList"
        const val FRAGMENT_TAG = "teamMembersAddedDialog"
    }
}
