/*
 * Plain user data made of name, account id, image URI and version. It is filled by its LoganSquare
 * mapper or by Gson under the same keys. Equality and hashing cover all four fields, so two
 * profiles parsed from identical JSON compare equal and hash alike.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import olympus.clients.zeus.api.ZeusApi;


/**
 * User information.
 */
@JsonObject
public class UserProfile {

    @JsonField(name = "name")
    @SerializedName("name")
    ZeusApi.Name _name;

    @JsonField(name = "accountId")
    @SerializedName("accountId")
    String _accountId;

    @JsonField(name = "imageUri")
    @SerializedName("imageUri")
    String _imageUri;

    /**
     * The version is a primitive int, so it defaults to 0 when absent, and it takes part in both
     * equals and hashCode.
     */
    @JsonField(name = "version")
    @SerializedName("version")
    int _version;

    public UserProfile() {

    }

    @Override
    public String toString() {
        return "UserProfile(" +
                "_name=" + this.getName() +
                ", _accountId=" + this.getAccountId() +
                ", _imageUri=" + this.getImageUri() +
                ", _version=" + this.getVersion() +
                ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserProfile)) return false;
        UserProfile other = (UserProfile) o;
        // Equality also needs the other object's canEqual to accept this one, so a subclass that
        // overrides canEqual cannot compare equal to a plain UserProfile in one direction only.
        if (!other.canEqual((Object) this)) return false;
        // The primitive version is compared first; the three object fields then treat two nulls as
        // equal.
        if (this.getVersion() != other.getVersion()) return false;
        Object this$_name = this.getName();
        Object other$_name = other.getName();
        if (this$_name == null ? other$_name != null : !this$_name.equals(other$_name)) return false;
        Object this$_accountId = this.getAccountId();
        Object other$_accountId = other.getAccountId();
        if (this$_accountId == null ? other$_accountId != null : !this$_accountId.equals(other$_accountId))
            return false;
        Object this$_imageUri = this.getImageUri();
        Object other$_imageUri = other.getImageUri();
        if (this$_imageUri == null ? other$_imageUri != null : !this$_imageUri.equals(other$_imageUri)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof UserProfile;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds the next field, with 43 standing in for a null. For
        // example, version 0 with all fields null gives 1*59+0=59, then 59*59+43=3524, then
        // 207959, then 12269624.
        int result = 1;
        result = result * 59 + this.getVersion();
        final Object $_name = this.getName();
        result = result * 59 + ($_name == null ? 43 : $_name.hashCode());
        final Object $_accountId = this.getAccountId();
        result = result * 59 + ($_accountId == null ? 43 : $_accountId.hashCode());
        final Object $_imageUri = this.getImageUri();
        result = result * 59 + ($_imageUri == null ? 43 : $_imageUri.hashCode());
        return result;
    }

    public ZeusApi.Name getName() {
        return this._name;
    }

    public String getAccountId() {
        return this._accountId;
    }

    public String getImageUri() {
        return this._imageUri;
    }

    public int getVersion() {
        return this._version;
    }
}
