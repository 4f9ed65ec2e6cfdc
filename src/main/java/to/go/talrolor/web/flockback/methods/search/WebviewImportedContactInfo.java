/*
 * Imported contact search hit with first name, last name, profile image and email, bound to the
 * JSON keys in the annotations.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;

@JsonObject
public class WebviewImportedContactInfo {

    @JsonField(name="firstName")
    String _firstName;
    @JsonField(name="lastName")
    String _lastName;
    @JsonField(name="profileImage")
    String _profileImage;
    @JsonField(name="email")
    String _email;

    // Public so the LoganSquare mapper can instantiate the class
    public WebviewImportedContactInfo() {}

    /**
     * Names and image are always stored; whether the email is stored depends on the bucket.
     */
    public WebviewImportedContactInfo(String firstName, String lastName, String profileImage, String email, Method.Bucket bucket) {
        _firstName = firstName;
        _lastName = lastName;
        _profileImage = profileImage;

        // The check compares references, so a null bucket also keeps the email; for PUBLIC the
        // field stays null and the mapper omits the email key.
        if (bucket != Method.Bucket.PUBLIC) {
            // Email is withheld from the public bucket
            _email = email;
        }
    }
}
