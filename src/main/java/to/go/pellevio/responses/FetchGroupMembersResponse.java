/*
 * Carries a group's version number and its members. Only the version is bound to JSON through
 * LoganSquare. The GroupMember list has no annotation and is supplied by the two-argument
 * constructor or by setGroupMembersList. When the mapper builds the object through the protected
 * empty constructor, the list stays null until it is set.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import to.go.pellevio.businessObjects.GroupMember;

@JsonObject
public class FetchGroupMembersResponse {

    /**
     * Package-private so the mapper in this package can write it without a setter.
     */
    @JsonField(name = "groupVersion")
    long _groupVersion;

    private List<GroupMember> _groupMembersList;

    public FetchGroupMembersResponse(final long groupVersion, final List<GroupMember> groupMembersList) {
        _groupVersion = groupVersion;
        _groupMembersList = groupMembersList;
    }

    protected FetchGroupMembersResponse() { }

    @Override
    public String toString() {
        return "FetchGroupMembersResponse(_groupVersion=" + getGroupVersion() + ", _groupMembersList="
                + getGroupMembersList() + ")";
    }

    public long getGroupVersion() {
        return _groupVersion;
    }

    public List<GroupMember> getGroupMembersList() {
        return _groupMembersList;
    }

    /**
     * Needed to attach members to an instance parsed from JSON, since the mapper never fills this
     * list.
     */
    public void setGroupMembersList(final List<GroupMember> groupMembersList) {
        _groupMembersList = groupMembersList;
    }
}
