/*
 * Describes a non-POST call on path getTeamInfo that reads TeamInfo for a guid, with the caller's
 * token as a URL parameter. Neither value is checked here, and errors use the base mapping.
 */
package olympus.clients.zeus.api.request;

import olympus.clients.zeus.api.response.TeamInfo;

public class GetTeamInfoRequest extends ZeusRequest<TeamInfo>
{
    private final static String REQUEST_SPECIFIC_PATH = "getTeamInfo";

    public GetTeamInfoRequest(String guid, String token)
    {
        _urlParams.put("guid", guid);
        _urlParams.put("token", token);
    }

    @Override
    protected Class<TeamInfo> getResponseClass()
    {
        return TeamInfo.class;
    }

    @Override
    protected String getRequestSpecificPath()
    {
        return REQUEST_SPECIFIC_PATH;
    }

    @Override
    protected boolean isMethodPost()
    {
        return false;
    }

}
