/*
 * Links a message to a pseudo channel and the actor behind it. The remote endpoint is either given
 * directly or worked out from a pseudo channel jid and the user's own jid. In the second case
 * getRemoteEndpointJid parses it on the first call and caches it in _remoteEndpointJid, so later
 * calls skip the decoding.
 */
package olympus.clients.messaging.businessObjects.message;

import android.util.Base64;

import com.google.common.base.Strings;

import lombok.Getter;
import lombok.NonNull;
import olympus.clients.commons.businessObjects.Jid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PseudoChannelAttribute {
    /**
     * Matched with startsWith, so any domain beginning with this text is treated as a pseudo
     * channel.
     */
    public static final String PSEUDO_CHANNEL_DOMAIN = "adonis";
    private static final Logger _logger = LoggerFactory.getLogger(PseudoChannelAttribute.class);
    private Jid _pseudoChannelJid;
    private Jid _selfJid;
    Jid _remoteEndpointJid;
    @Getter @NonNull private final Jid _actorJid;

    public PseudoChannelAttribute(@NonNull Jid remoteEndpointJid, @NonNull Jid actorJid) {
        _remoteEndpointJid = remoteEndpointJid;
        _actorJid = actorJid;
    }

    public PseudoChannelAttribute(@NonNull Jid pseudoChannelJid, @NonNull Jid selfJid, @NonNull Jid actorJid) {
        _pseudoChannelJid = pseudoChannelJid;
        _selfJid = selfJid;
        _actorJid = actorJid;
    }

    /**
     * When built with the two-argument constructor, the stored value is returned as is. When built
     * with the three-argument one, the first call parses and caches the result.
     */
    public Jid getRemoteEndpointJid() {
        if(_remoteEndpointJid == null) {
            _remoteEndpointJid = parseRemoteEndpointJid(_pseudoChannelJid ,_selfJid);
        }
        return _remoteEndpointJid;
    }

    // The username of a pseudo channel jid is a Base64 encoded "user1,user2" pair; the remote end is the other user
    public static Jid parseRemoteEndpointJid(@NonNull Jid pseudoChannelJid, @NonNull Jid  selfJid) {
        // When the domain does not have the prefix, the input jid is returned unchanged.
        if(pseudoChannelJid.getDomain().startsWith(PSEUDO_CHANNEL_DOMAIN)){
            // The decoded username must split on commas into exactly two non-empty parts after
            // trimming; any other shape is logged and the pseudo channel jid itself is returned.
            String[] twoPeerJids = decodeToString(pseudoChannelJid.getUsername()).split(",");
            if(twoPeerJids.length == 2){
                String jid1 = twoPeerJids[0].trim();
                String jid2 = twoPeerJids[1].trim();
                if(!Strings.isNullOrEmpty(jid1) && !Strings.isNullOrEmpty(jid2)) {
                    // Only the first part is compared with the user's own name. For example,
                    // "u1,u2" with self u1 gives u2, and with self u3 gives u1, built on self's
                    // domain with no resource.
                    if(selfJid.getUsername().equals(jid1)) {
                        return makeJid(jid2, selfJid.getDomain());
                    }
                    return makeJid(jid1, selfJid.getDomain());
                } else {
                    _logger.error("Invalid pseudochannel jid: {} as it doesn't contain a jid pair", pseudoChannelJid);
                }
            }
            else {
                _logger.error("Invalid pseudochannel jid: {} as it doesn't contain a jid pair", pseudoChannelJid);
            }
        }
        return pseudoChannelJid;
    }

    private static Jid makeJid(String username, String domain) {
        return new Jid(username, domain, null);
    }

    private static String decodeToString(String encodedStr) {
        byte[] decodedBytes = Base64.decode(encodedStr, Base64.DEFAULT);
        return new String(decodedBytes);
    }
}
