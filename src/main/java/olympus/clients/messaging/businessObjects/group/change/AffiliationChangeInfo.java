/*
 * A ChangeInfo of type AFFILIATION_CHANGE that wraps the member entries of a group update
 * notification.
 */
package olympus.clients.messaging.businessObjects.group.change;

import java.util.List;

import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage.GroupMemberInfo;

/**
 * The members whose affiliation changed (joined, left, promoted...).
 */
public class AffiliationChangeInfo extends ChangeInfo {

    /**
     * The list is kept by reference, not copied, so later edits to the caller's list show through
     * getGroupMemberInfos and toString.
     */
    private final List<GroupMemberInfo> _groupMemberInfos;

    public AffiliationChangeInfo(List<GroupMemberInfo> groupMemberInfos) {
        super(ChangeType.AFFILIATION_CHANGE);
        _groupMemberInfos = groupMemberInfos;
    }

    public List<GroupMemberInfo> getGroupMemberInfos() {
        return _groupMemberInfos;
    }

    @Override
    public String toString() {
        return "AffiliationChangeInfo{_groupMemberInfos=" + _groupMemberInfos + "}";
    }
}
