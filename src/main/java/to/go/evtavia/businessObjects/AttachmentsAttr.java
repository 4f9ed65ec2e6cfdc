/*
 * Moves an attachments attribute between a string map and a JSON attribute object. The writer
 * stores a single ATTACHMENTS_JSON entry. The reader tries that entry first and then falls back to
 * the ATTACHMENTS_PACKET entry, so records that carry only the packet form still load. The enum
 * constants serve only as key names, through name().
 */
package to.go.evtavia.businessObjects;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.HashMap;

import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;

import org.json.JSONObject;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public enum AttachmentsAttr {
    ATTACHMENTS_PACKET,
    ATTACHMENTS_JSON;

	private static final Logger _logger = LoggerFactory.getTrimmer(AttachmentsAttr.class, "messaging");

    /**
     * Adds to the given map, or to a new one when the map is null, and returns that same map. When
     * there is neither a stored nor a built JSON string, the map comes back unchanged.
     */
    public static HashMap<String, String> addAttachmentsAttribute(HashMap<String, String> attributes, AttachmentsAttribute attachmentsAttribute) {
        if (attributes == null) {
            attributes = new HashMap<>(1);
        }

        String storedAttachmentsJson = attachmentsAttribute.getStoredAttachmentsJsonString().orNull();

        if (Strings.isNullOrEmpty(storedAttachmentsJson)) {
            Optional<String> attachmentListJson = AttachmentsAttribute.JsonProcessor.getAttachmentListJson(attachmentsAttribute);
            if (attachmentListJson.isPresent()) {
                attributes.put(ATTACHMENTS_JSON.name(), attachmentListJson.get());
            }
        } else {
            // stored attachments json string takes precedence over constructed attachments json string
            attributes.put(ATTACHMENTS_JSON.name(), storedAttachmentsJson);
        }
        return attributes;
    }

    /**
     * optString yields an empty string for a missing key, so each processor may receive "" rather
     * than null.
     */
    public static Optional<AttachmentsAttribute> getAttachmentsAttribute(JSONObject attributes) {
        Optional<AttachmentsAttribute> attachmentsAttribute = AttachmentsAttribute.JsonProcessor.convertToAttachmentsAttribute(
            attributes.optString(ATTACHMENTS_JSON.name()));

        if (! attachmentsAttribute.isPresent()) {
            // fall back to the XMPP packet form
            attachmentsAttribute = AttachmentsAttribute.XMPPProcessor.convertToAttachmentsAttribute(
                attributes.optString(ATTACHMENTS_PACKET.name()));
        }

        return attachmentsAttribute;
    }
}
