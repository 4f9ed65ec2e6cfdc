/*
 * Request that publishes a list of account events plus a property map for the caller whose token
 * it carries, expecting no response body. The token goes into the URL parameters, the events and
 * properties into the JSON fields events and properties, and a 401 reply is turned into the nested
 * InvalidTokenException while other statuses go to the inherited handler.
 */
package olympus.clients.proteus.medusa.request;

import com.google.common.base.Strings;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class PublishAccountEventsRequest extends MedusaRequest<Void> {

    private static final String REQUEST_SPECIFIC_PATH = "publishAccountEvents";
    @SerializedName("properties")
    final Map<String, Object> _properties;
    @SerializedName("events")
    final List<Event> _events;

    public PublishAccountEventsRequest(String token, List<Event> events, Map<String, Object> properties) {
        // Null and empty tokens are rejected before anything is stored; events and properties are
        // kept exactly as given, null included.
        if (Strings.isNullOrEmpty(token)) {
            throw new IllegalArgumentException("Token should be non empty : " + token);
        }

        _urlParams.put("token", token);
        _properties = properties;
        _events = events;
    }

    @Override
    protected Class<Void> getResponseClass() {
        return Void.class;
    }

    @Override
    protected Throwable httpError(int status, String description) {
        switch (status) {
            case 401:   return new InvalidTokenException();
            default:    return super.httpError(status, description);
        }
    }

    @Override
    protected GsonBuilder getRequestJsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        // A fresh builder is made on each call with Event's own adapter registered, so each list
        // element is written through that adapter rather than by Gson's field-by-field default.
        builder.registerTypeAdapter(Event.class, new Event.EventTypeAdapter());
        return builder;
    }

    @Override
    protected String getRequestSpecificPath() {
        return REQUEST_SPECIFIC_PATH;
    }


    public class InvalidTokenException extends Throwable {

    }
}
