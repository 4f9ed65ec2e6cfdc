/*
 * Turns an incoming JSONObject into a typed stanza for a listener. onIncomingJson first asks the
 * subclass's isValidType. It then re-serializes the object to a string and deserializes it through
 * JsonParser. Only a present result reaches fireStanzaReceived.
 */
package to.talk.droid.json.util;

import com.google.common.base.Optional;

import org.json.JSONObject;

/**
 * JsonFilter which filters by specific stanza type and notifies the Listener if the
 * type is recognized.
 */
public abstract class JsonFilter<T> extends JsonParser<T> implements IJsonFilter {
    public interface Listener<T> {
        void onStanzaReceived(T object);
    }

    private final Listener<T> _listener;

    public JsonFilter(Class<T> tClass) {
        super(tClass);
        // Without a listener, matching stanzas are parsed and then dropped unless
        // fireStanzaReceived is overridden.
        _listener = null;
    }

    public JsonFilter(Listener<T> listener, Class<T> tClass) {
        super(tClass);
        _listener = listener;
    }

    @Override
    public void onIncomingJson(JSONObject jsonObj) {
        if (isValidType(jsonObj)) {
            Optional<T> notification = deserialize(jsonObj.toString());
            if (notification.isPresent()) {
                fireStanzaReceived(notification.get());
            }
        }
    }

    protected abstract boolean isValidType(JSONObject jsonObj);

    protected void fireStanzaReceived(T message) {
        if (_listener != null) {
            _listener.onStanzaReceived(message);
        }
    }
}
