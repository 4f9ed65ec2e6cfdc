/*
 * Holds one user's membership of one team: ids, URL, domain, display data, admin and file-sharing
 * flags, role, license and preferences. The fields can be filled either by LoganSquare, through
 * the JsonField annotations read by the companion mapper, or by Gson, through SerializedName. Both
 * libraries use the same JSON keys. Readers only get getters; the fields are written only through
 * those mappers.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

import olympus.clients.commons.proteus.ProteusResponse;
import olympus.clients.zeus.api.ZeusApi;

/**
 * Team specific information about user. UserProfile is general info about user.
 */
@JsonObject
public class TeamProfile extends ProteusResponse {

    /**
     * These constants supply the Gson names, while the JsonField annotations repeat the same keys
     * as literals, so renaming a key means changing both.
     */
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_GUID = "guid";
    private static final String KEY_IMAGE_URI = "imageUri";
    private static final String KEY_IS_ADMIN = "isAdmin";
    private static final String KEY_IS_FILE_SHARING_ENABLED = "isFileSharingEnabled";
    private static final String KEY_LICENSE_INFO = "licenseInfo";
    private static final String KEY_NAME = "name";
    private static final String KEY_PROFILE_PREFERENCES = "profilePreferences";
    private static final String KEY_ROLE = "role";
    private static final String KEY_TEAM_NAME = "teamName";
    private static final String KEY_TEAM_PREFERENCES = "teamPreferences";
    private static final String KEY_URL = "teamUrl";
    private static final String KEY_VERSION = "version";

    /**
     * The fields are package-private so the mapper in this package can assign them directly.
     * teamId has no constant and uses the literal in both annotations.
     */
    @JsonField(name = "teamId")
    @SerializedName("teamId")
    long _teamId;

    @JsonField(name = "teamName")
    @SerializedName(KEY_TEAM_NAME)
    String _teamName;

    @JsonField(name = "teamUrl")
    @SerializedName(KEY_URL)
    String _teamUrl;

    @JsonField(name = "domain")
    @SerializedName(KEY_DOMAIN)
    String _domain;

    @JsonField(name = "guid")
    @SerializedName(KEY_GUID)
    String _guid;

    @JsonField(name = "name")
    @SerializedName(KEY_NAME)
    ZeusApi.Name _name;

    /**
     * The version here is a long, while UserProfile keeps its version as an int.
     */
    @JsonField(name = "version")
    @SerializedName(KEY_VERSION)
    long _version;

    @JsonField(name = "imageUri")
    @SerializedName(KEY_IMAGE_URI)
    String _imageUri;

    @JsonField(name = "isAdmin")
    @SerializedName(KEY_IS_ADMIN)
    boolean _isAdmin;

    @JsonField(name = "isFileSharingEnabled")
    @SerializedName(KEY_IS_FILE_SHARING_ENABLED)
    boolean _isFileSharingEnabled;

    /**
     * The typeConverter makes LoganSquare read and write role with Role.RoleEnumConverter rather
     * than treating it as a nested object.
     */
    @JsonField(name = "role", typeConverter = Role.RoleEnumConverter.class)
    @SerializedName(KEY_ROLE)
    Role _role;

    @JsonField(name = "licenseInfo")
    @SerializedName(KEY_LICENSE_INFO)
    LicenseInfo _licenseInfo;

    @JsonField(name = "profilePreferences")
    @SerializedName(KEY_PROFILE_PREFERENCES)
    ProfilePreferences _profilePreferences;

    @JsonField(name = "teamPreferences")
    @SerializedName(KEY_TEAM_PREFERENCES)
    TeamInfo.Preferences _teamPreferences;

    /**
     * The mapper's parse creates an empty instance with this constructor before filling any field,
     * so it must stay public and take no arguments.
     */
    public TeamProfile() {

    }

    /**
     * Unlike every other getter, which returns the raw possibly-null field, this one wraps the
     * field in a Guava Optional. The result is absent when the key was missing or null.
     */
    public Optional<TeamInfo.Preferences> getTeamPreferences() {
        return Optional.fromNullable(this._teamPreferences);
    }

    @Override
    public String toString() {
        // Values are read through the getters, so teamPreferences prints in Optional form, for
        // example Optional.absent() when it is null.
        return "TeamProfile(" +
                "_teamId=" + this.getTeamId() +
                ", _teamName=" + this.getTeamName() +
                ", _teamUrl=" + this.getTeamUrl() +
                ", _domain=" + this.getDomain() +
                ", _guid=" + this.getGuid() +
                ", _name=" + this.getName() +
                ", _version=" + this.getVersion() +
                ", _imageUri=" + this.getImageUri() +
                ", _isAdmin=" + this.isAdmin() +
                ", _isFileSharingEnabled=" + this.isFileSharingEnabled() +
                ", _role=" + this.getRole() +
                ", _licenseInfo=" + this.getLicenseInfo() +
                ", _profilePreferences=" + this.getProfilePreferences() +
                ", _teamPreferences=" + this.getTeamPreferences() +
                ")";
    }

    public long getTeamId() {
        return this._teamId;
    }

    public String getTeamName() {
        return this._teamName;
    }

    public String getTeamUrl() {
        return this._teamUrl;
    }

    public String getDomain() {
        return this._domain;
    }

    public String getGuid() {
        return this._guid;
    }

    public ZeusApi.Name getName() {
        return this._name;
    }

    public long getVersion() {
        return this._version;
    }

    public String getImageUri() {
        return this._imageUri;
    }

    public boolean isAdmin() {
        return this._isAdmin;
    }

    public boolean isFileSharingEnabled() {
        return this._isFileSharingEnabled;
    }

    public Role getRole() {
        return this._role;
    }

    public LicenseInfo getLicenseInfo() {
        return this._licenseInfo;
    }

    public ProfilePreferences getProfilePreferences() {
        return this._profilePreferences;
    }
}
