/*
 * Stores the display name and optional icon URL that a message is sent as, and rebuilds them from
 * a JSON object. The name alone decides whether an attribute exists.
 */
package to.go.evtavia.businessObjects;

import com.google.common.base.Strings;

import java.util.HashMap;

import olympus.clients.messaging.businessObjects.message.SendAsAttribute;

import org.json.JSONException;
import org.json.JSONObject;

public enum SendAsAttr {
    SEND_AS_NAME,
    SEND_AS_ICON_URL;

    public static HashMap<String,String> addSendAsAttribute(HashMap<String,String> attributes, SendAsAttribute sendAsAttribute) {
        if(attributes == null) {
            attributes = new HashMap<>(2);
        }

        attributes.put(SendAsAttr.SEND_AS_NAME.name(), sendAsAttribute.getName());
        // An absent icon URL is stored as a null map value.
        attributes.put(SendAsAttr.SEND_AS_ICON_URL.name(), sendAsAttribute.getIconUrl().orNull());

        return attributes;
    }

    public static SendAsAttribute getSendAsAttribute(JSONObject attributes) {
        String sendAsName = getStringValueFromAttributes(attributes, SendAsAttr.SEND_AS_NAME.name());
        String sendAsIconUrl = getStringValueFromAttributes(attributes, SendAsAttr.SEND_AS_ICON_URL.name());

        // Without a name, the record counts as having no send-as data, even if an icon URL is
        // stored.
        if (Strings.isNullOrEmpty(sendAsName)) {
            return null;
        }

        // The icon URL is passed on as read, so a missing one arrives as "".
        return new SendAsAttribute(sendAsName, sendAsIconUrl);
    }

    private static String getStringValueFromAttributes(JSONObject attributes, String key) {
        try {
            return attributes.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
