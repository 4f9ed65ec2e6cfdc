/*
 * Builds an event's parameter map in insertion order. The public constructor puts the name and the
 * current time first, and the add methods append or overwrite entries and return the event for
 * chaining. equals and hashCode compare the whole map.
 */
package olympus.clients.medusa.events;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event sent to medusa over the stream: its parameters are the event name, the time
 * it happened and any custom properties, each sent as one child of the event stanza.
 */
@JsonObject
public class MedusaEvent {

    public static final String KEY_EVENT_NAME = "name";
    public static final String KEY_TIMESTAMP = "timestamp";

    /**
     * Insertion ordered, so the stanza lists name and time first.
     */
    final Map<String, Object> _parameters = new LinkedHashMap<>();

    public MedusaEvent(String eventName) {
        _parameters.put(KEY_EVENT_NAME, eventName);
        // Epoch milliseconds at construction, stored as a Long.
        _parameters.put(KEY_TIMESTAMP, System.currentTimeMillis());
    }

    /**
     * For the JSON mapper, which fills the parameters.
     */
    protected MedusaEvent() {
    }

    public MedusaEvent addCustomProperty(String key, Object value) {
        // An existing key, name or timestamp included, is overwritten in place and keeps its first
        // position.
        _parameters.put(key, value);
        return this;
    }

    public MedusaEvent addCustomProperties(Map<String, ?> properties) {
        if (properties != null) {
            _parameters.putAll(properties);
        }
        return this;
    }

    public Map<String, Object> getParameters() {
        return _parameters;
    }

    public String getName() {
        // Gives the string "null" when no name is present, as after parsing JSON without one.
        return String.valueOf(_parameters.get(KEY_EVENT_NAME));
    }

    @Override
    public boolean equals(Object o) {
        // The timestamp is in the map, so two events with the same name and properties made at
        // different milliseconds are unequal.
        return o instanceof MedusaEvent && _parameters.equals(((MedusaEvent) o)._parameters);
    }

    @Override
    public int hashCode() {
        return _parameters.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + _parameters;
    }
}
