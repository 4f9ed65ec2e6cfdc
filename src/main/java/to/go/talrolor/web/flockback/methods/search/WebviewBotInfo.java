/*
 * Bot search hit holding id, name, profile image and app id as strings, each bound to the JSON key
 * in its annotation.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class WebviewBotInfo {

    /**
     * Package-private so the mapper in this package reads and writes these fields directly.
     */
    @JsonField(name="id")
    String _id;
    @JsonField(name="name")
    String _name;
    @JsonField(name = "profileImage")
    String _profileImage;
    @JsonField(name="appId")
    String _appId;

    public WebviewBotInfo() {}

    public WebviewBotInfo(String id, String name, String profileImage, String appId) {
        _id = id;
        _name = name;
        _profileImage = profileImage;
        _appId = appId;
    }
}
