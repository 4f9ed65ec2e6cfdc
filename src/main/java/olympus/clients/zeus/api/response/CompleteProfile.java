/*
 * Holds the signed-in user's own profile as parsed from zeus. It has the guid, the name and image
 * URI inherited from UserProfile, and arrays of emails and mobiles that each carry a verified
 * flag. The generated mapper writes the package-private fields directly. The array getters turn a
 * missing list into an empty one, and VerifiableMobile's string getters turn null into "".
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;


/**
 * The user's own profile as zeus returns it: name, avatar (both kept in UserProfile), and the
 * emails and mobile numbers on the account with whether each is verified.
 */
@JsonObject
public class CompleteProfile extends UserProfile {

    /**
     * Null when the response has no guid; getGuid passes that null through.
     */
    @SerializedName("guid")
    @JsonField(name = "guid")
    String _guid;

    @SerializedName("emails")
    @JsonField(name = "emails")
    VerifiableEmail[] _verifiableEmails;

    @SerializedName("mobiles")
    @JsonField(name = "mobiles")
    VerifiableMobile[] _verifiableMobiles;

    public CompleteProfile() {
    }

    public String getGuid() {
        return _guid;
    }

    /**
     * Never null: a profile without emails gives an empty array.
     */
    public VerifiableEmail[] getVerifiableEmails() {
        // A new empty array is made on each call while the field is null. Once the field is set,
        // the field itself is returned, so writing into the result changes this profile.
        return _verifiableEmails == null ? new VerifiableEmail[0] : _verifiableEmails;
    }

    /**
     * Never null: a profile without mobiles gives an empty array.
     */
    public VerifiableMobile[] getVerifiableMobiles() {
        return _verifiableMobiles == null ? new VerifiableMobile[0] : _verifiableMobiles;
    }

    @Override
    public String toString() {
        // Leaves out the emails and mobiles arrays, so they never appear in this text.
        return "CompleteProfile(_guid=" + _guid + ", _name=" + _name + ", _imageUri=" + _imageUri + ")";
    }

    /**
     * Has getters only. _emailId stays null and _verified stays false when their keys are missing.
     */
    @JsonObject
    public static class VerifiableEmail {
        @SerializedName("email")
        @JsonField(name = "email")
        String _emailId;

        @SerializedName("verified")
        @JsonField(name = "verified")
        boolean _verified;

        public VerifiableEmail() {
        }

        public String getEmailId() {
            return _emailId;
        }

        public boolean isVerified() {
            return _verified;
        }
    }

    @JsonObject
    public static class VerifiableMobile {
        @SerializedName("countryCode")
        @JsonField(name = "countryCode")
        String _countryCode;

        @SerializedName("number")
        @JsonField(name = "number")
        String _localMobileNumber;

        @SerializedName("verified")
        @JsonField(name = "verified")
        boolean _verified;

        public VerifiableMobile() {
        }

        /**
         * A missing country code reads as "", which keeps getCompletePhoneNumber from ever
         * including the text "null".
         */
        public String getCountryCode() {
            return Strings.nullToEmpty(_countryCode);
        }

        public String getLocalMobileNumber() {
            return Strings.nullToEmpty(_localMobileNumber);
        }

        /**
         * Country code and local number together, e.g. "+919876543210".
         */
        public String getCompletePhoneNumber() {
            // Each part is trimmed, and the two are joined with nothing between them. So " +91"
            // and "98765 43210 " give "+9198765 43210", with the inner space kept. A mobile with
            // neither part gives "".
            return getCountryCode().trim() + getLocalMobileNumber().trim();
        }

        public boolean isVerified() {
            return _verified;
        }
    }
}
