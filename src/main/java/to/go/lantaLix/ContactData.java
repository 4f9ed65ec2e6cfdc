/*
 * Holds a contact's full name, avatar URL, guest flag and deactivated flag. A null contact gives
 * null strings and both flags false.
 */
package to.go.lantaLix;

import to.go.zentarel.businessObjects.Contact;

final class ContactData {
    final String name;
    final String avatar;
    final boolean guest;
    final boolean deactivated;

    static ContactData from(Contact contact) {
        return new ContactData(contact);
    }

    private ContactData(Contact contact) {
        if (contact != null) {
            name = contact.getFullName();
            avatar = contact.getAvatarUrl();
            guest = contact.isGuest();
            deactivated = contact.isDeactivated();
        } else {
            name = null;
            avatar = null;
            guest = false;
            deactivated = false;
        }
    }
}
