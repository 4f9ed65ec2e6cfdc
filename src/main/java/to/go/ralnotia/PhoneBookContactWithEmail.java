/*
 * Extends PhoneBookContact with an email and an optional last-updated time. Equality and hashing
 * follow the email, ignoring case, while ordering follows the time or the id.
 */
package to.go.ralnotia;

import com.google.common.base.Optional;

import lombok.Getter;
import lombok.ToString;

import net.jcip.annotations.ThreadSafe;

@ToString(callSuper = true)
@Getter
@ThreadSafe
public class PhoneBookContactWithEmail extends PhoneBookContact implements Comparable<PhoneBookContactWithEmail> {
    private final String _email;
    private final Long _lastUpdatedTimeStamp;

    PhoneBookContactWithEmail(long id, String name, String email, Long lastUpdatedTimeStamp) {
        super(id, name);
        _email = email;
        _lastUpdatedTimeStamp = lastUpdatedTimeStamp;
    }

    public Optional<Long> getLastUpdatedTimestamp() {
        return Optional.fromNullable(_lastUpdatedTimeStamp);
    }

    @Override
    public int compareTo(PhoneBookContactWithEmail otherContact) {
        // Timestamps are compared only when both sides have one; if either is missing, the ids
        // decide, so timestamps 5 and absent fall back to comparing ids.
        if (getLastUpdatedTimestamp().isPresent() && otherContact.getLastUpdatedTimestamp().isPresent()) {
            return getLastUpdatedTimestamp().get().compareTo(otherContact.getLastUpdatedTimestamp().get());
        } else {
            return Long.compare(getId(), otherContact.getId());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PhoneBookContactWithEmail) {
            PhoneBookContactWithEmail otherContact = (PhoneBookContactWithEmail)obj;
            return otherContact.getEmail().equalsIgnoreCase(_email);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (_email == null) {
            return 0;
        }
        int hash = 0;
        for (int i = 0; i < _email.length(); i++) {
            // Folds each character through upper and then lower case, as equalsIgnoreCase compares
            // them, so "A@x" and "a@x" get the same hash and equal contacts stay equal as map
            // keys.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(_email.charAt(i)));
        }
        return hash;
    }
}
