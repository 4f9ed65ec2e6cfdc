/*
 * Screen where the user picks contacts as chips in an autocomplete field, for a new group or for
 * adding to an existing one. Members passed in the arguments are excluded from the suggestion
 * list. The Done menu item is enabled only while at least one chip is selected, and pressing it
 * hands the selected jids to the host activity through GroupAffiliatesEnteredListener. Contacts
 * created through the invite flow, either via the invite manager's callback or via an email-invite
 * activity result, are added as new chips.
 */
package to.go.ui.groups.create;

import EldaRel.Producer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.selsabex.MultiChipsAutoCompleteTextView;
import to.go.ui.groups.GroupInfoActivity;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.search.MultiChipViewDropDownListAdapter;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseFragment;
import to.talk.utils.threading.Callback;

public class AddGroupAffiliatesFragment extends BaseFragment implements MultiChipsAutoCompleteTextView.InviteClickHandler
{
    /**
     * Argument layout: the count is stored under EXISTING_MEMBER_COUNT_KEY and each jid under this
     * prefix plus its index, e.g. "existing_0" and "existing_1" for two members.
     */
    public static final String EXISTING_PREFIX_KEY = "existing_";
    public static final String EXISTING_MEMBER_COUNT_KEY = "existing_count";

    public interface GroupAffiliatesEnteredListener
    {
        void onGroupAffiliatesEntered(List<Jid> members);
    }

    Producer<ContactsService> _contactsService;

    InviteIntentManager _inviteIntentManager;

    private MultiChipsAutoCompleteTextView _chipTextView;
    private List<Jid> _existingMembers;
    /**
     * Mirrors the Done item's state as last set in onPrepareOptionsMenu, so the text watcher can
     * tell when the menu is out of date.
     */
    private boolean _doneEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        GotoApp.getTeamComponent().inject(this);
        getActivity().setTitle(getString(R.string.add_members_fragment_title));
        // The fragment instance is kept across configuration changes, so fields such as
        // _existingMembers persist.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        final Bundle args = getArguments();
        // With no arguments _existingMembers stays null and no contact is excluded; a missing
        // count key reads as 0, giving an empty list.
        if (getArguments() != null) {
            int existingMemberCount = args.getInt(EXISTING_MEMBER_COUNT_KEY);
            _existingMembers = new ArrayList<Jid>(existingMemberCount);
            for (int i = 0; i < existingMemberCount; i++) {
                String jidText = args.getString(EXISTING_PREFIX_KEY + i);
                _existingMembers.add(Jid.getJid(jidText));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.add_group_affiliates_fragment, container, false);

        _chipTextView = (MultiChipsAutoCompleteTextView)rootView.findViewById(R.id.multi_chips_auto_complete_text_view);
        // The invite source label is set only for these two host activities; any other host leaves
        // the view's default.
        if(getActivity() instanceof CreateGroupActivity)
        {
            _chipTextView.setInvitedFrom("group_creation");
        }
        else if(getActivity() instanceof GroupInfoActivity)
        {
            _chipTextView.setInvitedFrom("group_addition");
        }

        final MultiChipViewDropDownListAdapter adapter = new MultiChipViewDropDownListAdapter(getActivity());
        if (_existingMembers != null) {
            for (Jid jid : _existingMembers) {
                adapter.addToExcluded(jid);
            }
        }

        _chipTextView.setAdapter(adapter);

        _chipTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        _chipTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                final List<Jid> selectedContacts = _chipTextView.getSelectedContacts();
                final int numChips = selectedContacts.size();
                // Invalidates only when the enabled state would flip. Example: Done disabled and
                // the first chip added gives numChips 1, so the menu is rebuilt; Done enabled and
                // the last chip removed gives 0, so it is rebuilt too. Other edits skip the
                // rebuild.
                boolean requiresUpdate = _doneEnabled ? (numChips == 0) : (numChips > 0);
                if (requiresUpdate) {
                    // The 'Done' button needs updating - it enables only if there is at least one chip in the
                    // Text View
                    getActivity().invalidateOptionsMenu();
                }
            }
        });

        _chipTextView.setInviteClickHandler(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // request focus and show keyboard
        final BaseActivity activity = (BaseActivity)getActivity();
        // Runs here rather than in onCreateView because the fragment's view and host activity are
        // both available at this point.
        activity.showKeyboard(getView().findViewById(R.id.multi_chips_auto_complete_text_view));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Clears items already in the menu so only this fragment's items remain.
        menu.clear();
        inflater.inflate(R.menu.add_group_affiliates_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        final MenuItem item = menu.findItem(R.id.add_group_affiliates_done);
        if (item != null) {
            // If no chips selected, we want to disable and not allow to create a group
            if (_chipTextView == null || _chipTextView.getSelectedContacts().size() == 0) {
                item.setEnabled(false);
                item.setIcon(R.drawable.done_disabled);
                _doneEnabled = false;
            } else {
                item.setEnabled(true);
                item.setIcon(R.drawable.done_normal);
                _doneEnabled = true;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // After notifying the host, the method still falls through to the superclass result rather
        // than returning true.
        if (item.getItemId() == R.id.add_group_affiliates_done) {
            ((GroupAffiliatesEnteredListener)getActivity()).onGroupAffiliatesEntered(_chipTextView.getSelectedContacts());
            BaseActivity activity = (BaseActivity)getActivity();
            activity.hideKeyBoard();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInviteClick(String searchText)
    {
        // On success the created contact is added straight to the chip field; results from the
        // email invite screen arrive later through onActivityResult.
        _inviteIntentManager.handleInviteClick(searchText, (BaseActivity)getActivity(), new Callback<Contact>()
        {
            @Override
            public void onSuccess(Contact contact)
            {
                _chipTextView.addContact(contact);
            }
        }, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on email-invite results that carry data, succeeded with RESULT_OK and contain
        // a non-empty "jid" extra.
        if (requestCode == InviteIntentManager.REQUEST_CODE_INVITE_EMAIL && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                final String jid = data.getStringExtra("jid");
                if (!Strings.isNullOrEmpty(jid)) {
                    // Add the jid to the chips view
                    final Optional<ContactWithPresence> contact = _contactsService.get().getCachedContactForJid(
                            Jid.getJid(jid), ContactsService.CacheRepopulationStrategy.NONE);
                    // The contact is looked up only in the cache with no repopulation, so the jid
                    // must already be cached; Guava's Optional.get throws IllegalStateException
                    // when the value is absent.
                    _chipTextView.addContact(contact.get());
                }
            }
        }
    }
}
