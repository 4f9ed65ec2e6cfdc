/*
 * Runs the start-a-conversation screen. A chip text field at the top collects contacts, and a
 * StartConversationInputFragment below it reads them back through getSelectedContacts and reports
 * group and chat events to this activity for analytics. onCreate copies the launch arguments from
 * the Intent before the team component injects services. It adds the fragment only on a fresh
 * start, so a restored fragment is not duplicated. The chip field can be prefilled from argJid,
 * gains contacts through the invite flows and switches group suggestions in its adapter: off once
 * a contact chip is prefilled, back on when the text is blank. Back presses and touches on the
 * field reach the fragment first.
 */
package to.go.ui.newchat;

import EldaRel.Producer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.talrolor.components.team.TeamComponent;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.selsabex.MultiChipsAutoCompleteTextView;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.invite.InviteIntentManager;
import to.go.ui.search.MultiChipViewDropDownListAdapter;
import to.talk.utils.threading.Callback;

public class StartConversationActivity extends BaseLoggedInActivity implements StartConversationInputFragment.SelectedContactsProvider, MultiChipsAutoCompleteTextView.InviteClickHandler {

    /**
     * Read from the Intent; it decides which GroupEvents method the group callbacks call.
     */
    OpenedFrom openedFrom;

    private TeamComponent _teamComponent;

    GroupEvents _groupEvents;

    ChatStartedEvents _chatStartedEvents;

    /**
     * Only onActivityResult uses this, to read the cached contact after an email invite.
     */
    Producer<ContactsService> _contactsService;

    InviteIntentManager _inviteIntentManager;

    /**
     * Optional jid of a contact to prefill as a chip; null or empty means none.
     */
    String argJid;

    /**
     * Optional screen title; null or empty keeps the default title.
     */
    String argTitle;

    private MultiChipsAutoCompleteTextView _chipTextView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        _teamComponent = GotoApp.getTeamComponent();

        // Arguments are copied first, then services are injected; both must be in place before any
        // method below reads them.
        StartConversationActivityIntentBuilder.inject(getIntent(), this);
        _teamComponent.inject(this);


        setContentView(R.layout.start_conversation_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.start_conversation_toolbar));

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would put two in the container.
        if (savedInstanceState == null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            Fragment fragment = new StartConversationInputFragment();
            fragmentTransaction.add(R.id.fragment_container, fragment, null);

            fragmentTransaction.commit();
        }
        setTitleFromBundle();
        // Must run after setContentView because it looks up the chip view, and before
        // setInviteClickHandler, which dereferences _chipTextView.
        initChipTextView();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        _chipTextView.setInviteClickHandler(this);
    }

    private void setTitleFromBundle()
    {
        String title = argTitle;
        if (!Strings.isNullOrEmpty(title))
            setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Only the toolbar up arrow is handled here. It acts like the back key, so the fragment
        // still gets the first chance to consume it.
        if (id != android.R.id.home)
            return super.onOptionsItemSelected(item);

        onBackPressed();
        return true;
    }

    @Override
    public List<Jid> getSelectedContacts()
    {
        return _chipTextView.getSelectedContacts();
    }

    @Override
    public void groupCreationInitiated()
    {
        // Records where group creation began, based on the screen that launched this one.
        switch (openedFrom)
        {
            case HOME_ACTIVITY:
                _groupEvents.creationInitiatedFromStartNewConversation();
                break;
            case CHAT_ACTIVITY:
                _groupEvents.creationInitiatedFromChat();
                break;
        }
    }

    @Override
    public void onGroupCreated()
    {
        switch (openedFrom)
        {
            case HOME_ACTIVITY:
                _groupEvents.createdFromStartNewConversation();
                break;
            case CHAT_ACTIVITY:
                _groupEvents.createdFromChat();
                break;
        }
    }

    @Override
    public void onChatStarted(Jid jid)
    {
        // The flag tells analytics whether the new chat is a group chat.
        _chatStartedEvents.startNewConversation(jid.getJidType() == Jid.JidType.GROUP);
    }

    private StartConversationInputFragment getStartConversationInputFragment()
    {
        // Returns null until the fragment is attached, which is why callers check for null.
        return (StartConversationInputFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public void onBackPressed()
    {
        StartConversationInputFragment startConversationInputFragment = getStartConversationInputFragment();

        // The activity finishes only when no fragment is attached or the fragment reports that it
        // did not consume the back press.
        if (startConversationInputFragment == null || !startConversationInputFragment.onBackPressed())
            super.onBackPressed();
    }

    private void initChipTextView() {
        _chipTextView = findViewById(R.id.multi_chips_auto_complete_text_view);
        // The drop-down is as wide as the screen, in pixels.
        _chipTextView.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);

        _chipTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StartConversationInputFragment startConversationInputFragment = getStartConversationInputFragment();
                if(startConversationInputFragment != null)
                    startConversationInputFragment.hideEmojiTray();
                v.requestFocus();
                // Returning false lets the view's own touch handling continue, so editing still
                // works after the emoji tray is hidden and focus moves here.
                return false;
            }
        });

        MultiChipViewDropDownListAdapter multiChipViewDropDownListAdapter = new MultiChipViewDropDownListAdapter(this);
        multiChipViewDropDownListAdapter.setGroupEnabled(true);
        _chipTextView.setAdapter(multiChipViewDropDownListAdapter);
        // Entries are split on commas, so each chip ends at a comma.
        _chipTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        // The contact lookup is asynchronous, so the prefilled chip may arrive after the watcher
        // below is attached.
        addContactIfSet();
        initChipTextWatchers();
    }

    private void initChipTextWatchers() {
        _chipTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text turns group suggestions back on; non-blank text
                // leaves the current setting unchanged.
                if(s.toString().trim().isEmpty())
                    _chipTextView.getAdapter().setGroupEnabled(true);
                StartConversationInputFragment startConversationInputFragment = getStartConversationInputFragment();
                if(startConversationInputFragment != null)
                    startConversationInputFragment.refreshSendButtonState();
            }
        });
    }

    private void addContactIfSet() {
        String jidStr = argJid;
        if(Strings.isNullOrEmpty(jidStr))
            return;
        Jid jid = Jid.getJid(jidStr);

        // The result is delivered on the main thread because the chip view may only be touched
        // there. A null contact or an error leaves the field empty with groups still enabled.
        observeOnMainThread(_teamComponent.getContactsService().get().getContactForJid(jid), new DisposableSingleObserver<ContactWithPresence>() {
            @Override
            public void onSuccess(ContactWithPresence contact) {
                if(contact != null) {
                    _chipTextView.addContact(contact);
                    // Once a person is already chosen, group suggestions are hidden.
                    _chipTextView.getAdapter().setGroupEnabled(false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onInviteClick(String invitedFrom) {
        // The invite manager runs the invite and calls back with the new contact, which is then
        // added as a chip.
        _inviteIntentManager.handleInviteClick(invitedFrom, this, new Callback<Contact>() {
            @Override
            public void onSuccess(Contact value) {
                _chipTextView.addContact(value);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed email invite that returned data is handled; the result carries the
        // invited contact's jid under "jid".
        if (requestCode == InviteIntentManager.REQUEST_CODE_INVITE_EMAIL && data != null && resultCode == RESULT_OK) {
            String jid = data.getStringExtra("jid");
            if (!Strings.isNullOrEmpty(jid)) {
                // Reads only the cache and does not repopulate it, so a contact that is not cached
                // yet is not added.
                Optional<ContactWithPresence> contactForJid = _contactsService.get().getCachedContactForJid(Jid.getJid(jid), ContactsService.CacheRepopulationStrategy.NONE);
                if (contactForJid.isPresent()) {
                    _chipTextView.addContact(contactForJid.get());
                }
            }
        }
    }

    public enum OpenedFrom
    {
        HOME_ACTIVITY,
        CHAT_ACTIVITY
    }

}
