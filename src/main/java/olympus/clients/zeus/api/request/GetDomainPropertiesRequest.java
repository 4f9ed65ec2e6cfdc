/*
 * Looks up DomainProperties by domain name rather than by token, with isMethodPost reporting false
 * and status errors left entirely to the inherited httpError.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;

import olympus.clients.zeus.api.response.DomainProperties;

public class GetDomainPropertiesRequest extends ZeusRequest<DomainProperties> {

    private static final String _requestSpecificPath = "getDomainProperties";

    public GetDomainPropertiesRequest(String domain) {
        // A null or empty domain fails with IllegalArgumentException before it reaches the URL
        // parameters.
        if (Strings.isNullOrEmpty(domain)) {
            throw new IllegalArgumentException("domain should be non-empty string. domain:" + domain);
        }
        _urlParams.put("domain", domain);
    }

    @Override
    protected Class<DomainProperties> getResponseClass() {
        return DomainProperties.class;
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
