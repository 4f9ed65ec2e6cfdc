/*
 * Wraps one address string. The pattern check is a separate static test, so the constructor
 * accepts any string, null included.
 */
package olympus.clients.commons.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * An email address as typed or received. toString gives the address itself, so it can be joined
 * into request parameters; two ids are equal when their addresses match ignoring case.
 */
@JsonObject
public class EmailId {

    /**
     * Requires a local part, an @, and a domain of dot-separated labels whose last label has at
     * least two letters, so a domain without a dot fails.
     */
    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    @JsonField(name = "email")
    String _email;

    EmailId() {
    }

    public EmailId(String email) {
        _email = email;
    }

    public static boolean isValid(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }

    public String getEmailString() {
        return _email;
    }

    /**
     * The part before the last '@', or the whole address when there is none.
     */
    public String getUsername() {
        // Needs a non-null address; the last @ is the split point, so a local part that contains @
        // stays whole in the username.
        int at = _email.lastIndexOf('@');
        return at < 0 ? _email : _email.substring(0, at);
    }

    /**
     * The part after the last '@', or "" when there is none.
     */
    public String getDomainName() {
        int at = _email.lastIndexOf('@');
        return at < 0 ? "" : _email.substring(at + 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EmailId that = (EmailId) o;
        // Equality ignores case across the whole address, local part included.
        return _email == null ? that._email == null : _email.equalsIgnoreCase(that._email);
    }

    @Override
    public int hashCode() {
        // Hashes the Locale.ROOT lower-case form, so addresses that differ only in ASCII letter
        // case hash alike.
        return _email == null ? 0 : _email.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return _email;
    }
}
