/*
 * Holds one group member's display data for a data-bound list and defines how members are ordered.
 * The profile-based constructor accepts a null profile, adds the DisplayStrings.getStringYou text
 * in parentheses to the last name, and leaves presence null. The other constructor copies every
 * field from a ContactWithPresence. getFullName builds the displayed name with a guest marker, and
 * compareTo uses that name only as the last tie-break after the moderator and deactivated checks.
 */
package to.go.ui.groups.viewModels;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.zeus.api.ZeusApi;
import olympus.clients.zeus.api.response.CompleteProfile;

import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.Affiliation;
import to.go.obvelix.client.response.Presence;
import to.go.ui.utils.DisplayStrings;

public class GroupMemberItem extends BaseObservable implements Comparable<GroupMemberItem> {
    public final String firstName;
    public final String lastName;
    public final String photoUrl;
    public final String email;
    // Presence might be absent when the item represents this client's user and not another user in the group
    public final @Nullable Presence presence;
    private final boolean _guest;
    public final boolean isAdmin;
    /**
     * Boxed, but both constructors set it from a comparison, so it is never null and compareTo can
     * unbox it.
     */
    public final Boolean isGroupAdmin;
    public final Jid jid;
    public final boolean isDeactivated;
    /**
     * Compared with the jid's username in isSelfView.
     */
    private final String _selfGuid;

    /**
     * With a null profile the first name, photo and email become empty and the last name is only
     * the suffix. With profile names "Ana" and "Diaz" and getStringYou giving "You", lastName
     * becomes "Diaz (You)".
     */
    public GroupMemberItem(Jid jid, CompleteProfile profile, Context context,  String selfGuid,
                           Affiliation affiliation, boolean isGuest, boolean isAdmin, boolean isDeactivated) {
        String fullNameSuffix = "(" + DisplayStrings.getStringYou(context) + ")";
        String photoUrl;
        CompleteProfile.VerifiableEmail[] verifiableEmails;
        if (profile != null) {
            ZeusApi.Name profileName = profile.getName();
            firstName = profileName.getFirstName();
            String lastName = profileName.getLastName();
            this.lastName = lastName + " " + fullNameSuffix;
            photoUrl = profile.getImageUri();
            verifiableEmails = profile.getVerifiableEmails();
        } else {
            firstName = "";
            lastName = fullNameSuffix;
            photoUrl = "";
            verifiableEmails = new CompleteProfile.VerifiableEmail[0];
        }
        this.photoUrl = photoUrl;
        // Only the first verifiable email is used, and an empty array gives "".
        this.email = verifiableEmails.length > 0 ? verifiableEmails[0].getEmailId() : "";
        this.presence = null;
        this._guest = isGuest;
        this.isAdmin = isAdmin;
        this.jid = jid;
        this._selfGuid = selfGuid;
        // Only MODERATOR counts as group admin, so any other affiliation, including null, gives
        // false.
        this.isGroupAdmin = affiliation == Affiliation.MODERATOR;
        this.isDeactivated = isDeactivated;
    }

    public GroupMemberItem(Context context, ContactWithPresence contactWithPresence, String selfGuid,
                           Affiliation affiliation) {
        firstName = contactWithPresence.getFirstName();
        lastName = contactWithPresence.getLastName();
        photoUrl = contactWithPresence.getAvatarUrl();
        // orNull means email can be null here, unlike the other constructor, which falls back to
        // "".
        email = contactWithPresence.getEmail().orNull();
        presence = contactWithPresence.getPresence();
        _guest = contactWithPresence.isGuest();
        isAdmin = contactWithPresence.isAdmin();
        jid = contactWithPresence.getJid();
        this._selfGuid = selfGuid;
        isGroupAdmin = affiliation == Affiliation.MODERATOR;
        isDeactivated = contactWithPresence.isDeactivated();
    }

    /**
     * Null names count as empty, each part is trimmed, and the joined result is trimmed again so a
     * missing first name leaves no leading space. For example, "" and "Diaz (You)" give "Diaz
     * (You)" before the guest marker is applied.
     */
    public CharSequence getFullName() {
        String firstName = this.firstName == null ? "" : this.firstName.trim();
        String lastName = this.lastName == null ? "" : this.lastName.trim();
        String fullName = (firstName + " " + lastName).trim();

        return DisplayStrings.getNameAndRoleConcatenation(fullName, _guest);
    }

    public boolean isSelfView() {
        // Assumes jid is non-null.
        return this.jid.getUsername().equals(this._selfGuid);
    }

    @Override
    public int compareTo(GroupMemberItem other) {
        if (other == null) {
            return 1;
        }
        if (this.isGroupAdmin && !other.isGroupAdmin) {
            return -1;
        }
        if (other.isGroupAdmin && !this.isGroupAdmin) {
            return 1;
        }
        if (this.isDeactivated && !other.isDeactivated) {
            return 1;
        }
        if (other.isDeactivated && !this.isDeactivated) {
            return -1;
        }
        return this.getFullName().toString().compareToIgnoreCase(other.getFullName().toString());
    }
}
