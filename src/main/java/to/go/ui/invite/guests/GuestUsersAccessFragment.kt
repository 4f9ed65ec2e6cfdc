/*
 * Hosts the guest-access step: it lists searchable contacts, lets the user pick them as chips, and
 * on Next adds the picked users to the guest roster for the guests in guestGuids. Views and the
 * view model are wired in onCreateView. Injection, argument injection and dialog creation come
 * before setViewModel there, because its callbacks use them. Picking a row excludes its jid from
 * the adapter and adds a chip, and removing a chip un-excludes it, so the list and the chips stay
 * disjoint. The hosting context must implement GuestFragmentActionsListener, which receives the
 * success and home-navigation events.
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

import to.go.R
import to.go.talrolor.GotoApp
import to.go.zentarel.ContactsService
import to.go.solrovan.GuestUserAccessFragmentBinding
import to.go.ui.search.MultiSelectListAdapter
import to.go.ui.search.items.SearchContactItem
import to.go.ui.utils.dialog.ProgressDialog
import to.talk.mrs.response.PrepareGuestsRosterResponse
import to.talk.ui.utils.BaseFragment

@FragmentWithArgs
class GuestUsersAccessFragment : BaseFragment() {

    @Arg
    lateinit var guestGuids: ArrayList<String>

    @Inject
    lateinit var guestUserAccessViewModelFactory: GuestUserAccessViewModel.Factory
    @Inject
    lateinit var contactService: Producer<ContactsService>

    private lateinit var guestFragmentActionsListener: GuestFragmentActionsListener
    private lateinit var adapter: MultiSelectListAdapter
    private lateinit var binding: GuestUserAccessFragmentBinding
    private lateinit var viewModel: GuestUserAccessViewModel
    private lateinit var dialog: AlertDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement GuestFragmentActionsListener.
        guestFragmentActionsListener = context as GuestFragmentActionsListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called and the Next item appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        GotoApp.getTeamComponent()
                .inject(this)

        adapter = MultiSelectListAdapter(activity)

        // Fills guestGuids from the fragment arguments, which the Next callback built in
        // setViewModel reads.
        FragmentArgs.inject(this)

        dialog = ProgressDialog.create(requireActivity(),
                null,
                getString(R.string.button_click_progress),
                true, false)

        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.guest_user_access_fragment, null, false)
        setViewModel()
        binding.list.adapter = adapter

        binding.list.setOnItemClickListener { parent, view, position, id ->
            val searchItemFromAdapter = adapter.getItem(position)
            adapter.addToExcluded(searchItemFromAdapter.jid)
            // Assumes every listed item carries a SearchContactItem; any other data type makes
            // this cast throw.
            val chatDetails = searchItemFromAdapter.data as SearchContactItem
            viewModel.addChipItem(chatDetails.jid, chatDetails.name, chatDetails.avatarUrl)
        }

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.guest_user_access_fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.next ->{
                viewModel.onClickNext(null)
                return true
            }
            android.R.id.home -> {
                // The up button ends the flow through the same callback as a successful invite.
                guestFragmentActionsListener.onInvitesSentSuccess()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setViewModel() {
        viewModel = guestUserAccessViewModelFactory.create(
                { memberJids: List<Jid> ->
                    dialog.show()
                    // Only usernames are sent, paired with every guest guid. The progress dialog
                    // stays up until the single result arrives.
                    observeOnMainThread(contactService.get().addContactsToGuestRoster(
                            memberJids.map { it.username },
                            guestGuids
                    ), object : DisposableSingleObserver<PrepareGuestsRosterResponse>(){
                        override fun onSuccess(response: PrepareGuestsRosterResponse) {
                            // Navigation happens before the dialog is dismissed. Both the success
                            // and error paths dismiss it, so it does not stay open after a result.
                            guestFragmentActionsListener.onGuestUserAccessNextClicked(guestGuids)
                            dialog.dismiss()
                        }

                        override fun onError(t: Throwable) {
                            dialog.dismiss()
                            Toast.makeText(activity, getString(R.string.generic_error_msg), Toast.LENGTH_SHORT).show()
                        }
                    })
                },
                { generatedItems ->
                    adapter.setSearchItemList(generatedItems)
                },
                { jid -> adapter.removeFromExcluded(jid) }
        )
        binding.viewModel = viewModel
    }
}
