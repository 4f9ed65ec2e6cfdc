/*
 * Stores the text of a WelriRa attribute under WELRIRA_TEXT and rebuilds the attribute from a JSON
 * object. The text is the only field, and an empty or missing text means no attribute.
 */
package to.go.evtavia.businessObjects;

import com.google.common.base.Strings;

import java.util.HashMap;

import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;

import org.json.JSONException;
import org.json.JSONObject;

public enum WelriRaAttr {
    WELRIRA_TEXT;

    public static HashMap<String,String> addWelriRaAttribute(HashMap<String,String> attributes, WelriRaAttribute welriRaAttribute) {
        if (attributes == null) {
            attributes = new HashMap<>(1);
        }

        attributes.put(WelriRaAttr.WELRIRA_TEXT.name(), welriRaAttribute.getWelriRaText());
        return attributes;
    }

    public static WelriRaAttribute getWelriRaAttribute(JSONObject attributes) {
        String welriRaText = getStringValueFromAttributes(attributes, WelriRaAttr.WELRIRA_TEXT.name());

        // A missing key reaches here as "" from the helper, so it also yields null.
        if (Strings.isNullOrEmpty(welriRaText)) {
            return null;
        }

        return new WelriRaAttribute(welriRaText);
    }

    /**
     * Maps the JSONException for a missing key to "".
     */
    private static String getStringValueFromAttributes(JSONObject attributes, String key) {
        try {
            return attributes.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
