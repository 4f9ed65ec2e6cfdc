/*
 * Fetches CanJoinTeams for a token with isMethodPost reporting false, turning a 401 reply into the
 * shared zeus InvalidTokenException and leaving other statuses to the inherited handler.
 */
package olympus.clients.zeus.api.request;

import olympus.clients.zeus.api.exceptions.InvalidTokenException;
import olympus.clients.zeus.api.response.CanJoinTeams;

public class GetCanJoinTeamsRequest extends ZeusRequest<CanJoinTeams> {
    private static final String _requestSpecificPath = "getCanJoinTeams";

    /**
     * The token is stored without a null or empty check, unlike GetInviterRequest and
     * GetFullProfileRequest.
     */
    public GetCanJoinTeamsRequest(String token) {
        _urlParams.put("token", token);
    }

    @Override
    protected Class<CanJoinTeams> getResponseClass() {
        return CanJoinTeams.class;
    }

    @Override
    protected Throwable httpError(int status, String description) {
        switch (status) {
            case 401: return new InvalidTokenException();
            default: return super.httpError(status, description);
        }
    }

    @Override
    protected String getRequestSpecificPath() {
        return _requestSpecificPath;
    }

    @Override
    protected boolean isMethodPost() {
        return false;
    }
}
