/*
 * Response to group creation: the update response's profile, members, version and config, plus the
 * new group's JID and a status code.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupMemberWithStatus;
import to.go.pellevio.businessObjects.GroupProfile;

@JsonObject
public class CreateGroupResponse extends UpdateGroupResponse {
    /**
     * This declares its own status field, hiding the one in UpdateGroupResponse. getStatus below
     * overrides the parent getter so that it returns this one.
     */
    @JsonField(name = "status")
    Integer _status;
    @JsonField(name = "groupJID", typeConverter = Jid.JidTypeConverter.class)
    Jid _groupJid;
    
    public CreateGroupResponse(Jid groupJid, GroupProfile profile,
        List<GroupMemberWithStatus> groupMembers, Long groupVersion, GroupConfig groupConfig) {
        super(profile, groupMembers, groupVersion, groupConfig);
        // The constructor sets no status, so status stays null until the mapper assigns it.
        _groupJid = groupJid;
    }
    
    /**
     * The no-argument form is what the JSON mapper instantiates before it fills fields directly.
     */
    protected CreateGroupResponse() {
    }

    @Override
    public String toString() {
        // Prints only the JID and status, none of the inherited fields.
        return "CreateGroupResponse(_groupJid=" + this.getGroupJid() + ", _status=" + this.getStatus() + ")";
    }
    
    public Jid getGroupJid() {
        return _groupJid;
    }
    
    @Override
    public Integer getStatus() {
        return _status;
    }
}
