/*
 * Fetches DomainAttributes for a token, with isMethodPost reporting false. The constructor rejects
 * a missing token up front, and a 401 reply is wrapped in the nested GetDomainAttribtuesException
 * carrying INVALID_TOKEN; other statuses fall through to the inherited handler.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;

import olympus.clients.zeus.api.response.DomainAttributes;

public class GetDomainAttributesRequest extends ZeusRequest<DomainAttributes> {

    private static final String _requestSpecificPath = "getDomainAttributes";

    public GetDomainAttributesRequest(String token) {
        if (Strings.isNullOrEmpty(token)) {
            throw new IllegalArgumentException("Token should be non-empty string. token:" + token);
        }
        _urlParams.put("token", token);
    }

    @Override
    protected Throwable httpError(int status, String description) {
        switch (status) {
            case 401:   return new GetDomainAttribtuesException(GetDomainAttribtuesException.GetDomainAttributesError.INVALID_TOKEN);
            default:    return super.httpError(status, description);
        }
    }

    /**
     * Protected and nested, so only this package and subclasses can name the type; its enum is
     * protected too, so code elsewhere can catch it only as a plain Exception.
     */
    protected static class GetDomainAttribtuesException extends Exception {
        private final GetDomainAttributesError _error;

        public GetDomainAttribtuesException(GetDomainAttributesError err) {
            _error = err;
        }

        public GetDomainAttributesError getError() {
            return _error;
        }

        protected enum GetDomainAttributesError {
            INVALID_TOKEN;
        }
    }

    @Override
    protected Class<DomainAttributes> getResponseClass() {
        return DomainAttributes.class;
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
