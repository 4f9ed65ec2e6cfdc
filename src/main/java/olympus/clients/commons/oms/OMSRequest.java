package olympus.clients.commons.oms;

import com.google.common.base.Optional;

import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.Request;

import to.talk.droid.json.util.JsonParser;

/**
 * OMS request.
 *
 * The type of the final response object is V. So serialized payload string from the response is converted to this object.
 */
public abstract class OMSRequest<Q extends OMSPayload, V> extends Request<Q, OMSResponse, V> {

    /**
     * Parser used to create a POJO of final response received for this request.
     */
    protected final JsonParser<V> _responseParser;

    private final String _method;

    protected OMSRequest(Class<V> responseClazz, String method) {
        super(DoorEnvelopeType.O_REQUEST);
        _responseParser = new JsonParser<V>(responseClazz);
        _method = method;
    }

    @Override
    public Q getRequestStanza() {
        // The payload is fetched fresh and stamped with this request's id, so replies can be
        // matched back to it; "to" is set only when one is given.
        Q payload = getPayload();
        payload.setId(_id);
        if (getTo() != null) {
            payload.setTo(getTo());
        }
        return payload;
    }

    protected abstract Q getPayload();

    public String getMethod() {
        return _method;
    }

    @Override
    protected Optional<V> processFinalResponse(OMSResponse response) {
        return _responseParser.deserialize(response.getJsonPayload());
    }

    @Override
    public void processSubResponse(OMSResponse response) {
        // By default, we won't do anything when a partial response is received.
    }

    @Override
    public boolean isSubResponse(OMSResponse response) {
        return OMSResponseType.FRAGMENT.equals(response.getType());
    }

    @Override
    protected boolean isError(OMSResponse response) {
        return OMSResponseType.ERROR.equals(response.getType());
    }
}
