/*
 * Writes the sender name, sender JID and group name of a group message as string attributes keyed
 * by the enum constant names, and reads them back. Missing values become empty strings in both
 * directions, so a round trip never produces nulls.
 */
package to.go.evtavia.businessObjects;

import java.util.HashMap;

import olympus.clients.messaging.businessObjects.group.GroupAttribute;

import org.json.JSONException;
import org.json.JSONObject;

public enum GroupAttr {
    SENDER_NAME,
    SENDER_JID,
    GROUP_NAME;

    /**
     * Null inputs are stored as "", so the returned map always has all three keys.
     */
    public static HashMap<String,String> getGroupAttrMap(String senderName, String senderJid, String groupName) {
        HashMap<String,String> attributes = new HashMap<>(3);
        attributes.put(GroupAttr.SENDER_NAME.name(), senderName==null ? "" : senderName);
        attributes.put(GroupAttr.SENDER_JID.name(), senderJid==null ? "" : senderJid);
        attributes.put(GroupAttr.GROUP_NAME.name(), groupName==null ? "" : groupName);
        return attributes;
    }

    public static GroupAttribute getGroupAttribute(JSONObject attributes) {
        String senderName = getStringValueFromAttributes(attributes, GroupAttr.SENDER_NAME.name());
        String senderJid = getStringValueFromAttributes(attributes, GroupAttr.SENDER_JID.name());
        String groupName = getStringValueFromAttributes(attributes, GroupAttr.GROUP_NAME.name());

        // The constructor takes the JID first, then the group name, then the sender name, which is
        // not the order in which the values are read above.
        return new GroupAttribute(senderJid, groupName, senderName);
    }

    /**
     * A missing key makes getString throw JSONException, which becomes "" here.
     */
    private static String getStringValueFromAttributes(JSONObject attributes, String key) {
        try {
            return attributes.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
