/*
 * Records a group's Jid together with a lastActiveAt number, both mapped from JSON by LoganSquare.
 * Instances are created only through the protected empty constructor, so they come from the mapper
 * and are read through the two getters.
 */
package to.go.pellevio.responses.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import olympus.clients.commons.businessObjects.Jid;

@JsonObject
public class LastActiveGroupInfo {
    /**
     * Uses Jid.JidTypeConverter because Jid is not itself a JSON-mapped type. The field is
     * package-private so the mapper can assign it.
     */
    @JsonField(name = "groupJID", typeConverter = Jid.JidTypeConverter.class)
    Jid _groupJid;
    /**
     * Defaults to 0 when the JSON omits the field.
     */
    @JsonField(name = "lastActiveAt")
    long _lastActiveAt;

    protected LastActiveGroupInfo() { }

    @Override
    public String toString() {
        return "LastActiveGroupInfo(_groupJid=" + getGroupJid() + ", _lastActiveAt=" + getLastActiveAt() + ")";
    }

    public Jid getGroupJid() {
        return _groupJid;
    }

    public long getLastActiveAt() {
        return _lastActiveAt;
    }
}
