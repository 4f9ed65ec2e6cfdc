/*
 * Describes a non-POST call on path getUserTeams that lists the TeamProfiles for a token's user.
 * It rejects an empty token up front and turns a 401 into InvalidTokenException.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;

import olympus.clients.zeus.api.exceptions.InvalidTokenException;
import olympus.clients.zeus.onBoarding.api.response.TeamProfiles;

public class GetUserTeams extends ZeusRequest<TeamProfiles>
{
    private final static String REQUEST_SPECIFIC_PATH = "getUserTeams";

    public GetUserTeams(String token)
    {
        // Null and empty tokens both fail here with IllegalArgumentException, before any parameter
        // is set.
        if (Strings.isNullOrEmpty(token))
        {
            throw new IllegalArgumentException("Token should be non-empty string. token:" + token);
        }

        _urlParams.put("token", token);
    }

    @Override
    protected Class<TeamProfiles> getResponseClass()
    {
        return TeamProfiles.class;
    }

    @Override
    protected Throwable httpError(final int code, final String message)
    {
        switch (code)
        {
        // An unauthorized reply means the token was refused; other codes use the base mapping.
        case 401:
            return new InvalidTokenException();
        default:
            return super.httpError(code, message);
        }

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
