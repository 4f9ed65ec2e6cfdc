/*
 * Asks for a channel name and creates a closed group with it. onCreateDialog injects the
 * dependencies and binds a view model from the injected factory. The positive button forwards to
 * that view model, which validates the name and calls the GroupCreateClickHandler built in
 * getViewModel. That handler shows a progress dialog and calls GroupService.createGroup. It then
 * reports the new group to the listener, or shows an error toast. The progress dialog is dismissed
 * on both outcomes, and setGroupCreatedListener must be called before a creation can succeed.
 */
package to.go.ui.invite.guests

import EldaRel.Producer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import to.go.R
import to.go.talrolor.GotoApp
import to.go.solrovan.CreateNewChannelGuestDialogBinding
import to.go.pellevio.businessObjects.GroupConfig
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.GroupService
import to.go.ui.utils.dialog.ProgressDialog
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity

class CreateNewChannelGuestDialog : DialogFragment() {

    @Inject
    lateinit var createNewChannelGuestDialogViewModelFactory: CreateNewChannelGuestDialogViewModel.Factory

    /**
     * The GroupService is obtained with get() only when a creation is requested, not when the
     * dialog is built.
     */
    @Inject
    lateinit var groupService: Producer<GroupService>

    /**
     * Reading this lateinit field before setGroupCreatedListener runs throws
     * UninitializedPropertyAccessException, which matters in onSuccess.
     */
    private lateinit var groupCreatedListener: GroupCreatedListener

    interface GroupCreatedListener {
        fun onGroupCreated(groupDetails: GroupDetails)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection must come before getViewModel, which uses the injected factory.
        GotoApp.getTeamComponent().inject(this)
        val builder = AlertDialog.Builder(requireActivity())
        val binding: CreateNewChannelGuestDialogBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.create_new_channel_guest_dialog, null, false)
        // The progress dialog is created here but shown only once a valid name is submitted.
        binding.viewModel = getViewModel(ProgressDialog.create(requireActivity(), null, getString(R.string.create_unnamed_group_spinner), true, true))
        builder.setView(binding.root)
                .setTitle(R.string.create_new_channel_dialog_header)
                .setPositiveButton(R.string.create_button_text) { _, _ -> binding.viewModel!!.onCreateButtonClick(requireActivity()) }
                .setNegativeButton(R.string.cancel_button_text) { _, _ -> }
        return builder.create()
    }

    /**
     * The view model calls this only with a non-empty, trimmed name.
     */
    interface GroupCreateClickHandler {

        fun onCreateGroupClicked(channelName: String)
    }

    private fun getViewModel(dialog: AlertDialog): CreateNewChannelGuestDialogViewModel {
        return createNewChannelGuestDialogViewModelFactory.create(object : GroupCreateClickHandler {
            override fun onCreateGroupClicked(channelName: String) {
                // Shown before the request starts, so the spinner stays up while creation is
                // pending.
                dialog.show()

                // Creates a CLOSE group with an empty description and no initial members.
                val future = groupService.get()
                        .createGroup(channelName.trim(), "" /* channelDescription */,
                                GroupConfig.GroupType.CLOSE, arrayListOf())
                (activity as BaseActivity).observeOnMainThread(future, object : DisposableSingleObserver<GroupDetails>() {
                            override fun onSuccess(groupDetails: GroupDetails) {
                                groupCreatedListener.onGroupCreated(groupDetails)
                                dialog.dismiss()
                            }

                            override fun onError(e: Throwable) {
                                // Failures are only logged at debug level, and the user sees a
                                // generic error message.
                                logger.debug("Failed to create channel with name: {} , {}", channelName, e)
                                Toast.makeText(dialog.context, R.string.generic_error_msg, Toast.LENGTH_SHORT).show()
                                dialog.dismiss()
                            }
                        })
            }
        })
    }

    fun setGroupCreatedListener(l: GroupCreatedListener) {
        groupCreatedListener = l
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(CreateNewChannelGuestDialog::class.java, "create-channel-dialog")
    }
}
