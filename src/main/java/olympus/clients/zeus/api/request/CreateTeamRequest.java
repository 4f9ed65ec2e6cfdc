/*
 * Describes a createTeam call that sends the team name, url and three optional descriptors as JSON
 * and the caller's token as a URL parameter, expecting a TeamProfile back. A 401 or 409 reply
 * becomes a CreateTeamException whose CreateTeamError tells the two cases apart through getError;
 * other statuses go to the inherited handler.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import olympus.clients.zeus.api.response.TeamProfile;

public class CreateTeamRequest extends ZeusRequest<TeamProfile> {
    private static final String REQUEST_SPECIFIC_PATH = "createTeam";

    @SerializedName("name")
    private final String _teamName;

    @SerializedName("url")
    private final String _teamUrl;

    @SerializedName("teamPurpose")
    private final String _teamPurpose;

    @SerializedName("teamSize")
    private final String _teamSize;

    @SerializedName("industry")
    private final String _industry;

    public CreateTeamRequest(String token, String teamName, String teamUrl, String teamPurpose, String teamSize, String industry) {
        _teamName = teamName;
        _teamUrl = teamUrl;
        // Empty optional descriptors are stored as null: a teamSize of "" becomes null while "10"
        // stays "10". Name, url and token are kept as given, even when empty.
        _teamPurpose =  Strings.emptyToNull(teamPurpose);
        _teamSize = Strings.emptyToNull(teamSize);
        _industry = Strings.emptyToNull(industry);
        _urlParams.put("token", token);
    }

    @Override
    protected Throwable httpError(int status, String description) {
        switch (status) {
            case 401: return new CreateTeamException(CreateTeamException.CreateTeamError.INVALID_TOKEN);
            case 409: return new CreateTeamException(CreateTeamException.CreateTeamError.URL_ALREADY_USED);
            default: return super.httpError(status, description);
        }
    }

    @Override
    protected Class<TeamProfile> getResponseClass() {
        return TeamProfile.class;
    }

    @Override
    protected String getRequestSpecificPath() {
        return REQUEST_SPECIFIC_PATH;
    }

    /**
     * Checked exception whose only state is the CreateTeamError passed to its constructor; it sets
     * no message text.
     */
    public static class CreateTeamException extends Exception {
        private final CreateTeamError _error;

        public CreateTeamException(CreateTeamError err) {
            _error = err;
        }

        public CreateTeamError getError() {
            return _error;
        }

        public enum CreateTeamError {
            INVALID_TOKEN, URL_ALREADY_USED;
        }
    }
}
