/*
 * Value object for a bot with a name, guid, category, app id and avatar URL. The same key
 * constants name the fields for both Gson and LoganSquare, so both use "avatar" for _avatarUrl.
 * The fields are package-private so the generated mapper in this package can set them directly.
 * The protected no-argument constructor serves deserializers.
 */
package to.go.welroro.client.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@JsonObject
@EqualsAndHashCode
@ToString
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class Bot {

    @SerializedName(NAME)
    @JsonField(name = NAME)
    String _name;

    @SerializedName(GUID)
    @JsonField(name = GUID)
    String _guid;

    @SerializedName(CATEGORY)
    @JsonField(name = CATEGORY)
    String _category;

    @SerializedName(APP_ID)
    @JsonField(name = APP_ID)
    String _appId;

    @SerializedName(AVATAR_URL)
    @JsonField(name = AVATAR_URL)
    String _avatarUrl;

    public Bot(String name, String guid, String category, String appId, String avatarUrl) {
        _name = name;
        _guid = guid;
        _category = category;
        _appId = appId;
        _avatarUrl = avatarUrl;
    }

    public String getName() {
        return _name;
    }

    public String getGuid() {
        return _guid;
    }

    public String getCategory() {
        return _category;
    }

    public String getAppId() {
        return _appId;
    }

    public String getAvatarUrl() {
        return _avatarUrl;
    }

    private static final String NAME = "name";
    private static final String GUID = "guid";
    private static final String CATEGORY = "category";
    private static final String APP_ID = "appId";
    /**
     * The JSON key differs from the field name _avatarUrl.
     */
    private static final String AVATAR_URL = "avatar";

}
