/*
 * Holds one contact row for search, adding email, job title, department, roster weight and a
 * deactivated flag to the fields in SearchStoreEntry. The type is fixed to CONTACT, and the text
 * fields may be null; their getters wrap them in Optional.
 */
package to.go.ralmeno.store;

import com.google.common.base.Optional;

import olympus.clients.commons.businessObjects.Jid;

public class SearchStoreContact extends SearchStoreEntry {
    private final String _emailId;
    private final String _normalizedJobTitle;
    private final String _normalizedDepartment;
    private final long _rosterWeight;
    private final boolean _isDeactivated;

    public SearchStoreContact(Jid jid, boolean guest, boolean admin, boolean bot, float frequencyWeight, long lastActivityTimestamp, String name, String normalizedName,
                              String emailId, String jobTitle, String department, long rosterWeight, int lastOpenedFromMagicList, boolean isDeactivated) {
        // Type is fixed to CONTACT here, so callers cannot build a contact entry of any other
        // type.
        super(Type.CONTACT, jid, guest, admin, bot, frequencyWeight, lastActivityTimestamp, name, normalizedName, lastOpenedFromMagicList);

        _emailId = emailId;
        // The jobTitle and department arguments are stored as given, and the normalized getters
        // return them unchanged.
        _normalizedJobTitle = jobTitle;
        _normalizedDepartment = department;
        _rosterWeight = rosterWeight;
        _isDeactivated = isDeactivated;
    }

    /**
     * Copy Constructor
     *
     * @param other the contact to copy
     */
    public SearchStoreContact(SearchStoreContact other) {
        // Reads the private text fields directly rather than through the Optional getters, so a
        // null value is copied as null.
        this(other.getJid(), other.isGuest(), other.isAdmin(), other.isBot(), other.getFrequencyWeight(), other.getLastActivityTimestamp(), other.getName(), other.getNormalizedName(), other._emailId,
                other._normalizedJobTitle, other._normalizedDepartment, other.getRosterWeight(), other.getLastOpenedFromMagicList(), other.isDeactivated());
    }

    public Optional<String> getNormalizedJobTitle() {
        // Absent when the stored value is null, present otherwise; the same holds for the
        // department and email getters.
        return Optional.fromNullable(_normalizedJobTitle);
    }

    public Optional<String> getNormalizedDepartment() {
        return Optional.fromNullable(_normalizedDepartment);
    }

    public Optional<String> getEmailId() {
        return Optional.fromNullable(_emailId);
    }

    public long getRosterWeight() {
        return _rosterWeight;
    }

    public boolean isDeactivated() {
        return _isDeactivated;
    }
}
