/*
 * Describes a call on path joinTeam that yields a JoinTeamResponse. Its body carries the joining
 * email, the team URL under the key url, and the invitor. None of the three values is checked, and
 * every error status goes to the base mapping.
 */
package olympus.clients.zeus.api.request;

import com.google.gson.annotations.SerializedName;

import olympus.clients.zeus.api.response.JoinTeamResponse;

public class JoinTeamRequest extends ZeusRequest<JoinTeamResponse>
{
    private final static String REQUEST_SPECIFIC_PATH = "joinTeam";

    @SerializedName("email")
    private final String _email;
    @SerializedName("url")
    private final String _teamUrl;
    @SerializedName("invitor")
    private final String _invitor;

    public JoinTeamRequest(String email, String teamUrl, String invitor)
    {
        _email = email;
        _teamUrl = teamUrl;
        _invitor = invitor;
    }

    @Override
    protected Class<JoinTeamResponse> getResponseClass()
    {
        return JoinTeamResponse.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return REQUEST_SPECIFIC_PATH;
    }
}
