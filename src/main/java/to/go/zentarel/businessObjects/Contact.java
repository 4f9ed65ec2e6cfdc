/*
 * Value object for one contact, built only through its constructors, which turn a null avatar URL
 * into an empty string. Every field except the subscription is final, and a new weight gives a new
 * object. Name getters trim on read, and getEmail and getBotDetails wrap nullable values in
 * Optional. Equality and hashing use only the jid, while ordering compares full names.
 */
package to.go.zentarel.businessObjects;

import com.google.common.base.Optional;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.welroro.client.businessObjects.Bot;
import to.talk.mrs.models.CustomField;

//Todo: Needs refactoring with builders. Make all fields final.
public class Contact implements Comparable<Contact>
{
    /**
     * Only "both" counts as subscribed in isSubscribed; "none" and null do not.
     */
    public enum Subscription {
        both, none
    }

    private final String _firstName;
    private final String _lastName;
    private final String _avatarUrl;
    private final Jid _jid;
    private final String _email;
    private final String _phoneNumber;
    /**
     * The only non-final field. It is package-private, so code in this package can change it after
     * construction, and isSubscribed reads it directly.
     */
    Contact.Subscription _subscription;
    private final List<CustomField> _customFields;
    private final boolean _invited;
    private final boolean _guest;
    private final boolean _admin;
    private final boolean _federated;
    private final boolean _isBot;
    private final boolean _deleted;
    private final boolean _isDeactivated;
    private final Bot _botDetails;
    private final long _weight;

    public Contact(String firstName, String lastName, String avatarUrl, Jid jid, String email, String phoneNumber,
                   Contact.Subscription subscription, List<CustomField> customFields, boolean invited, boolean guest,
                   boolean admin, boolean federated, boolean isBot, boolean deleted, boolean isDeactivated, Bot botDetails, long weight) {

        _firstName = firstName;
        _lastName = lastName;
        // Stores "" for a null URL, so getFullAvatarUrl never meets null.
        _avatarUrl = getAvatarUrl(avatarUrl);
        _jid = jid;
        _email = email;
        _phoneNumber = phoneNumber;
        _subscription = subscription;
        _customFields = customFields;
        _invited = invited;
        _guest = guest;
        _admin = admin;
        _federated= federated;
        _isBot = isBot;
        _deleted = deleted;
        _isDeactivated = isDeactivated;
        _botDetails = botDetails;
        _weight = weight;
    }

    /**
     * Takes names, avatar, email and phone from the imported contact. Its name getters trim
     * without a null check, so both names must be non-null. The azure flag is stored as federated.
     */
    public Contact(ImportedContact importedContact, Jid jid, Contact.Subscription subscription,
                   List<CustomField> customFields, boolean invited, boolean guest, boolean admin,
                   boolean azure, boolean isBot, boolean deleted, boolean isDeactivated, Bot botDetails, long weight)
    {
        this(importedContact.getFirstName(), importedContact.getLastName(), importedContact.getAvatarUrl(), jid,
             importedContact.getEmail(), importedContact.getPhoneNumber(), subscription, customFields, invited,
             guest, admin, azure, isBot, deleted, isDeactivated, botDetails, weight);
    }

    /**
     * A private overload sharing the public getter's name. It only turns null into "".
     */
    private String getAvatarUrl(String avatarUrl) {
        return avatarUrl == null ? "" :  avatarUrl;
    }

    public String getAvatarUrl() {
        return _avatarUrl;
    }

    public Jid getJid()
    {
        return _jid;
    }

    public String getPhoneNumber()
    {
        return _phoneNumber;
    }

    public Subscription getSubscription() {
        return _subscription;
    }

    public boolean isInvited() {
        return _invited;
    }

    public boolean isGuest() {
        return _guest;
    }

    public boolean isAdmin() {
        return _admin;
    }

    public boolean isFederated() {
        return _federated;
    }

    public boolean isDeleted() {
        return _deleted;
    }

    public boolean isDeactivated() {
        return _isDeactivated;
    }

    public long getWeight() {
        return _weight;
    }

    public List<CustomField> getCustomFields() {
        return _customFields;
    }

    public boolean isBot() {
        return _isBot;
    }

    public String getFirstName() {
        // Names are stored as given and trimmed on each read. A null name stays null.
        return trimIfNotNull(_firstName);
    }

    public String getLastName() {
        return trimIfNotNull(_lastName);
    }

    private static String trimIfNotNull(String str){
        return str != null ? str.trim() : null;
    }

    public static boolean isSubscribed(Contact contact) {
        if (null == contact)
            return false;
        // A null contact and a null subscription both give false.
        return (Contact.Subscription.both == contact._subscription);
    }

    public Optional<String> getEmail()
    {
        return Optional.fromNullable(_email);
    }

    /**
     * Null parts become "" before joining, so first " Ann " and last null give "Ann ", which trims
     * to "Ann". Both null give "".
     */
    public String getFullName() {
        String firstName = _firstName == null ? "" : _firstName.trim();
        String lastName = _lastName == null ? "" : _lastName.trim();
        return String.format("%s %s", firstName, lastName).trim();
    }

    /**
     * Inserts "-full" after the last path segment and before any query. For example,
     * "h/a/pic.png?s=1" gives the segment "/pic.png", and the result is "h/a/pic.png-full?s=1".
     * With no '/', the whole URL is the segment. String.replace changes every occurrence, and an
     * empty URL gives "-full".
     */
    public String getFullAvatarUrl() {
        String avatarFilename = _avatarUrl;
        int lastSlashLocation = avatarFilename.lastIndexOf('/');
        if (lastSlashLocation != -1)
            avatarFilename = _avatarUrl.substring(lastSlashLocation);
        int stylePosition = avatarFilename.indexOf('?');
        if (stylePosition != -1)
            avatarFilename = avatarFilename.substring(0, stylePosition);
        return _avatarUrl.replace(avatarFilename, avatarFilename + "-full");
    }

    public Contact updateWeightForContact(Long weight) {
        // The result is always a plain Contact, so extra fields of a ContactWithPresence or
        // MRSContact are not carried. A null weight throws NullPointerException on unboxing.
        return new Contact(_firstName, _lastName, _avatarUrl, _jid, _email, _phoneNumber, _subscription, _customFields, _invited, _guest, _admin, _federated, _isBot, _deleted, _isDeactivated, _botDetails, weight);
    }

    public Optional<Bot> getBotDetails() {
        return Optional.fromNullable(_botDetails);
    }

    /**
     * Equality depends only on the jid, and _jid must not be null here. hashCode also uses
     * only the jid.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // The getClass comparison means a Contact and a subclass instance with the same jid are
        // not equal.
        if (o == null || getClass() != o.getClass()) return false;

        Contact contact = (Contact) o;

        return _jid.equals(contact._jid);
    }

    @Override
    public int hashCode()
    {
        return _jid.hashCode();
    }

    @Override
    public int compareTo(Contact another) {
        if (another == null) return 1;
        // A null argument sorts before this contact. Names are compared case-sensitively, so two
        // contacts with different jids but the same full name compare as 0 while not being equal.
        return getFullName().compareTo(another.getFullName());
    }

    /**
     * Same joining as getFullName, for names not yet in a Contact. For example, ("Ann", "Lee")
     * gives "Ann Lee".
     */
    public static String getFullNameFromFirstNameAndLastName(String firstName, String lastName) {
        firstName = firstName == null ? "" : firstName.trim();
        lastName = lastName == null ? "" : lastName.trim();
        return String.format("%s %s", firstName, lastName).trim();
    }

    @Override
    public String toString() {
        // Uses the getters, so names appear trimmed, and email and bot details appear as Optional
        // values.
        return "Contact(_firstName=" + this.getFirstName() + ", _lastName=" + this.getLastName() + ", _avatarUrl=" + this.getAvatarUrl() +
                ", _jid=" + this.getJid() + ", _email=" + this.getEmail() + ", _phoneNumber=" + this.getPhoneNumber() + ", _subscription=" +
                this.getSubscription() + ", _invited=" + this.isInvited() + ", _guest=" + this.isGuest() + ", _admin=" + this.isAdmin() +
                ", _federated=" + this.isFederated() + ", _deleted=" + this.isDeleted() + ", _isDeactivated=" + this.isDeactivated() +
                ", _weight=" + this.getWeight() + ", _customFields=" + this.getCustomFields() + ", _isBot=" + this.isBot() +
                ", _botDetails=" + this.getBotDetails() + ")";
    }

}
