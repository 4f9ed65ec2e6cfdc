/*
 * Stores a notification's text under NOTIFICATION_TEXT and rebuilds the attribute from a JSON
 * object. The text is the only field, and an empty or missing text means no attribute.
 */
package to.go.evtavia.businessObjects;

import com.google.common.base.Strings;

import java.util.HashMap;

import olympus.clients.messaging.businessObjects.message.NotificationAttribute;

import org.json.JSONException;
import org.json.JSONObject;

public enum NotificationAttr {
    NOTIFICATION_TEXT;

    /**
     * Adds to the given map, or to a new one when the map is null, and returns that map.
     */
    public static HashMap<String,String> addNotificationAttribute(HashMap<String,String> attributes, NotificationAttribute notificationAttribute) {
        if (attributes == null) {
            attributes = new HashMap<>(1);
        }
        attributes.put(NotificationAttr.NOTIFICATION_TEXT.name(), notificationAttribute.getNotificationText());
        return attributes;
    }

    public static NotificationAttribute getNotificationAttribute(JSONObject attributes) {
        String notificationText = getStringValueFromAttributes(attributes, NotificationAttr.NOTIFICATION_TEXT.name());
        // A missing key yields "" from the helper below, so it also ends here as null.
        if (Strings.isNullOrEmpty(notificationText)) {
            return null;
        }
        return new NotificationAttribute(notificationText);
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
