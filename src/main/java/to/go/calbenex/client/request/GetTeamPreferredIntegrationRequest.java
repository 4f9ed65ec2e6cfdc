/*
 * Asks which integration a team prefers. It is a non-POST call to getTeamPreferredApp at tenant
 * version v5.0, with the auth token and team id in the URL, and the reply is parsed into
 * TeamPreferredIntegrationResponse.
 */
package to.go.calbenex.client.request;

import olympus.clients.commons.proteus.ProteusRequest;

import to.go.calbenex.client.response.TeamPreferredIntegrationResponse;

/**
 * Get team preferred integration request
 */
public class GetTeamPreferredIntegrationRequest extends ProteusRequest<TeamPreferredIntegrationResponse> {
    private static final String AUTH_TOKEN_KEY = "token";
    private static final String TEAM_ID_KEY = "teamId";
    private static final String REQUEST_SPECIFIC_PATH = "getTeamPreferredApp";
    private static final String TENANT_VERSION = "v5.0";

    public GetTeamPreferredIntegrationRequest(final String token, final long teamId) {
        _urlParams.put(AUTH_TOKEN_KEY, token);
        // The team id is sent as decimal text, so 1024 becomes "1024"; as a primitive long it can
        // never be null.
        _urlParams.put(TEAM_ID_KEY, String.valueOf(teamId));
    }

    @Override
    protected boolean isMethodPost() {
        return false;
    }

    @Override
    protected Class<TeamPreferredIntegrationResponse> getResponseClass() {
        return TeamPreferredIntegrationResponse.class;
    }

    @Override
    protected String getRequestSpecificPath() {
        return REQUEST_SPECIFIC_PATH;
    }

    @Override
    protected String getTenantVersion() {
        return TENANT_VERSION;
    }
}
