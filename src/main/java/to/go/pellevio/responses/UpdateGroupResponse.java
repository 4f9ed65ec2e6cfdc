/*
 * Carries the result of a group update: profile, members with their statuses, version, config and
 * a status code, each of which may be null.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupMemberWithStatus;
import to.go.pellevio.businessObjects.GroupProfile;

@JsonObject
public class UpdateGroupResponse {
    /**
     * No constructor parameter sets status. The mapper writes it directly into the field.
     */
    @JsonField(name = "status")
    Integer _status;
    @JsonField(name = "profile")
    GroupProfile _profile;
    @JsonField(name = "members")
    List<GroupMemberWithStatus> _groupMembers;
    @JsonField(name = "groupVersion")
    Long _groupVersion;
    @JsonField(name = "config")
    GroupConfig _groupConfig;
    
    /**
     * Keeps the given list reference as it is, with no copy, and leaves status null.
     */
    public UpdateGroupResponse(GroupProfile profile, List<GroupMemberWithStatus> groupMembers,
        Long groupVersion, GroupConfig groupConfig) {
        _profile = profile;
        _groupMembers = groupMembers;
        _groupVersion = groupVersion;
        _groupConfig = groupConfig;
    }
    
    /**
     * Used by the mapper, which leaves any field missing from the JSON as null.
     */
    protected UpdateGroupResponse() {
    }

    @Override
    public String toString() {
        // Reads through the getters, so a subclass that overrides getStatus changes the status
        // shown here.
        return "UpdateGroupResponse(_profile=" + this.getProfile() + ", _groupMembers=" + this.getGroupMembers() + ", _groupVersion=" + this.getGroupVersion() + ", _groupConfig=" + this.getGroupConfig() + ", _status=" + this.getStatus() + ")";
    }
    
    public GroupProfile getProfile() {
        return _profile;
    }
    
    public List<GroupMemberWithStatus> getGroupMembers() {
        return _groupMembers;
    }
    
    public Long getGroupVersion() {
        return _groupVersion;
    }
    
    public GroupConfig getGroupConfig() {
        return _groupConfig;
    }
    
    /**
     * CreateGroupResponse overrides this to return its own status field. On such an instance, this
     * class's status field is not what callers see.
     */
    public Integer getStatus() {
        return _status;
    }
}
