/*
 * Describes a non-POST call on path getTeamProfile that reads a TeamProfile, sending the token and
 * guid as URL parameters with no error mapping of its own.
 */
package olympus.clients.zeus.api.request;

import olympus.clients.zeus.api.response.TeamProfile;

public class GetTeamProfileRequest extends ZeusRequest<TeamProfile>
{
    private final static String REQUEST_SPECIFIC_PATH = "getTeamProfile";

    /**
     * Takes the token first and the guid second, the reverse of the sibling team requests, so
     * callers must match this order.
     */
    public GetTeamProfileRequest(String token, String guid)
    {
        _urlParams.put("token", token);
        _urlParams.put("guid", guid);
    }

    @Override
    protected Class<TeamProfile> getResponseClass()
    {
        return TeamProfile.class;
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
