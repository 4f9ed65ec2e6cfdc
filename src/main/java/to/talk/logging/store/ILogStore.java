/*
 * Contract for a log store: append, batch read, remove, size.
 */
package to.talk.logging.store;

import java.util.List;

public interface ILogStore<Log> {
    long getStoreSize();
    void append(final Log log);
    List<Log> readLogs();
    void removeLogs(int count);
}
