/*
 * Base for single-response group requests. It treats a response as failed when the base class
 * does, or when GroupOmsResponse.isErrorResponse flags its JSON payload.
 */
package to.go.pellevio.requests;

import olympus.clients.commons.oms.OMSPayload;
import olympus.clients.commons.oms.OMSRequest;
import olympus.clients.commons.oms.OMSResponse;

import to.go.pellevio.requests.businessObjects.GroupOmsResponse;

public abstract class GroupOmsRequest<Q extends OMSPayload, V> extends OMSRequest<Q, V> {

    public GroupOmsRequest(Class<V> responseClass, String methodName) {
        super(responseClass, methodName);
    }

    @Override
    protected boolean isError(OMSResponse response) {
        // The payload check runs only if the base check has not already reported an error.
        return super.isError(response) || GroupOmsResponse.isErrorResponse(response.getJsonPayload());
    }

}
