/*
 * An analytics event made of a name, a creation time in epoch milliseconds and an ordered map of
 * custom properties. Properties are added with calls that can be chained. Event$$JsonObjectMapper
 * writes the event with LoganSquare, and EventTypeAdapter writes it with Gson in a request body;
 * both use the same three keys.
 */
package olympus.clients.proteus.medusa.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An account analytics event published to medusa over proteus: a name, the time it happened and
 * custom properties. Sent as {"name": ..., "timestamp": ..., "properties": {...}}.
 */
@com.bluelinelabs.logansquare.annotation.JsonObject
public class Event {

    /**
     * These keys are shared with Event$$JsonObjectMapper in this package, so changing them changes
     * the JSON both ways.
     */
    static final String KEY_NAME = "name";
    static final String KEY_TIMESTAMP = "timestamp";
    static final String KEY_PROPERTIES = "properties";

    String _name;
    /**
     * Set from System.currentTimeMillis when an event is built by name. Through the mapper's
     * constructor it stays 0 until a timestamp is parsed.
     */
    long _timestamp;
    /**
     * LinkedHashMap keeps insertion order, so properties are written in the order they were added.
     * Adding an existing key again replaces its value but keeps its first position.
     */
    final Map<String, Object> _properties = new LinkedHashMap<>();

    public Event(String name) {
        _name = name;
        _timestamp = System.currentTimeMillis();
    }

    /**
     * For the JSON mapper.
     */
    protected Event() {
    }

    public Event addCustomProperty(String key, Object value) {
        // A null value is stored as is, and the JSON mapper writes it as null.
        _properties.put(key, value);
        return this;
    }

    public Event addCustomProperties(Map<String, ?> properties) {
        // A null map is ignored. Existing keys are overwritten by the incoming values.
        if (properties != null) {
            _properties.putAll(properties);
        }
        return this;
    }

    public String getName() {
        return _name;
    }

    public long getTimestamp() {
        return _timestamp;
    }

    public Map<String, Object> getProperties() {
        // This returns the live map, so changes made through it are sent with the event.
        return _properties;
    }

    @Override
    public String toString() {
        return "Event{_name=" + _name + ", _timestamp=" + _timestamp + ", _properties=" + _properties + "}";
    }

    /**
     * Writes an event in the request body.
     */
    public static class EventTypeAdapter implements JsonSerializer<Event> {
        @Override
        public JsonElement serialize(Event event, Type typeOfSrc, JsonSerializationContext context) {
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.addProperty(KEY_NAME, event._name);
            json.addProperty(KEY_TIMESTAMP, event._timestamp);
            // Property values are serialized by the Gson context, so each value's JSON form
            // follows Gson's rules for its class.
            json.add(KEY_PROPERTIES, context.serialize(event._properties));
            return json;
        }
    }
}
