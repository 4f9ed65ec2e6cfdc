package to.go.zentarel.businessObjects;

import to.go.welroro.client.businessObjects.Bot;
import to.go.obvelix.client.response.Presence;
import to.go.obvelix.client.response.PresenceInfo;

/**
 * Contact copy that also holds a presence worked out once, when it is built.
 */
public class ContactWithPresence extends Contact
{
    private final Presence _presence;

    public ContactWithPresence(Contact contact, PresenceInfo presenceInfo) {
        // The names passed on are already trimmed by the getters, so the copy stores trimmed
        // names.
        super(contact.getFirstName(), contact.getLastName(), contact.getAvatarUrl(), contact.getJid(),
              contact.getEmail().orNull(), contact.getPhoneNumber(), contact.getSubscription(),
              contact.getCustomFields(), contact.isInvited(), contact.isGuest(), contact.isAdmin(), contact.isFederated(), contact.isBot(), contact.isDeleted(),
              contact.isDeactivated(), contact.getBotDetails().orNull(), contact.getWeight());
        Presence _receivedPresence = (null == presenceInfo) ? null : presenceInfo.getPresence();
        _presence = getContactsPresence(_receivedPresence, contact.isBot(), contact.isInvited(), contact.isDeleted());
    }

    /**
     * Bots and deleted contacts get null, which takes precedence over invited; invited contacts
     * get OFFLINE; a contact with no presence received, or an UNKNOWN one, is shown as OFFLINE.
     */
    public static Presence getContactsPresence(Presence receivedPresence, boolean isBot, boolean isInvited, boolean isDeleted)
    {
        //Invited contacts should always display as offline.
        if (isBot || isDeleted) return null;
        if (isInvited) return Presence.OFFLINE;
        if (receivedPresence != null && receivedPresence != Presence.UNKNOWN) return receivedPresence;
        return Presence.OFFLINE;
    }

    public Presence getPresence()
    {
        return _presence;
    }

    @Override
    public String toString()
    {
        return "ContactWithPresence(super=" + super.toString() + ", _presence=" + this.getPresence() + ")";
    }
}
