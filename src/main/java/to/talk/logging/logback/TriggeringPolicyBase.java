/*
 * Implements only the start, stop and isStarted lifecycle of TriggeringPolicy, over one volatile
 * flag. Because the flag is volatile, a start or stop made on one thread is seen by isStarted on
 * any other.
 */
package to.talk.logging.logback;

/**
 * Keeps the started state of a triggering policy; subclasses decide when an event triggers.
 */
public abstract class TriggeringPolicyBase<Log> implements TriggeringPolicy<Log> {

    private volatile boolean _started;

    @Override
    public void start() {
        _started = true;
    }

    @Override
    public void stop() {
        _started = false;
    }

    @Override
    public boolean isStarted() {
        return _started;
    }
}
