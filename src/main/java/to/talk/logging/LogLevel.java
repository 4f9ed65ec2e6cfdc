/*
 * getLogbackLevel returns the logback Level fixed to each constant when it is built. ALL through
 * ERROR map one to one onto logback's levels of the same name.
 */
package to.talk.logging;

import ch.qos.logback.classic.Level;

/**
 * The levels the app logs at, each tied to the logback level its filters compare against.
 */
public enum LogLevel {
    ALL(Level.ALL),
    TRACE(Level.TRACE),
    DEBUG(Level.DEBUG),
    INFO(Level.INFO),
    WARN(Level.WARN),
    ERROR(Level.ERROR);

    private final Level _logbackLevel;

    LogLevel(Level logbackLevel) {
        _logbackLevel = logbackLevel;
    }

    public Level getLogbackLevel() {
        return _logbackLevel;
    }
}
