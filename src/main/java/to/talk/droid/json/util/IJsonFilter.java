package to.talk.droid.json.util;

import org.json.JSONObject;

/**
 * Filters incoming JSON objects based on their type and invokes the onStanzaReceived listener with the object.
 */
public interface IJsonFilter {
    /**
     * Implementations decide which objects they accept.
     */
    void onIncomingJson(JSONObject jsonObj);
}
