/*
 * Holds the email-bearing phone-book contacts gathered for an invite, set once at construction.
 */
package to.go.ralnotia;

import java.util.List;

import lombok.Getter;

@Getter
public class InviteContacts {
    private final List<PhoneBookContactWithEmail> _contactsWithEmail;

    InviteContacts(List<PhoneBookContactWithEmail> contacts) {
        _contactsWithEmail = contacts;
    }
}
