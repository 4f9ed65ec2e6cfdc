/*
 * Serializes a group change (version, acting JID, optional profile and config, member list) into
 * string attributes, and rebuilds the change from a JSON attribute object. Profile, config and
 * member list are stored as nested JSON strings produced by JsonParser and are parsed back into
 * the same class types. The version entry acts as a marker: when it is missing, the reader returns
 * null instead of an attribute.
 */
package to.go.evtavia.businessObjects;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.group.GroupChangeAttribute;
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupProfile;
import to.talk.droid.json.util.JsonParser;

public enum GroupChangeAttr {
    GROUP_VERSION,
    ACTOR_JID,
    GROUP_PROFILE,
    GROUP_CONFIG,
    MEMBER_LIST;

    /**
     * The version and the actor are always written; the actor is kept as its full JID.
     */
    public static HashMap<String, String> addGroupChangeAttributes(HashMap<String, String> attributes, GroupChangeAttribute groupChangeAttribute) {
        if (attributes == null) {
            attributes = new HashMap<>(6);
        }

        attributes.put(GROUP_VERSION.name(), String.valueOf(groupChangeAttribute.getGroupVersion()));
        attributes.put(ACTOR_JID.name(), groupChangeAttribute.getActorJid().getFullJid());

        // Profile and config keys are added only when present, so a reader may find them missing
        // and get "" for them.
        if (groupChangeAttribute.getGroupProfile().isPresent()) {
            String groupProfileJson = JsonParser.serialize(groupChangeAttribute.getGroupProfile().get()).orNull();
            attributes.put(GROUP_PROFILE.name(), groupProfileJson);
        }

        if (groupChangeAttribute.getGroupConfig().isPresent()) {
            String groupConfigJson = JsonParser.serialize(groupChangeAttribute.getGroupConfig().get()).orNull();
            attributes.put(GROUP_CONFIG.name(), groupConfigJson);
        }

        // The member list is always written. If serialization yields nothing, orNull puts a null
        // value under MEMBER_LIST.
        String memberListJson = JsonParser.serialize(groupChangeAttribute.getGroupMemberInfoList()).orNull();
        attributes.put(MEMBER_LIST.name(), memberListJson);

        return attributes;
    }

    public static GroupChangeAttribute getGroupChangeAttribute(JSONObject attributes) {
        String groupVersionStr = getStringValueFromAttributes(attributes, GROUP_VERSION.name());
        // An empty or absent version counts as "no group change recorded", and the caller receives
        // null.
        if (Strings.isNullOrEmpty(groupVersionStr)) {
            return null;
        }

        // The version was written with String.valueOf, so "42", for example, parses back to 42L.
        long groupVersion = Long.parseLong(groupVersionStr);
        String groupProfileJson = getStringValueFromAttributes(attributes, GROUP_PROFILE.name());
        String groupConfigJson = getStringValueFromAttributes(attributes, GROUP_CONFIG.name());
        String memberListJson = getStringValueFromAttributes(attributes, MEMBER_LIST.name());
        Jid actorJid = Jid.getJid(getStringValueFromAttributes(attributes, ACTOR_JID.name()));

        // For an absent profile or config, an empty string is handed to the deserializer. Its
        // absent result reaches the constructor as null through orNull.
        Optional<GroupProfile> groupProfileOptional = JsonParser.deserialize(groupProfileJson, GroupProfile.class);
        Optional<GroupConfig> groupConfigOptional = JsonParser.deserialize(groupConfigJson, GroupConfig.class);

        JsonParser<GroupUpdateNotificationMessage.GroupMemberInfo> jsonParser = new JsonParser<>(GroupUpdateNotificationMessage.GroupMemberInfo.class);
        // A list that cannot be parsed falls back to an empty list, so the rebuilt attribute never
        // gets a null member list.
        List<GroupUpdateNotificationMessage.GroupMemberInfo> memberInfos = jsonParser.deserializeList(memberListJson).or(Collections.<GroupUpdateNotificationMessage.GroupMemberInfo>emptyList());

        return new GroupChangeAttribute(groupVersion, actorJid, groupProfileOptional.orNull(), groupConfigOptional.orNull(), memberInfos);
    }

    /**
     * Turns the JSONException for a missing key into "", which the callers above test for
     * emptiness.
     */
    private static String getStringValueFromAttributes(JSONObject attributes, String key) {
        try {
            return attributes.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
