/*
 * Search hit for the current user, holding id, name and profile image strings bound to the JSON
 * keys in the annotations.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class WebviewMeInfo {

    @JsonField(name="id")
    String _id;
    @JsonField(name="name")
    String _name;
    @JsonField(name = "profileImage")
    String _profileImage;

    public WebviewMeInfo() {}

    public WebviewMeInfo(String id, String name, String profileImage) {
        _id = id;
        _name = name;
        _profileImage = profileImage;
    }
}
