/*
 * Immutable display data for one contact, computed once in the constructor from raw profile
 * fields. The name is joined from first and last name and then passed through DisplayStrings with
 * the guest flag. The presence is resolved from the given presence and the online and away flags
 * through ContactWithPresence.
 */
package to.go.ui.contacts.viewmodels;

import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.obvelix.client.response.Presence;
import to.go.ui.utils.DisplayStrings;

public class ContactViewModel {
    public final String avatarUrl;
    public final String email;
    public final boolean fetchAvatar;
    public final boolean guest;
    public final CharSequence fullName;
    public final boolean isDeactivated;
    public final Presence presence;

    public ContactViewModel(
            String avatarThumbnailUrlTemplate, String firstName, String lastName,
            String email, boolean isAway, boolean isOnline, Presence presence, boolean fetchAvatar,
            boolean guest, boolean isDeactivated
    ) {

        // Stores the thumbnail template unchanged; no values are substituted into it here.
        this.avatarUrl = avatarThumbnailUrlTemplate;
        String fullName =
                Contact.getFullNameFromFirstNameAndLastName(firstName, lastName);
        // Because the guest flag passes through DisplayStrings, fullName is a CharSequence and not
        // just the joined first and last name.
        this.fullName = DisplayStrings.getNameAndRoleConcatenation(fullName, guest);
        this.email = email;
        this.fetchAvatar = fetchAvatar;
        this.guest = guest;
        this.isDeactivated = isDeactivated;
        // The online and away flags are not stored on their own; they only feed into this resolved
        // presence.
        this.presence = ContactWithPresence
                .getContactsPresence(presence, isOnline, isAway, false);
    }
}
