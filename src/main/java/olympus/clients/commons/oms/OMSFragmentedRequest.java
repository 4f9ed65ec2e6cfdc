package olympus.clients.commons.oms;

import com.google.common.base.Optional;

/**
 * A request whose response can have fragments that needs to be processed separately.
 *
 * @param <Q>
 *     The payload of the request.
 * @param <V>
 *     The response that we get after the request has been processed successfully. (Although this can have fragments.)
 */
public abstract class OMSFragmentedRequest<Q extends OMSPayload, V> extends OMSRequest<Q, V> {

    protected OMSFragmentedRequest(Class<V> responseClazz, String method) {
        super(responseClazz, method);
    }

    /**
     * Routes each fragment's raw JSON to the subclass instead of the base no-op, so fragment
     * handling lives in processSubResponse(String).
     */
    @Override
    public void processSubResponse(OMSResponse response) {
        processSubResponse(response.getJsonPayload());
    }

    @Override
    protected Optional<V> processFinalResponse(OMSResponse response) {
        return processSuccessfulResponse(response.getJsonPayload());
    }

    protected abstract void processSubResponse(String jsonPayload);
    protected abstract Optional<V> processSuccessfulResponse(String jsonPayload);
}
