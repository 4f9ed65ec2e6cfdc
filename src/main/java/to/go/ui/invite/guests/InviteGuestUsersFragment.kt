/*
 * Lets the user type guest email addresses, pick a reminder date and send guest invites, with
 * contact suggestions offered under each email field. onCreateView injects dependencies and builds
 * InviteGuestUsersViewModel with callbacks that render each email row and toggle the Invite menu
 * item. It then loads suggestions asynchronously into the one SuggestionsAdapter that all rows
 * share. The Invite menu item calls the view model, and the actions handler given to it sends
 * deduplicated emails through sendInvites. InviteResultObserver receives the result and reaches
 * the hosting activity through guestFragmentActionsListener, which onAttach must have set.
 */
package to.go.ui.invite.guests

import EldaRel.Producer

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter

import androidx.databinding.DataBindingUtil

import io.reactivex.observers.DisposableSingleObserver

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

import olympus.clients.commons.businessObjects.EmailId

import to.go.R
import to.go.talrolor.GotoApp
import to.go.zentarel.ContactsService
import to.go.zentarel.businessObjects.Contact
import to.go.zentarel.businessObjects.ImportedContact
import to.go.solrovan.GuestInviteSuggestionListItemBinding
import to.go.solrovan.InviteGuestsFragmentBinding
import to.go.solrovan.SignupManualInviteEmailBinding
import to.go.ui.invite.InviteEmailsViewModel
import to.go.ui.utils.dialog.ProgressDialog
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseFragment
import to.talk.utils.event.Event

/**
 * To work properly this Fragment requires the attached Activity to implement GuestFragmentActionsListener
 */
class InviteGuestUsersFragment: BaseFragment() {

    /**
     * Wrapped in a Producer, so the service is fetched with get() at each use, in
     * initSuggestionsList and sendInvites.
     */
    @Inject internal lateinit var contactsService: Producer<ContactsService>

    private lateinit var viewModel: InviteGuestUsersViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called, menu stays null and inviteMenuHandler
        // has nothing to toggle.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Must run before initSuggestionsList and sendInvites, which read contactsService; reading
        // it earlier throws UninitializedPropertyAccessException.
        GotoApp.getTeamComponent().inject(this)
        // Inflated without a parent; the fragment framework attaches the returned root.
        val binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.invite_guests_fragment, null, false) as InviteGuestsFragmentBinding
        setViewModel(binding)
        initSuggestionsList()
        initDatePickerDialog(binding)

        return binding.root
    }

    private fun setViewModel(binding: InviteGuestsFragmentBinding) {
        viewModel = getViewModel(binding)
        binding.viewModel = viewModel
        // Starts with DEFAULT_EMAIL_VIEW_COUNT (3) rows. viewModel is assigned just above, which
        // the row renderer needs because it reads viewModel.adapter.
        viewModel.inflateEmailViews(DEFAULT_EMAIL_VIEW_COUNT)
    }

    private fun initDatePickerDialog(binding: InviteGuestsFragmentBinding) {
        val c = Calendar.getInstance()
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            viewModel.onReminderDateUpdated(year, month, dayOfMonth)
        }
        // Created once, with today as the initial selection; only its minimum date changes on
        // later taps.
        val datePickerDialog = DatePickerDialog(requireActivity(), listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        binding.reminderDate.setOnClickListener {
            val selectedDate = Calendar.getInstance()
            if (viewModel.reminderDate.get() != "") {
                val formatter = SimpleDateFormat("dd/MM/yyyy")
                selectedDate.time = formatter.parse(viewModel.reminderDate.get()!!)
            }
            // Set the min date day after the user invites
            val minDate = Calendar.getInstance()
            // Recomputed on every tap, so the earliest selectable day is always the day after the
            // tap, even if the screen stays open past midnight.
            minDate.add(Calendar.DATE, 1)
            datePickerDialog.datePicker.minDate = minDate.timeInMillis
            datePickerDialog.show()
        }
    }

    private fun getViewModel(binding: InviteGuestsFragmentBinding): InviteGuestUsersViewModel {
        val actionsHandler =  object: InviteGuestsActionsHandler {
            override fun onSendInvitesClick(emails: List<String>, timestamp: Long?) {
                val distinctEmails = emails.distinct().toList()
                sendInvites(distinctEmails, timestamp)
            }
        }

        // Runs for each email row: builds it, wires validation, adds it to inviteEmailContainer
        // and attaches the shared suggestions adapter.
        val emailViewRendererStrategy = fun(emailViewModel: InviteEmailsViewModel.EmailViewModel) {
            val emailViewBinding = getEmailViewBinding(emailViewModel)

            emailViewBinding.inviteEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // While typing, the error is only ever cleared. An error set on focus change
                    // goes away once the text is empty or valid, and no new error appears
                    // mid-typing.
                    if (s.isEmpty() || EmailId.isValid(s.toString().trim())) {
                        emailViewModel.emailLayoutError.set(null)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            // Runs both when focus is gained and when it is lost, since the focus flag is ignored;
            // blank input never shows an error.
            emailViewBinding.inviteEmail.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
                val text = (emailViewModel.email.get() ?: "").trim()
                if (text.isNotEmpty() && !EmailId.isValid(text)) {
                    emailViewModel.emailLayoutError.set(getString(R.string.invite_fragment_invalid_email))
                } else {
                    emailViewModel.emailLayoutError.set(null)
                }
            }

            binding.inviteEmailContainer.addView(emailViewBinding.root)
            // Every row gets the same adapter instance, so suggestions loaded once serve all rows.
            emailViewBinding.inviteEmail.setAdapter(viewModel.adapter)

            // focusRequested belongs to the fragment, so only the first row rendered in the
            // fragment's lifetime takes focus.
            if (!focusRequested) {
                emailViewBinding.inviteEmail.requestFocus()
                focusRequested = true
            }
        }

        // The adapter starts empty until initSuggestionsList fills it, and inviteMethod receives
        // MAX_EMAIL_VIEW_COUNT (10). menu is null until onCreateOptionsMenu runs, so
        // inviteMenuHandler calls made before then do nothing.
        return InviteGuestUsersViewModel(
                inviteGuestsActionsHandler = actionsHandler,
                editText = null,
                inviteActions = emailViewRendererStrategy,
                context = requireContext(),
                adapter = SuggestionsAdapter(requireContext(), mutableListOf()),
                inviteMethod = MAX_EMAIL_VIEW_COUNT,
                inviteMenuHandler = {
                    // Enable or disable the Invite menu option
                    menu?.findItem(R.id.invite)?.isEnabled = it
                }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.invite_guest_user_fragment_menu, menu)
        this.menu = menu
        // Starts disabled; only inviteMenuHandler enables it.
        menu.findItem(R.id.invite)?.isEnabled = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.invite -> {
                // Returning true marks the item as handled, so it is not passed on.
                viewModel.onSendInvitesClick()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }

        }
    }

    private var focusRequested = false
    private var menu: Menu? = null
    /**
     * Set in onAttach and read by GuestInviteOkListener; reading it before onAttach throws.
     */
    internal lateinit var guestFragmentActionsListener: GuestFragmentActionsListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement GuestFragmentActionsListener.
        guestFragmentActionsListener = context as GuestFragmentActionsListener
    }

    /***************************** Model helper classes ***********************/

    interface InviteGuestsActionsHandler {
        /**
         * timestamp may be omitted, and is then null; sendInvites passes it unchanged to
         * ContactsService.inviteGuests.
         */
        fun onSendInvitesClick(emails: List<String>, timestamp: Long? = null)
    }

    /******************************** Private methods ****************************************/

    private fun getEmailViewBinding(emailViewModel: InviteEmailsViewModel.EmailViewModel): SignupManualInviteEmailBinding {
        // Inflated without a parent; the row renderer adds the root to inviteEmailContainer.
        val binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.signup_manual_invite_email, null, false) as SignupManualInviteEmailBinding
        binding.viewModel = emailViewModel
        return binding
    }

    private fun initSuggestionsList() {
        observeOnMainThread(
                contactsService.get().getNonChatContactsAlphabetically(-1),
                object: DisposableSingleObserver<List<ImportedContact>>() {
                    override fun onError(e: Throwable) {
                        // A failure is only logged; the adapter stays empty and the email rows
                        // still work without suggestions.
                        logger.debug("Error getting non chat contacts")
                    }

                    override fun onSuccess(contacts: List<ImportedContact>) {
                        val suggestions: MutableList<SuggestionsListItem> = mutableListOf()
                        suggestions.addAll(contacts.map { SuggestionsListItem(it.avatarUrl, it.fullName, it.email) })
                        // setItems replaces both the full list and the shown list, then raises
                        // initialListPopulatedEvent.
                        viewModel.adapter.setItems(suggestions)
                    }

                }
        )
    }

    private fun sendInvites(emails: List<String>, timestamp: Long?) {
        // InviteResultObserver dismisses this dialog on both success and error.
        val progressDialog = ProgressDialog.show(requireActivity(), null, getString(R.string.button_click_progress), true, false)
        observeOnMainThread(
                contactsService.get().inviteGuests(emails, timestamp),
                InviteResultObserver(progressDialog, this)
        )
    }

    internal fun getTeamMembersAddedString(contacts: List<Contact>) : String {
        var displayText = ""
        val emails = contacts.filter { it.email.isPresent }.map { it.email.get() }
        for(email in emails) {
            displayText += "• $email \n"
        }
        return displayText
    }

    /***************************** Model helper classes ***********************/
    class SuggestionsAdapter(ctx: Context, val items: MutableList<SuggestionsListItem>): ArrayAdapter<SuggestionsListItem>(ctx, 0, items) {

        /**
         * Holds the full set from the last setItems call, while items holds what the ArrayAdapter
         * currently shows after updateItems.
         */
        internal var allItems = listOf<SuggestionsListItem>()
        var initialListPopulatedEvent: Event<Void?> = Event()

        fun setItems(newItems: List<SuggestionsListItem>) {
            allItems = newItems
            updateItems(newItems)
            // Raised with null on every setItems call, not only the first.
            initialListPopulatedEvent.raiseEvent(null)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding: GuestInviteSuggestionListItemBinding

            // The binding is kept in the view's tag, so recycled views skip inflation and just
            // rebind.
            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.guest_invite_suggestion_list_item, parent, false) as GuestInviteSuggestionListItemBinding
                binding.root.tag = binding
            }
            else {
                binding = convertView.tag as GuestInviteSuggestionListItemBinding
            }

            binding.viewModel = getItem(position)
            return binding.root
        }

        fun updateItems(items: List<SuggestionsListItem>) {
            // items is the same list object handed to ArrayAdapter, so clearing and refilling it
            // changes what the adapter shows. Passing this.items itself as the argument would
            // leave it empty.
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun getFilter(): Filter {
            return filter
        }

        /**
         * Created once per adapter at construction and returned by every getFilter call.
         */
        private val filter: Filter = SuggestionsFilter(this)
    }

    data class SuggestionsListItem(val avatarUrl: String, val name: String, val email: String) {
        /**
         * Returns only the email, so any code that turns an item into text through toString gets
         * the address.
         */
        override fun toString(): String {
            return email
        }
    }

    companion object {

        internal val logger = LoggerFactory.getTrimmer(InviteGuestUsersFragment::class.java, "invite-guests")

        private const val DEFAULT_EMAIL_VIEW_COUNT = 3
        private const val MAX_EMAIL_VIEW_COUNT = 10
    }

}
