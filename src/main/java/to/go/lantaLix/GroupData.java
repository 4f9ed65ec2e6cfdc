/*
 * Holds a group's name, avatar, member count and notify setting from GroupDetails.
 */
package to.go.lantaLix;

import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.NotifyOn;

final class GroupData {
    final String groupName;
    final int affiliateCount;
    final NotifyOn notifyOn;
    final String groupAvatar;

    static GroupData from(GroupDetails details) {
        return new GroupData(details);
    }

    private GroupData(GroupDetails details) {
        if (details != null) {
            groupName = details.getProfile().getName();
            affiliateCount = details.getMemberCount();
            notifyOn = details.getNotifyOn();
            groupAvatar = details.getProfile().getAvatar();
        } else {
            // With no details, the count falls back to 1 and notifications to ALL_MESSAGES, so
            // callers always get a usable count and setting.
            groupName = null;
            affiliateCount = 1;
            notifyOn = NotifyOn.ALL_MESSAGES;
            groupAvatar = null;
        }
    }
}
