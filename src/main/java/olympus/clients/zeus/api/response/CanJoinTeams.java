/*
 * Wraps the list of joinable teams that Gson reads from the "teams" key; getCanJoinTeams returns
 * null when that key is missing.
 */
package olympus.clients.zeus.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class CanJoinTeams {
    private static final String KEY_CAN_JOIN_TEAMS = "teams";

    @SerializedName(KEY_CAN_JOIN_TEAMS)
    private List<CanJoinTeamInfo> _canJoinTeams;

    public List<CanJoinTeamInfo> getCanJoinTeams() {
        return _canJoinTeams;
    }
}
