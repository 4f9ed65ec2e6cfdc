/*
 * Lets the user choose channels for the guests being invited, then adds those guests to the chosen
 * channels in one bulk update. onCreateView injects dependencies and arguments, inflates the
 * binding and builds the view model. The view model gets four callbacks: one opens the
 * create-channel dialog, one submits the chosen channels, one refreshes the adapter's list, and
 * one returns a removed chip's channel to that list. A channel picked from the list or made in the
 * dialog is excluded from the adapter and added to the view model. The done menu item calls
 * onClickNext on the view model.
 */
package to.go.ui.invite.guests

import EldaRel.Producer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.door.VoidResponse

import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.config.AppConfig
import to.go.solrovan.GuestChannelAccessFragmentBinding
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.GroupService
import to.go.ui.search.MultiSelectListAdapter
import to.go.ui.search.items.SearchGroupItem
import to.go.ui.utils.dialog.ProgressDialog
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseFragment

@FragmentWithArgs
class GuestChannelsAccessFragment : BaseFragment(), CreateNewChannelGuestDialog.GroupCreatedListener {
    /**
     * Resolved with get() only when a bulk update is sent.
     */
    @Inject
    lateinit var groupService: Producer<GroupService>
    @Inject
    lateinit var guestChannelAccessViewModelFactory: GuestChannelAccessViewModel.Factory

    /**
     * Filled by FragmentArgs.inject in onCreateView, and read only inside the submit callback.
     */
    @Arg
    lateinit var guestGuids: ArrayList<String>

    private lateinit var binding: GuestChannelAccessFragmentBinding
    private lateinit var adapter: MultiSelectListAdapter
    private lateinit var viewModel: GuestChannelAccessViewModel
    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * GuestFragmentActionsListener fails there with a ClassCastException.
     */
    internal lateinit var guestFragmentActionsListener: GuestFragmentActionsListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        guestFragmentActionsListener = context as GuestFragmentActionsListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before setViewModel, which needs the injected factory.
        GotoApp.getTeamComponent().inject(this)
        // Created before setViewModel because the view model callbacks use the adapter.
        adapter = MultiSelectListAdapter(activity)
        FragmentArgs.inject(this)

        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.guest_channel_access_fragment, null, false)
        setViewModel()
        binding.list.adapter = adapter
        binding.list.setOnItemClickListener { _, _, pos, _ ->
            val searchItem = adapter.getItem(pos)
            // Hides the tapped channel from later results. The last callback in setViewModel
            // undoes this when its chip is removed.
            adapter.addToExcluded(searchItem.jid)
            val item = (searchItem.data as SearchGroupItem)
            viewModel.addChipItem(item.jid, item.name, item.avatarUrl)
        }
        return binding.root
    }

    private fun setViewModel() {
        // One progress dialog is built here and reused on each submit.
        val dialog = getDialog()
        viewModel = guestChannelAccessViewModelFactory.create({
            val dialog = CreateNewChannelGuestDialog()
            dialog.setGroupCreatedListener(this@GuestChannelsAccessFragment)
            // The new dialog is not attached yet, so it is shown through this fragment's manager
            dialog.show(fragmentManager!!, CreateNewChannelGuestDialog::class.toString())
        }, { list ->
            if (guestGuids.isEmpty() || list.isEmpty()) {
                guestFragmentActionsListener.onInvitesSentSuccess()
            } else {
                dialog.show()
                // Each GUID becomes a Jid on the app domain with a null third part, for example
                // one guest and two channels give one call with both lists.
                val future = groupService.get().bulkGroupUpdate(list, guestGuids.map { guid -> Jid(guid, AppConfig.getAppDomain(), null) })

                observeOnMainThread(future, object : DisposableSingleObserver<VoidResponse>() {
                    override fun onSuccess(response: VoidResponse) {
                        dialog.dismiss()
                        guestFragmentActionsListener.onInvitesSentSuccess()
                    }

                    // The listener is not called on failure, so the chosen channels remain and the
                    // user can submit again.
                    override fun onError(t: Throwable) {
                        logger.debug("Failed to add guests to channels : {}", t)
                        dialog.dismiss()
                        Toast.makeText(activity, getString(R.string.generic_error_msg), Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }, { searchItemList -> adapter.setSearchItemList(searchItemList) }, { jid -> adapter.removeFromExcluded(jid) })
        binding.viewModel = viewModel
    }

    private fun getDialog(): AlertDialog {
        return ProgressDialog.create(requireActivity(), null, getString(R.string.button_click_progress), true, false)
    }

    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.guest_channel_access_fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val success: Boolean

        when (item.itemId) {

            // Up navigation ends the flow without sending any update.
            android.R.id.home -> {
                success = true
                guestFragmentActionsListener.onInvitesSentSuccess()
            }

            R.id.done -> {
                success = true
                viewModel.onClickNext(null)
            }

            else -> success = super.onOptionsItemSelected(item)
        }

        return success
    }

    /**
     * Applies the same exclusion as a list tap, so the new channel is not offered again in the
     * list.
     */
    override fun onGroupCreated(groupDetails: GroupDetails) {
        adapter.addToExcluded(groupDetails.groupJid)
        viewModel.addChannel(groupDetails)
    }

    companion object {
        @JvmField
        internal val logger: Logger = LoggerFactory.getTrimmer(GuestChannelsAccessFragment::class.java, "guest-channel-access")
    }
}
