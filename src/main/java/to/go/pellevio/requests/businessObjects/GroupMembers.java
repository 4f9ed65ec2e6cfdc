/*
 * Holds the group members read from a members key. The list starts empty, so a missing key yields
 * no members rather than null.
 */
package to.go.pellevio.requests.businessObjects;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import to.go.pellevio.businessObjects.GroupMember;

@JsonObject
public class GroupMembers {

    @JsonField(name = "members")
    List<GroupMember> _groupMembers = new ArrayList<>(10);

    protected GroupMembers() { }

    @Override
    public String toString()
    {
        return "GroupMembers(_groupMembers=" + this.getGroupMembers() + ")";
    }

    /**
     * Returns the stored list itself, which is null after parsing a non-array members value.
     */
    public List<GroupMember> getGroupMembers() {
        return _groupMembers;
    }
}
