/*
 * Holds three values fixed at construction and returns them unchanged; nothing is checked, so a
 * null UA string or a zero or negative timeout passes through as given.
 */
package to.talk.droid.door.config;

import net.jcip.annotations.Immutable;

/**
 * Settings of a DoorClient that do not depend on the endpoint: the read timeout of the door
 * socket, whether every envelope is traced to the door logger, and the UA info string sent with
 * each stream start.
 */
@Immutable
public class DoorConfig {
    private final int _socketTimeoutMillis;
    private final boolean _traceEnabled;
    private final String _uaInfoString;

    public DoorConfig(int socketTimeoutMillis, boolean traceEnabled, String uaInfoString) {
        _socketTimeoutMillis = socketTimeoutMillis;
        _traceEnabled = traceEnabled;
        _uaInfoString = uaInfoString;
    }

    public int getSocketTimeoutMillis() {
        return _socketTimeoutMillis;
    }

    public boolean isTraceEnabled() {
        return _traceEnabled;
    }

    public String getUaInfoString() {
        return _uaInfoString;
    }
}
