/*
 * Holds a contact as it was imported, identified by id and version. Its fields are set once in the
 * constructor and have no setters. Contact and MRSContact copy names, avatar, email and phone from
 * it through these getters.
 */
package to.go.zentarel.businessObjects;

public class ImportedContact
{
    private String _id;
    private long _version;
    private String _firstName;
    private String _lastName;
    private String _avatarUrl;
    private String _email;
    private String _phoneNumber;

    public ImportedContact(String id, long version, String firstName, String lastName, String avatarUrl, String email, String phoneNumber) {
        _id = id;
        _version = version;
        _firstName = firstName;
        _lastName = lastName;
        _avatarUrl = avatarUrl;
        _email = email;
        _phoneNumber = phoneNumber;
    }

    public String getId() {
        return _id;
    }

    public long getVersion() {
        return _version;
    }

    /**
     * Trims with no null check, so a null first name throws here, while getFullName maps it to "".
     */
    public String getFirstName() {
        return _firstName.trim();
    }

    /**
     * Same rule as getFirstName: a null last name throws NullPointerException.
     */
    public String getLastName() {
        return _lastName.trim();
    }

    public String getAvatarUrl() {
        return _avatarUrl;
    }

    public String getEmail() {
        return _email;
    }

    /**
     * Null-safe, unlike the name getters. First "Bo" and last null give "Bo".
     */
    public String getFullName() {
        String firstName = _firstName == null ? "" : _firstName.trim();
        String lastName = _lastName == null ? "" : _lastName.trim();
        return String.format("%s %s", firstName, lastName).trim();
    }

    public String getPhoneNumber() {
        return _phoneNumber;
    }

    public String getFullAvatarUrl() {
        // A contact without an avatar has no full avatar either. Without a '/', the whole URL is
        // the file name, as in Contact.
        if (_avatarUrl == null)
            return null;
        // Math.max turns a missing '/' (-1) into 0. For "a/b.png?x", the segment is "/b.png?x",
        // then "/b.png" after the cut, and the result is "a/b.png-full?x".
        String avatarFilename = _avatarUrl.substring(Math.max(_avatarUrl.lastIndexOf('/'), 0));
        int stylePosition = avatarFilename.indexOf('?');
        if (stylePosition != -1)
            avatarFilename = avatarFilename.substring(0, stylePosition);
        return _avatarUrl.replace(avatarFilename, avatarFilename + "-full");
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImportedContact contact = (ImportedContact) o;
        // Only the id is compared, so two versions of the same id are equal. A null id throws here
        // and in hashCode.
        return _id.equals(contact._id);
    }

    @Override
    public int hashCode() {
        return _id.hashCode();
    }

    @Override
    public String toString() {
        // The phone number is not printed.
        return "ImportedContact{" +
                "_id='" + _id + '\'' +
                ", _version=" + _version +
                ", firstName='" + _firstName + '\'' +
                ", _lastName='" + _lastName + '\'' +
                ", _avatarUrl='" + _avatarUrl + '\'' +
                ", _email='" + _email + '\'' +
                '}';
    }
}
