/*
 * Immutable pair of a group id and a last-active time, both fixed by the constructor.
 */
package to.go.pellevio;

import olympus.clients.commons.businessObjects.Jid;

/**
 * A recently active group and when it was last active, as handed to the active-groups listeners.
 */
public class LastActiveGroupTimeInfo {
    private final Jid _groupJid;
    private final long _lastActiveAt;

    /**
     * Takes any values, with no null or range check. The unit of lastActiveAt is whatever the
     * caller passed.
     */
    public LastActiveGroupTimeInfo(Jid groupJid, long lastActiveAt) {
        _groupJid = groupJid;
        _lastActiveAt = lastActiveAt;
    }

    public Jid getGroupJid() {
        return _groupJid;
    }

    public long getLastActiveAt() {
        return _lastActiveAt;
    }

    @Override
    public String toString() {
        return "LastActiveGroupTimeInfo(_groupJid=" + getGroupJid() + ", _lastActiveAt=" + getLastActiveAt() + ")";
    }
}
