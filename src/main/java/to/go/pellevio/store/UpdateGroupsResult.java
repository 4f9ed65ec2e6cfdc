/*
 * Holds the result of a group update: the JIDs of groups added or updated, and the groups removed,
 * each with whether the removal was the user's own leaving.
 */
package to.go.pellevio.store;

import java.util.List;

import lombok.Data;

import olympus.clients.commons.businessObjects.Jid;

@Data
public class UpdateGroupsResult {
    private final List<Jid> _addedOrUpdatedGroups;
    private final List<RemovedGroup> _removedGroups;

    public UpdateGroupsResult(final List<Jid> addedOrUpdatedGroups, final List<RemovedGroup> removedGroups) {
        _addedOrUpdatedGroups = addedOrUpdatedGroups;
        _removedGroups = removedGroups;
    }

    public static final @Data
    class RemovedGroup {
        private final Jid _jid;
        private final boolean _leftBySelf;

        public RemovedGroup(final Jid jid, final boolean leftBySelf) {
            _jid = jid;
            _leftBySelf = leftBySelf;
        }
    }
}
