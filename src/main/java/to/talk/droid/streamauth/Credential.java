/*
 * Pairs a Jid with its authentication string and rejects a null Jid or null or empty auth data at
 * construction; both values are final, so a built Credential keeps them unchanged.
 */
package to.talk.droid.streamauth;

import com.google.common.base.Strings;

import olympus.clients.commons.businessObjects.Jid;

public class Credential implements Cloneable {

    private final Jid _jid;
    private final String _authData;

    public Credential(Jid jid, String authData) {
        if (jid == null) {
            throw new IllegalArgumentException("jid is null.");
        }
        if (Strings.isNullOrEmpty(authData)) {
            throw new IllegalArgumentException("auth data cannot be empty");
        }

        _jid = jid;
        _authData = authData;
    }

    public String getAuthString() {
        return _authData;
    }

    public String getBareJid() {
        return _jid.getBareJid();
    }

}
