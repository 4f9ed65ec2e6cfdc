/*
 * Describes a team the user may join: its id, name, url, domain, member count and the list of
 * domains allowed to join. Each field carries a Gson key and a LoganSquare key built from the same
 * constant, so both libraries read the same JSON. The fields stay package-private because the
 * companion mapper assigns them directly.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class CanJoinTeamInfo {
    private static final String KEY_TEAM_ID = "id";
    private static final String KEY_CAN_JOIN_DOMAINS = "canJoinDomains";
    private static final String KEY_TEAM_NAME = "name";
    private static final String KEY_TEAM_URL = "url";
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_MEMBER_COUNT = "memberCount";

    @SerializedName(KEY_TEAM_ID)
    @JsonField(name = KEY_TEAM_ID)
    long _teamId;

    @SerializedName(KEY_TEAM_NAME)
    @JsonField(name = KEY_TEAM_NAME)
    String _teamName;

    @SerializedName(KEY_TEAM_URL)
    @JsonField(name = KEY_TEAM_URL)
    String _teamUrl;

    @SerializedName(KEY_DOMAIN)
    @JsonField(name = KEY_DOMAIN)
    String _domain;

    @SerializedName(KEY_MEMBER_COUNT)
    @JsonField(name = KEY_MEMBER_COUNT)
    int _memberCount;

    /**
     * This is null when the key is missing or its value is not an array, and getCanJoinDomains
     * returns that null unchanged.
     */
    @SerializedName(KEY_CAN_JOIN_DOMAINS)
    @JsonField(name = KEY_CAN_JOIN_DOMAINS)
    List<String> _canJoinDomains;

    public long getTeamId() {
        return _teamId;
    }

    public String getTeamName() {
        return _teamName;
    }

    public String getTeamUrl() {
        return _teamUrl;
    }

    public String getDomain() {
        return _domain;
    }

    public int getMemberCount() {
        return _memberCount;
    }

    public List<String> getCanJoinDomains() {
        return _canJoinDomains;
    }
}
