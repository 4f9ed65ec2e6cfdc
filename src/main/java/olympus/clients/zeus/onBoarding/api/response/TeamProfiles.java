/*
 * Gson response model, extending ProteusResponse, that carries a list of TeamProfile entries under
 * the "teamProfiles" JSON key. The getter returns the field as it was deserialized, so it is null
 * when the key is absent.
 */
package olympus.clients.zeus.onBoarding.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import olympus.clients.commons.proteus.ProteusResponse;
import olympus.clients.zeus.api.response.TeamProfile;

public class TeamProfiles extends ProteusResponse {

    public static final String KEY_TEAM_PROFILES = "teamProfiles";
    @SerializedName(KEY_TEAM_PROFILES)
    private List<TeamProfile> _teamProfiles;

    @Override
    public String toString() {
        return "TeamProfiles(_teamProfiles=" + getTeamProfiles() + ")";
    }

    public List<TeamProfile> getTeamProfiles() {
        return _teamProfiles;
    }
}
