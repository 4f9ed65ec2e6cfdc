/*
 * Fetches a CompleteProfile for a guid on behalf of a token, with isMethodPost reporting false.
 * Both inputs are required up front, and replies 401, 404 and 400 are each mapped to a distinct
 * GetFullProfileError inside a GetFullProfileException; other statuses go to the inherited
 * handler.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;

import olympus.clients.zeus.api.response.CompleteProfile;

public class GetFullProfileRequest extends ZeusRequest<CompleteProfile> {

    private static final String _requestSpecificPath = "getFullProfile";

    public GetFullProfileRequest(String token, String guid) {
        // Token is checked before guid, so when both are empty the exception message names the
        // token.
        if (Strings.isNullOrEmpty(token)) {
            throw new IllegalArgumentException("Token must be a non-empty string. token:" + token);
        }
        if (Strings.isNullOrEmpty(guid)) {
            throw new IllegalArgumentException("Guid must be a non-empty string. guid:" + guid);
        }

        _urlParams.put("token", token);
        _urlParams.put("guid", guid);
    }

    @Override
    protected Throwable httpError(int status, String description) {
        switch (status) {
            case 401:   return new GetFullProfileException(GetFullProfileException.GetFullProfileError.INVALID_TOKEN);
            case 404:   return new GetFullProfileException(GetFullProfileException.GetFullProfileError.INVALID_GUID);
            case 400:   return new GetFullProfileException(GetFullProfileException.GetFullProfileError.BAD_REQUEST);
            default:    return super.httpError(status, description);
        }

    }

    /**
     * Like the domain-attributes exception, this type and its enum are protected, so code outside
     * this package and its subclasses can only catch it as a plain Exception.
     */
    protected static class GetFullProfileException extends Exception {
        private final GetFullProfileError _error;

        public GetFullProfileException(GetFullProfileError err) {
            _error = err;
        }

        public GetFullProfileError getError() {
            return _error;
        }

        protected enum GetFullProfileError {
            INVALID_TOKEN, BAD_REQUEST, INVALID_GUID
        }
    }

    @Override
    protected Class<CompleteProfile> getResponseClass() {
        return CompleteProfile.class;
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
