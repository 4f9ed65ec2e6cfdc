/*
 * Pairs a log store with a way to trim it.
 */
package to.talk.logging.logback;

import to.talk.logging.store.ILogStore;

public interface IRollingPolicy<Log>
{
    public void rollover();

    public ILogStore<Log> getStore();
}
