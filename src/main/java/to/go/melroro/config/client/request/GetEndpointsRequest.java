/*
 * Request on the "getEndpoints" path whose response is read as Endpoints, with an optional emails
 * filter built in the constructor.
 */
package to.go.melroro.config.client.request;

import java.util.List;

import olympus.clients.commons.businessObjects.EmailId;

import org.apache.commons.lang3.StringUtils;

import to.go.melroro.config.client.response.Endpoints;

public class GetEndpointsRequest extends ConnectionConfigParamsRequest<Endpoints> {

    private static final String _requestSpecificPath= "getEndpoints";

    public GetEndpointsRequest(List<EmailId> emails) {
        // An empty list adds no "emails" parameter. Otherwise the ids are joined by each EmailId's
        // toString with commas, so two ids give "a,b". A null list throws NullPointerException
        // here.
        if (!emails.isEmpty()) {
            _urlParams.put("emails", StringUtils.join(emails, ','));
        }
    }

    @Override
    protected Class<Endpoints> getResponseClass() {
        return Endpoints.class;
    }

    @Override
    protected String getRequestSpecificPath() {
        return _requestSpecificPath;
    }
}
