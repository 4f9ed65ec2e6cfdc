/*
 * Base class for group change records: each subclass fixes its ChangeType in its constructor, and
 * getChangeType reports that type.
 */
package olympus.clients.messaging.businessObjects.group.change;

/**
 * What one change to a group set, keyed in a group change by its type.
 */
public abstract class ChangeInfo {

    private final ChangeType _changeType;

    protected ChangeInfo(ChangeType changeType) {
        _changeType = changeType;
    }

    public ChangeType getChangeType() {
        return _changeType;
    }
}
