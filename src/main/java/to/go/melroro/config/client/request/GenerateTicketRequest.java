/*
 * Request on the "generateTicket" path whose response is read as an RTLSTicket. It adds no URL
 * parameters, and the base class supplies the tenant version and the non-POST method.
 */
package to.go.melroro.config.client.request;

import to.go.melroro.config.client.response.RTLSTicket;

public class GenerateTicketRequest extends ConnectionConfigParamsRequest<RTLSTicket> {

    private static final String _requestSpecificPath= "generateTicket";

    @Override
    protected Class<RTLSTicket> getResponseClass() {
        return RTLSTicket.class;
    }

    @Override
    protected String getRequestSpecificPath() {
        return _requestSpecificPath;
    }
}
