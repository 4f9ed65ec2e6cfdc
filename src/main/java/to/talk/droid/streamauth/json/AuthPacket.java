/*
 * Plain value class that the login step builds from a credential and stream details, and that the
 * generated mapper turns into JSON.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.talk.droid.streamauth.Credential;

/**
 * Payload of the door START envelope: who opens the stream, with which token, for which stream
 * id, domain, app version and session group. The token goes under "authData", the key JsonScrubber
 * hides in logs.
 */
@JsonObject
public class AuthPacket {

    @JsonField(name = "jid")
    String _jid;
    @JsonField(name = "authData")
    String _authData;
    @JsonField(name = "streamId")
    String _streamId;
    @JsonField(name = "appDomain")
    String _appDomain;
    @JsonField(name = "appVersion")
    String _appVersion;
    @JsonField(name = "sessionGroupId")
    String _sessionGroupId;

    /**
     * Used by the JSON mapper, which then fills the fields one by one.
     */
    AuthPacket() {
    }

    /**
     * jid and authData come from the credential's bare jid and auth string. The other arguments
     * are stored as given, and any that is null is left out of the JSON.
     */
    public AuthPacket(Credential credential, String streamId, String appDomain, String appVersion,
            String sessionGroupId) {
        _jid = credential.getBareJid();
        _authData = credential.getAuthString();
        _streamId = streamId;
        _appDomain = appDomain;
        _appVersion = appVersion;
        _sessionGroupId = sessionGroupId;
    }
}
