/*
 * A ChangeInfo of type TYPE_CHANGE that holds the new GroupType from a group update; getGroupType
 * returns it unchanged and toString prints it.
 */
package olympus.clients.messaging.businessObjects.group.change;

import to.go.pellevio.businessObjects.GroupConfig.GroupType;

/**
 * The group's new type (open, closed...).
 */
public class TypeChangeInfo extends ChangeInfo {

    private final GroupType _groupType;

    public TypeChangeInfo(GroupType groupType) {
        super(ChangeType.TYPE_CHANGE);
        _groupType = groupType;
    }

    public GroupType getGroupType() {
        return _groupType;
    }

    @Override
    public String toString() {
        return "TypeChangeInfo{_groupType=" + _groupType + "}";
    }
}
