/*
 * Exposes the contact's data as observable fields that the layout reads through data binding. Its
 * click listeners read the contact when clicked, not when they are created. setContact fills the
 * name, contact, presence and deactivation fields together, while setStatus is driven separately
 * by the status loads. The listeners start activities through the shared ContactActions helpers,
 * with the screen's activity as context.
 */
package to.go.ui.contacts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.google.common.base.Optional;

import to.go.talrolor.analytics.uiAnalytics.ProfileEvents;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.obvelix.client.response.Presence;
import to.go.ui.chatpane.ContactImagePreviewActivity;
import to.go.ui.contextMenu.ContactActions;
import to.talk.ui.utils.BaseActivity;

/**
 * Backs the contact profile screen (contact_profile): name, status, presence, email and phone of
 * one contact. The rows act on the contact shown at click time; before a contact is set they do
 * nothing.
 */
public class ContactProfileViewModel {
    public final ObservableField<CharSequence> name = new ObservableField<>();
    public final ObservableField<String> statusViewText = new ObservableField<>();
    public final ObservableField<Contact> contact = new ObservableField<>();
    public final ObservableField<Presence> presence = new ObservableField<>();
    /**
     * Starts as false rather than null before a contact is set.
     */
    public final ObservableField<Boolean> isDeactivated = new ObservableField<>(false);
    /**
     * When the team masks phone numbers, the phone row offers no request for a missing number.
     */
    public final boolean isPhoneMasked;

    /**
     * Used as the context for every action a row starts.
     */
    private final BaseActivity _activity;
    private final ProfileEvents _profileEvents;

    public ContactProfileViewModel(BaseActivity activity, ProfileEvents profileEvents, boolean isPhoneMasked) {
        _activity = activity;
        _profileEvents = profileEvents;
        this.isPhoneMasked = isPhoneMasked;
    }

    public void setContact(ContactWithPresence contactWithPresence) {
        // The same object is stored as the contact and supplies the name, presence and
        // deactivation, so all four fields describe one contact.
        contact.set(contactWithPresence);
        name.set(contactWithPresence.getFullName());
        presence.set(contactWithPresence.getPresence());
        isDeactivated.set(contactWithPresence.isDeactivated());
    }

    /**
     * An absent status clears the status line.
     */
    public void setStatus(Optional<String> status) {
        statusViewText.set(status.orNull());
    }

    public View.OnClickListener onEmailClick() {
        return v -> {
            Contact shownContact = contact.get();
            // Needs an email as well as a contact.
            if (shownContact != null && shownContact.getEmail().isPresent()) {
                ContactActions.sendEmail(shownContact.getEmail().get(), _activity);
            }
        };
    }

    /**
     * A known number is dialled. A missing one is asked for: the request is reported and the chat
     * with the contact is opened, where the user can ask for it.
     */
    public View.OnClickListener onPhoneNumberClick() {
        return v -> {
            Contact shownContact = contact.get();
            if (shownContact == null) {
                return;
            }
            // TextUtils.isEmpty treats null and empty alike, so both count as a missing number.
            if (!TextUtils.isEmpty(shownContact.getPhoneNumber())) {
                ContactActions.call(shownContact.getPhoneNumber(), _activity);
            } else {
                // The request is reported before the chat is opened.
                _profileEvents.profileInformationRequested(ProfileEvents.PHONE_NUMBER);
                ContactActions.startNewChat(shownContact.getJid(), _activity, null, null, "contact_profile");
            }
        };
    }

    /**
     * Shows the contact's picture full size, as a tap on a sender's avatar in a chat does.
     */
    public View.OnClickListener onAvatarClick() {
        return v -> {
            Contact shownContact = contact.get();
            // Without an avatar URL there is nothing to show. When there is one, the contact's
            // name and full-size avatar URL are passed to the preview.
            if (shownContact == null || TextUtils.isEmpty(shownContact.getAvatarUrl())) {
                return;
            }
            Intent intent = new Intent(_activity, ContactImagePreviewActivity.class);
            intent.putExtra(ContactImagePreviewActivity.ARGS_TITLE, shownContact.getFullName());
            intent.putExtra(ContactImagePreviewActivity.ARGS_IMAGE_URL, shownContact.getFullAvatarUrl());
            _activity.startActivity(intent);
        };
    }
}
