/*
 * On create it injects its fields from the team component, reads and parses the jid, inflates the
 * binding and creates the view model. It then starts two independent loads: the contact with its
 * custom fields, and the status. Both loads feed the view model, which the layout observes through
 * data binding. The team component must be fetched and injected first, since the view model and
 * both loads need its services and the injected fields.
 */
package to.go.ui.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;

import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.customFields.UICustomField;
import to.go.talrolor.customFields.UICustomFieldsProvider;
import to.go.evtavia.lastSeen.LastSeenInfo;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.solrovan.ContactProfileBinding;
import to.go.solrovan.CustomFieldItemViewContactProfileBinding;
import to.go.ui.signup.profile.CustomFieldItemViewModel;
import to.go.ui.BaseLoggedInActivity;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.UICaller;

/**
 * Profile of another member of the team, opened with the contact's bare jid in "arg_jid". Shows the
 * cached contact at once when there is one, else the one fetched; the status comes from the
 * contact's last seen info.
 */
public class ContactProfileActivity extends BaseLoggedInActivity {
    private static final Logger _logger = LoggerFactory.getTrimmer(ContactProfileActivity.class, "contact-profile");
    public static final String ARG_JID = "arg_jid";

    @Inject
    ProfileEvents _profileEvents;
    @Inject
    UICustomFieldsProvider _uiCustomFieldsProvider;

    private TeamComponent _teamComponent;
    private ContactProfileBinding _binding;
    private ContactProfileViewModel _viewModel;
    private Jid _jid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _teamComponent = GotoApp.getTeamComponent();
        _teamComponent.inject(this);
        String jidText = getIntent().getStringExtra(ARG_JID);
        // A missing or empty extra ends the screen with an exception instead of showing a profile
        // for no one.
        if (TextUtils.isEmpty(jidText)) {
            throw new IllegalArgumentException("Contact jid needs to be passed as extra");
        }
        _jid = Jid.getJid(jidText);

        _binding = ContactProfileBinding.inflate(getLayoutInflater());
        setContentView(_binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.context_menu_view_contact_profile);

        // The phone-masking flag is read once, when the screen is created.
        _viewModel = new ContactProfileViewModel(this, _profileEvents, _teamComponent.getTeamProfileService().isPhoneMasked());
        _binding.setViewModel(_viewModel);
        showContact();
        showStatus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showContact() {
        ContactsService contactsService = _teamComponent.getContactsService().get();
        // A cached contact is used directly and no fetch is made.
        Optional<ContactWithPresence> cachedContact = contactsService.getCachedContactForJid(_jid, ContactsService.CacheRepopulationStrategy.NONE);
        if (cachedContact.isPresent()) {
            setContact(cachedContact.get());
            return;
        }
        // Otherwise the contact is fetched. setContact adds views, so the result is handed to the
        // UI thread first. A failed fetch is only logged, and the profile stays without a contact.
        CrashOnExceptionFutures.addCallback(contactsService.getContactForJid(_jid), new FutureCallback<ContactWithPresence>() {
            @Override
            public void onSuccess(ContactWithPresence contact) {
                UICaller.runOnUI(ContactProfileActivity.this, () -> setContact(contact));
            }

            @Override
            public void onFailure(Throwable throwable) {
                _logger.warn("could not get contact {}", _jid, throwable);
            }
        });
    }

    private void setContact(ContactWithPresence contact) {
        _viewModel.setContact(contact);
        showCustomFields(contact);
    }

    /**
     * Only the team's fields this contact has a value for are listed, in the team's order.
     */
    private void showCustomFields(ContactWithPresence contact) {
        ViewGroup container = _binding.customFieldsViewContainer;
        // Cleared first so a second setContact replaces the rows instead of adding to them.
        container.removeAllViews();
        List<UICustomField> uiCustomFields = _uiCustomFieldsProvider.getOrderedUICustomField(contact.getCustomFields(), false);
        LayoutInflater inflater = getLayoutInflater();
        for (UICustomField uiCustomField : uiCustomFields) {
            Optional<String> values = uiCustomField.getCommaSeparatedFieldValuesString();
            // Example: if the contact filled only two of three team fields, two rows appear.
            if (!values.isPresent()) {
                continue;
            }
            // Inflated without attaching and then added explicitly, so each row is appended once,
            // in the loop's order.
            CustomFieldItemViewContactProfileBinding itemBinding = CustomFieldItemViewContactProfileBinding.inflate(inflater, container, false);
            // The row shows the field's name and then its values.
            itemBinding.setViewModel(new CustomFieldItemViewModel(uiCustomField.getFieldName(), values.get()));
            container.addView(itemBinding.getRoot());
        }
    }

    private void showStatus() {
        // The cached status, if any, is shown at once; a fetch then always runs and its result
        // replaces it.
        Optional<LastSeenInfo> lastSeenInfo = _teamComponent.getLastSeenManager().getLastSeenInfo(_jid);
        if (lastSeenInfo.isPresent()) {
            _viewModel.setStatus(lastSeenInfo.get().getUserStatus());
        }
        CrashOnExceptionFutures.addCallback(_teamComponent.getLastSeenManager().fetch(_jid), new FutureCallback<LastSeenInfo>() {
            @Override
            public void onSuccess(LastSeenInfo freshLastSeenInfo) {
                _viewModel.setStatus(freshLastSeenInfo.getUserStatus());
            }

            @Override
            public void onFailure(Throwable throwable) {
                _logger.debug("could not fetch status of {}", _jid, throwable);
            }
        });
    }
}
