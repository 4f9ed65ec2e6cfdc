/*
 * Plain mutable holder; both fields start null and are set through the setters or the mapper.
 */
package olympus.clients.commons.oms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of an O_REQUEST envelope: the request id, which the O_RESPONSE repeats, and the jid of the
 * service the request is for. Requests with more arguments extend it.
 */
@JsonObject
public class OMSPayload {

    @JsonField(name = "id")
    String _id;

    @JsonField(name = "to")
    String _to;

    /**
     * Public no-argument constructor, which the JSON mapper needs to create instances.
     */
    public OMSPayload() {
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getTo() {
        return _to;
    }

    public void setTo(String to) {
        _to = to;
    }
}
