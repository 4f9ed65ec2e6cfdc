/*
 * Group details plus a last-active timestamp, built by copying the eight values the parent
 * constructor takes from an existing GroupDetails.
 */
package to.go.ui.groups;

import to.go.pellevio.businessObjects.GroupDetails;

public class ActiveGroupDetails extends GroupDetails {
	private final long _lastActive;

	public ActiveGroupDetails(long lastActive, GroupDetails groupDetails) {
		super(groupDetails.getGroupJid(), groupDetails.getVersion(), groupDetails.getAffiliation(),
			groupDetails.getMemberCount(), groupDetails.getProfile(), groupDetails.getNotifyOn(),
			groupDetails.getCreatorJid(), groupDetails.getGroupConfig());
		_lastActive = lastActive;
	}

	public long getLastActive() {
		return _lastActive;
	}
}
