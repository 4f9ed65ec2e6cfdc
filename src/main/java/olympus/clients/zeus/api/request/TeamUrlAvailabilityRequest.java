/*
 * Describes a non-POST call on path urlAvailability that asks whether a team URL is free. It sends
 * the token and the URL as URL parameters and reads a TeamUrlAvailabilityResponse; neither value
 * is checked.
 */
package olympus.clients.zeus.api.request;

import olympus.clients.zeus.api.response.TeamUrlAvailabilityResponse;

public class TeamUrlAvailabilityRequest extends ZeusRequest<TeamUrlAvailabilityResponse>
{
    private final static String REQUEST_SPECIFIC_PATH = "urlAvailability";

    public TeamUrlAvailabilityRequest(String token, String url)
    {
        _urlParams.put("token", token);
        _urlParams.put("url", url);
    }

    @Override
    protected Class<TeamUrlAvailabilityResponse> getResponseClass()
    {
        return TeamUrlAvailabilityResponse.class;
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
