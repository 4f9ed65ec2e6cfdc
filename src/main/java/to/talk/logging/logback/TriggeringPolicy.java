package to.talk.logging.logback;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.spi.LifeCycle;

import to.talk.logging.store.ILogStore;

/**
 * Decides when a store should roll over, and is checked before each append.
 */
public interface TriggeringPolicy<Log> extends LifeCycle
{
    /**
     * Tells whether the given event should trigger a rollover of the store.
     * @param store Log Store
     */
    public boolean isTriggeringEvent(ILogStore<Log> store, ILoggingEvent event);
}
