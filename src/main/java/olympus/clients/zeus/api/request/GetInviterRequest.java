/*
 * Fetches InviterInfo for a token with isMethodPost reporting false. A null or empty token is
 * rejected at construction; a 401 reply becomes INVALID_TOKEN and a 404 becomes
 * INVITER_INFO_UNAVAILABLE, both wrapped in the public GetInviterException, and other statuses go
 * to the inherited handler.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;

import olympus.clients.zeus.api.response.InviterInfo;

public class GetInviterRequest extends ZeusRequest<InviterInfo> {
    private static final String _requestSpecificPath = "getInviter";

    public GetInviterRequest(String token) {
        if (Strings.isNullOrEmpty(token)) {
            throw new IllegalArgumentException("token should be non-empty string. token:" + token);
        }
        _urlParams.put("token", token);
    }

    @Override
    protected Throwable httpError(int status, String description) {
        switch (status) {
            case 401:   return new GetInviterException(GetInviterException.GetInviterError.INVALID_TOKEN);
            case 404:   return new GetInviterException(GetInviterException.GetInviterError.INVITER_INFO_UNAVAILABLE);
            default:    return super.httpError(status, description);
        }
    }

    /**
     * Public, unlike the profile and domain-attribute exceptions, so code in any package can name
     * it in a catch and branch on getError; for example a 404 reply yields
     * INVITER_INFO_UNAVAILABLE.
     */
    public static class GetInviterException extends Exception {
        private final GetInviterError _error;

        public GetInviterException(GetInviterError error) {
            _error = error;
        }

        public GetInviterError getError() {
            return _error;
        }

        public enum GetInviterError {
            INVALID_TOKEN, INVITER_INFO_UNAVAILABLE
        }
    }

    @Override
    protected Class<InviterInfo> getResponseClass() {
        return InviterInfo.class;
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
