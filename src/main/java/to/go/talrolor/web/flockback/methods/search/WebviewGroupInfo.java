/*
 * Channel search hit with string id, name and profile image plus an int member count, bound to the
 * JSON keys in the annotations.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class WebviewGroupInfo {

    @JsonField(name="id")
    String _id;
    @JsonField(name="name")
    String _name;
    /**
     * A primitive, so it defaults to 0 and is never missing from the mapper's output.
     */
    @JsonField(name="memberCount")
    int _memberCount;
    @JsonField(name="profileImage")
    String _profileImage;

    public WebviewGroupInfo() {}

    public WebviewGroupInfo(String id, String name, int memberCount, String profileImage) {
        _id = id;
        _name = name;
        _memberCount = memberCount;
        _profileImage = profileImage;
    }
}
