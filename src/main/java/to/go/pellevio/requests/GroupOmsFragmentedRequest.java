/*
 * Base for fragmented group requests that adds one error check. A response counts as failed if the
 * base class says so, or if GroupOmsResponse.isErrorResponse flags its JSON payload.
 */
package to.go.pellevio.requests;

import olympus.clients.commons.oms.OMSFragmentedRequest;
import olympus.clients.commons.oms.OMSPayload;
import olympus.clients.commons.oms.OMSResponse;

import to.go.pellevio.requests.businessObjects.GroupOmsResponse;

abstract class GroupOmsFragmentedRequest<Q extends OMSPayload, V> extends OMSFragmentedRequest<Q, V> {

    GroupOmsFragmentedRequest(Class<V> responseClass, String methodName) {
        super(responseClass, methodName);
    }

    @Override
    protected boolean isError(OMSResponse response) {
        // Short-circuits: the payload is inspected only when the base check finds no error.
        return super.isError(response) || GroupOmsResponse.isErrorResponse(response.getJsonPayload());
    }

}
