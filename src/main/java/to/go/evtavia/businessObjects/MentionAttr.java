/*
 * Converts mention data between a MentionAttribute and string attributes. Peer mentions and self
 * mentions each become a JSON array string, stored under PEER_MENTIONS or SELF_MENTION. Each array
 * element is an object with the keys MENTIONED_JID, MENTION_TYPE and MENTIONED_NAME. Reading
 * parses those strings back one element at a time and builds either a JID mention or a type
 * mention for each. JSON errors on either side are logged, not thrown, so callers always get a map
 * or an attribute back.
 */
package to.go.evtavia.businessObjects;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute;
import olympus.clients.messaging.businessObjects.message.mention.MentionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public enum MentionAttr {
    PEER_MENTIONS,
    MENTIONED_JID,
    MENTIONED_NAME,
    SELF_MENTION,
    MENTION_TYPE;

    private static Logger _logger = LoggerFactory.getTrimmer(MentionAttr.class, "history");

    /**
     * An absent mention list adds no key. Both arrays are built in one try block, so a
     * JSONException while building the peer array skips the self array too. The map is then
     * returned with whatever was put before the error.
     */
    public static HashMap<String, String> addMentionAttributes(HashMap<String, String> attributes, MentionAttribute mentionAttribute) {
        if (attributes == null) {
            attributes = new HashMap<>(2);
        }

        Optional<List<Mention>> peerMentions = mentionAttribute.getPeerMentions();
        Optional<List<Mention>> selfMentions = mentionAttribute.getSelfMentions();
        try {
            if (peerMentions.isPresent()) {
                JSONArray peerMentionsJSON = getMentionJsonArray(peerMentions.get());
                attributes.put(PEER_MENTIONS.name(), peerMentionsJSON.toString());
            }

            if (selfMentions.isPresent()) {
                JSONArray selfMentionsJSON = getMentionJsonArray(selfMentions.get());
                attributes.put(SELF_MENTION.name(), selfMentionsJSON.toString());
            }
        } catch (JSONException jex) {
            _logger.error("Error while storing in history mentionAttribute:{}", mentionAttribute, jex);
        }
        return attributes;
    }

    /**
     * Keeps the order of the input list; an empty list gives "[]".
     */
    private static JSONArray getMentionJsonArray(List<Mention> mentions) throws JSONException {
        JSONArray mentionJsonArray = new JSONArray();
        for (Mention mention : mentions) {
            mentionJsonArray.put(getJsonMentionObject(mention));
        }
        return mentionJsonArray;
    }

    /**
     * The JID is stored in bare form and only when present, and the type is stored only when
     * present. The name is always put.
     */
    private static JSONObject getJsonMentionObject(Mention mention) throws JSONException {
        JSONObject mentionJsonObject = new JSONObject();
        if (mention.getJid().isPresent()) {
            mentionJsonObject.put(MENTIONED_JID.name(), mention.getJid().get().getBareJid());
        }
        if (mention.getMentionType().isPresent()) {
            mentionJsonObject.put(MENTION_TYPE.name(), mention.getMentionType().get());
        }
        mentionJsonObject.put(MENTIONED_NAME.name(), mention.getName());
        return mentionJsonObject;
    }

    /**
     * Both lists start as null and stay null when their key is missing or empty. A JSONException
     * in the peer list also leaves the self list null, and the attribute is built regardless.
     */
    public static MentionAttribute getMentionAttribute(JSONObject attributes) {
        List<Mention> peerMentionList = null;
        List<Mention> selfMentionList = null;
        try {
            String peerMentionsJSON = getStringValueFromAttributes(attributes, PEER_MENTIONS.name());
            peerMentionList = addToMentionListFromJson(peerMentionsJSON);
            String selfMentionsJSON = getStringValueFromAttributes(attributes, SELF_MENTION.name());
            selfMentionList = addToMentionListFromJson(selfMentionsJSON);
        } catch (JSONException jex) {
            _logger.error("Error while retrieving from history mentionAttribute:{}", attributes, jex);
        }
        return new MentionAttribute(peerMentionList, selfMentionList);
    }

    /**
     * Returns null rather than an empty list for a missing or empty string. So an absent key gives
     * null, while a stored "[]" gives an empty list.
     */
    private static List<Mention> addToMentionListFromJson(String peerMentionsJSON) throws JSONException {
        List<Mention> mentionList = null;
        if (!Strings.isNullOrEmpty(peerMentionsJSON)) {
            JSONArray peerMentions = new JSONArray(peerMentionsJSON);
            mentionList = new ArrayList<>(peerMentions.length());
            JSONObject jsonMention;
            for (int i = 0; i < peerMentions.length(); i++) {
                // Each element is expected to be a JSON object in the shape written by
                // getJsonMentionObject.
                jsonMention = (JSONObject) peerMentions.get(i);
                mentionList.add(getMentionFromJsonObject(jsonMention));
            }
        }
        return mentionList;
    }

    private static Mention getMentionFromJsonObject(JSONObject mentionJson) throws JSONException {
        // opt returns null for a missing key, whereas get below throws JSONException. So the name
        // is required, and the JID and type are optional.
        String mentionedJid = (String) mentionJson.opt(MENTIONED_JID.name());
        String mentionedName = (String) mentionJson.get(MENTIONED_NAME.name());
        String mentionType = (String) mentionJson.opt(MENTION_TYPE.name());
        // With no JID, the mention is rebuilt from its stored type; for example, an element
        // holding only a name and a type gives a type mention.
        if (Strings.isNullOrEmpty(mentionedJid)) {
            MentionType mentionTypeEnum = MentionType.getMentionType(mentionType);
            return new Mention(mentionTypeEnum, mentionedName);
        }
        return new Mention(Jid.getJid(mentionedJid), mentionedName);
    }

    /**
     * Declares JSONException but catches it itself, mapping a missing key to "".
     */
    private static String getStringValueFromAttributes(JSONObject attributes, String key) throws JSONException {
        try {
            return attributes.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
