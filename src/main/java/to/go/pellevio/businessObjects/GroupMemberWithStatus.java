/*
 * Adds a numeric status to the member fields inherited from GroupMember. Its JSON mapper fills the
 * fields.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A member in a create or update group reply, with the HTTP-style status of adding that member:
 * 200 when the member was added, another code when not.
 */
@JsonObject
public class GroupMemberWithStatus extends GroupMember {
    @JsonField(name = "statusCode")
    int _statusCode;

    /**
     * For the JSON mapper, which fills the fields directly.
     */
    protected GroupMemberWithStatus() {}

    public int getStatusCode() {
        return _statusCode;
    }

    @Override
    public String toString() {
        // The jid and affiliation come from the GroupMember getters.
        return "GroupMemberWithStatus(_jid=" + getJid() + ", _affiliation=" + getAffiliation() + ", _statusCode=" + getStatusCode() + ")";
    }
}
