/*
 * Saves the remote endpoint JID and the acting JID of a pseudo-channel as bare JID strings and
 * reads them back. Both must be present when reading; otherwise no attribute is built.
 */
package to.go.evtavia.businessObjects;

import com.google.common.base.Strings;

import java.util.HashMap;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.PseudoChannelAttribute;

import org.json.JSONObject;

public enum PseudoChannelAttr {
    REMOTE_ENDPOINT_JID,
    ACTOR_JID;

    public static HashMap<String,String> addPseudoChannelAttribute(HashMap<String,String> attributes, PseudoChannelAttribute channelAttribute) {
        if (attributes == null) {
            attributes = new HashMap<>(2);
        }
        // Only the bare form is kept, so any resource part of either JID is not restored on read.
        attributes.put(PseudoChannelAttr.REMOTE_ENDPOINT_JID.name(), channelAttribute.getRemoteEndpointJid().getBareJid());
        attributes.put(PseudoChannelAttr.ACTOR_JID.name(), channelAttribute.getActorJid().getBareJid());

        return attributes;
    }

    public static PseudoChannelAttribute getPseudoChannelAttribute(JSONObject attributes) {
        String remoteEndpointJid = attributes.optString(REMOTE_ENDPOINT_JID.name(), "");
        String actorJid = attributes.optString(ACTOR_JID.name(), "");
        // If either value is missing, the result is null rather than an attribute with a single
        // JID.
        if(Strings.isNullOrEmpty(remoteEndpointJid) || Strings.isNullOrEmpty(actorJid)) {
            return null;
        }

        return new PseudoChannelAttribute(Jid.getJid(remoteEndpointJid), Jid.getJid(actorJid));
    }
}
