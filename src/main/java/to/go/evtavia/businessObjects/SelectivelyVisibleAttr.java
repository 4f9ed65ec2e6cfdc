/*
 * Marks a message as selectively visible by storing the flag "true", and reads the flag back as a
 * boolean.
 */
package to.go.evtavia.businessObjects;

import java.util.HashMap;

import org.json.JSONObject;

public enum SelectivelyVisibleAttr {
    SELECTIVELY_VISIBLE;

    public static HashMap<String,String> addSelectivelyVisible(HashMap<String,String> attributes) {
        if(attributes == null) {
            attributes = new HashMap<String, String>(1);
        }
        // Only the true value is ever written; messages without the mark simply lack the key.
        attributes.put(SelectivelyVisibleAttr.SELECTIVELY_VISIBLE.name(), String.valueOf(true));
        return attributes;
    }

    public static boolean isSelectivelyVisible(JSONObject attributesJson) {
        String selectivelyVisible = attributesJson.optString(SelectivelyVisibleAttr.SELECTIVELY_VISIBLE.name(), "");
        // parseBoolean gives false for "", so a missing key reads as not visible.
        return Boolean.parseBoolean(selectivelyVisible);
    }
}
