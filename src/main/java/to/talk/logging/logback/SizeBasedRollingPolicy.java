/*
 * Trims a log store back toward a byte limit by dropping an estimated number of logs.
 */
package to.talk.logging.logback;

import to.talk.logging.store.ILogStore;

public class SizeBasedRollingPolicy<Log> implements IRollingPolicy<Log>
{

    private static final int DEFAULT_SIZE = 512 * 1024;

    ILogStore<Log> _store;

    private final int _maxFileSize;

    public SizeBasedRollingPolicy(ILogStore<Log> store)
    {
        _store = store;
        _maxFileSize = DEFAULT_SIZE;
    }

    public SizeBasedRollingPolicy(ILogStore<Log> store, int maxFileSize)
    {
        _store = store;
        _maxFileSize = maxFileSize;
    }

    /**
     * With the 524288-byte default and a store of 614400 bytes, (614400 - 524288) / 200 = 450 logs
     * are removed.
     */
    @Override
    public void rollover() {
        // number of logs to drop, counting 200 bytes per log
        int numberOfLogs = (int) ((_store.getStoreSize() - _maxFileSize) / 200L);
        _store.removeLogs(numberOfLogs);
    }

    @Override
    public ILogStore<Log> getStore() {
        return _store;
    }
}
