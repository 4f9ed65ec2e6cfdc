/*
 * Describes a non-POST call on path getTeamMetaData that reads TeamMetaData for a guid, passing
 * the guid and token as URL parameters without checks. It adds no error mapping of its own, so
 * every status goes to the base class.
 */
package olympus.clients.zeus.api.request;

import olympus.clients.zeus.api.response.TeamMetaData;

public class GetTeamMetaDataRequest extends ZeusRequest<TeamMetaData>
{
    private final static String REQUEST_SPECIFIC_PATH = "getTeamMetaData";

    public GetTeamMetaDataRequest(String guid, String token)
    {
        _urlParams.put("guid", guid);
        _urlParams.put("token", token);
    }

    @Override
    protected Class<TeamMetaData> getResponseClass()
    {
        return TeamMetaData.class;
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
