/*
 * Keeps logs in a file-backed queue and logs failures instead of throwing them. append adds each
 * log at the tail. readLogs peeks at up to BATCH_SIZE of the oldest entries without removing them.
 * removeLogs then drops the given number of entries from the head. Appends go to the tail, so the
 * entries returned by a read stay at the head until they are removed. All three methods
 * synchronize on the store.
 */
package to.talk.logging.store;

import com.squareup.tape.FileObjectQueue;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 *
 * File backed log store built on {@link BatchFileObjectQueue}.
 *
 * Store behavior:
 *
 * 1. FIFO order for read/remove
 * 2. Reads from the store up to a max batch size, see {@link #readLogs()}.
 *
 **/
public class FileStore<Log> implements ILogStore<Log> {
    private static final String LOGTAG = FileStore.class.getName();
    /**
     * Upper bound for each read. With 5000 queued entries, readLogs returns the first 4096, and
     * the other 904 come back only after removal.
     */
    public static final int BATCH_SIZE = 4096;
    private File _activeFile;
    private BatchFileObjectQueue<Log> _queue;

    public FileStore(File file, FileObjectQueue.Converter<Log> converter) throws RuntimeException {
        _activeFile = file;
        try {
            _queue = new BatchFileObjectQueue<>(_activeFile, converter);
        } catch (IOException e) {
            throw new RuntimeException("Cannot create FileStore", e);
        }
    }

    @Override
    public long getStoreSize() {
        // Returns the length of the backing file in bytes, not the number of entries.
        return _activeFile.length();
    }

    @Override
    public synchronized void append(Log log) {
        try {
            _queue.add(log);
        } catch (FifoException e) {
            android.util.Log.w(LOGTAG, "Cannot append log " + log.toString());
        }
    }

    @Override
    public synchronized List<Log> readLogs() {
        // Stays null when peekMultiple fails, so a read error returns null rather than an empty
        // list.
        List<Log> list = null;
        try {
            list = _queue.peekMultiple(BATCH_SIZE);
        } catch (FifoException e) {
            android.util.Log.w(LOGTAG, "Cannot read logs. Reason : " + e.getMessage());
        }
        return list;
    }

    @Override
    public synchronized void removeLogs(int count) {
        for (int i = 0; i < count; i++) {
            try {
                // Stops early on an empty queue, so a count of 10 with 3 entries removes 3. A
                // failed remove is logged and still uses up one loop iteration.
                if (_queue.size() == 0) {
                    break;
                }
                _queue.remove();
            } catch (FifoException e) {
                android.util.Log.w(LOGTAG, "Cannot remove logs " + e.getMessage());
            }
        }
    }
}
