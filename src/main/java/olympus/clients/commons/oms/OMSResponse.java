package olympus.clients.commons.oms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * OMS Response
 */

@JsonObject
public class OMSResponse {
    /**
     * Only "id" and "type" are mapped from JSON; the payload is set separately through
     * setJsonPayload.
     */
    @JsonField (name = "id")
    String _id;

    @JsonField (name = "type", typeConverter = OMSResponseType.OMSResponseTypeConverter.class)
    OMSResponseType _type;

    /**
     * This is the only part that can be different for every subclass of {@link OMSRequest}. So we keep this out of JSON mapping
     * process and have the response processor deserialize it appropriately.
     */
    String _jsonPayload;

    @Override
    public String toString() {
        return "OMSResponse(" +
            "_id=" + getId() +
            ", _type=" + getType() +
            ", _jsonPayload=" + getJsonPayload() + ")";
    }

    public String getId() {
        return _id;
    }

    public OMSResponseType getType() {
        return _type;
    }

    public String getJsonPayload() {
        return _jsonPayload;
    }

    public void setJsonPayload(String jsonPayload) {
        _jsonPayload = jsonPayload;
    }
}
