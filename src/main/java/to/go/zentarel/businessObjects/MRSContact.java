/*
 * Contact that also carries an id and a version, given directly or copied from an ImportedContact.
 * Contact.equals compares classes and jids, so an MRSContact never equals a plain Contact. Its id
 * and version play no part in equality or hashing.
 */
package to.go.zentarel.businessObjects;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.welroro.client.businessObjects.Bot;
import to.talk.mrs.models.CustomField;

public class MRSContact extends Contact
{
    private final String _id;
    private final long _version;

    public MRSContact(String id, long version, String firstName, String lastName, String avatarUrl, Jid jid,
                String email, String phoneNumber, Subscription subscription,
                List<CustomField> customFields, boolean invited, boolean guest, boolean admin, boolean azure,
                boolean isBot, boolean deleted, boolean isDeactivated, Bot botDetails, long weight) {
        // All contact fields go to Contact unchanged, where a null avatar becomes "" and the azure
        // flag is stored as federated.
        super(firstName, lastName, avatarUrl, jid, email, phoneNumber, subscription,
              customFields, invited, guest, admin, azure, isBot, deleted, isDeactivated, botDetails, weight);
        _id = id;
        _version = version;
    }

    public MRSContact(ImportedContact contact, Jid jid, Subscription subscription,
                List<CustomField> customFields, boolean invited, boolean guest, boolean admin, boolean azure,
                boolean isBot, boolean deleted, boolean isDeactivated, Bot botDetails, long weight) {
        // Names come through ImportedContact's trimming getters, which need non-null names.
        super(contact, jid, subscription, customFields, invited, guest, admin,
              azure, isBot, deleted, isDeactivated, botDetails, weight);
        // The id and version are read after the super call, straight from the same imported
        // contact.
        _id = contact.getId();
        _version = contact.getVersion();
    }

    public String getId()
    {
        return _id;
    }

    public long getVersion()
    {
        return _version;
    }

    @Override
    public String toString() {
        return "MRSContact{" +
                "_id='" + _id + '\'' +
                ", _version=" + _version +
                super.toString() +
                '}';
    }
}
