/*
 * Signals a rollover once the policy is started and the store has reached the byte limit, which is
 * 524288 by default.
 */
package to.talk.logging.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;

import to.talk.logging.store.ILogStore;

public class SizeBasedTriggeringPolicy<Log> extends TriggeringPolicyBase<Log> {

    private static final int DEFAULT_SIZE = 512 * 1024;

    private final int _maxFileSize;

    public SizeBasedTriggeringPolicy() {
        _maxFileSize = DEFAULT_SIZE;
    }

    public SizeBasedTriggeringPolicy(int maxFileSize)
    {
        _maxFileSize = maxFileSize;
    }

    /**
     * Returns false before start() is called, whatever the store size.
     */
    public boolean isTriggeringEvent(ILogStore<Log> store, final ILoggingEvent event) {
        return isStarted() && store.getStoreSize() >= _maxFileSize;
    }
}
