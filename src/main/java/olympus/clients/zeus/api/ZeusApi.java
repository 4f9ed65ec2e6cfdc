/*
 * Holds the zeus types shared across requests and responses. Here that is Name, a mutable pair of
 * first and last name. Gson maps it through Expose and SerializedName, and LoganSquare maps it
 * through JsonField, both under the keys firstName and lastName. getFullName, equals and hashCode
 * all read the two fields through nullToEmpty, so a missing part behaves like an empty one
 * everywhere.
 */
package olympus.clients.zeus.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Strings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Types shared by the zeus (accounts and profiles) requests and responses.
 */
public final class ZeusApi {

    /**
     * Private and empty, so ZeusApi serves only as a namespace for its nested type.
     */
    private ZeusApi() {
    }

    /**
     * A person's name as zeus keeps it; the last name may be absent.
     */
    @JsonObject
    public static class Name {

        @Expose
        @SerializedName("firstName")
        @JsonField(name = "firstName")
        String _firstName;

        @Expose
        @SerializedName("lastName")
        @JsonField(name = "lastName")
        String _lastName;

        public Name(String firstName, String lastName) {
            _firstName = firstName;
            _lastName = lastName;
        }

        /**
         * For the JSON mapper.
         */
        protected Name() {
        }

        public String getFirstName() {
            return _firstName;
        }

        public void setFirstName(String firstName) {
            _firstName = firstName;
        }

        public String getLastName() {
            return _lastName;
        }

        public void setLastName(String lastName) {
            _lastName = lastName;
        }

        /**
         * First and last name with a space between; either alone when the other is empty.
         */
        public String getFullName() {
            // Both parts are trimmed after null becomes empty, so a part made only of spaces
            // counts as missing. First " Ada " with last null gives "Ada", first null with last
            // "Lovelace" gives "Lovelace", and both set give "Ada Lovelace".
            String first = Strings.nullToEmpty(_firstName).trim();
            String last = Strings.nullToEmpty(_lastName).trim();
            if (first.isEmpty()) {
                return last;
            }
            return last.isEmpty() ? first : first + " " + last;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Name)) {
                return false;
            }
            Name other = (Name) o;
            // Null and "" compare equal here, so Name("Ada", null) equals Name("Ada", ""). Nothing
            // is trimmed, so "Ada " still differs from "Ada".
            return Strings.nullToEmpty(_firstName).equals(Strings.nullToEmpty(other._firstName))
                    && Strings.nullToEmpty(_lastName).equals(Strings.nullToEmpty(other._lastName));
        }

        @Override
        public int hashCode() {
            // Uses the same null-to-empty rule as equals, so names that are equal there also share
            // a hash code; keep the two methods in step when changing either.
            return 31 * Strings.nullToEmpty(_firstName).hashCode() + Strings.nullToEmpty(_lastName).hashCode();
        }

        @Override
        public String toString() {
            return "Name(_firstName=" + _firstName + ", _lastName=" + _lastName + ")";
        }
    }
}
