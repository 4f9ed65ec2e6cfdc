/*
 * Imports changed phone-book contacts in the background, one import at a time. _syncInProgress
 * lets only one caller start an import. Callers arriving meanwhile set _needToSyncAgain, and the
 * import's completion callback reruns syncContacts if that flag is set. Many requests made during
 * one import therefore collapse into a single follow-up run.
 */
package to.go.ralnotia.upload;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import net.jcip.annotations.ThreadSafe;

import to.go.ralnotia.PhoneBookClient;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.BasicKVStore;
import to.talk.kvstore.KeyValueStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@ThreadSafe
public class PhoneBookSyncer {
    private final static Logger _logger = LoggerFactory.getTrimmer(PhoneBookSyncer.class, "phonebook");

    private static final String KEY_SYNC_TILL_TIMESTAMP = "sync_till_timestamp";
    private static final String KEY_SYNC_TILL_ID = "sync_till_id";
    private final static String STORE_NAME = "phoneBookSyncer";
    private final KeyValueStore _store;
    private final PhoneBookClient _phoneBookClient;
    private final AtomicBoolean _needToSyncAgain;
    private final AtomicBoolean _syncInProgress;

    public PhoneBookSyncer(Context context, String storePrefix) {
        _store = new BasicKVStore(context, storePrefix, STORE_NAME);
        _phoneBookClient = new PhoneBookClient(context.getContentResolver());
        _needToSyncAgain = new AtomicBoolean(false);
        _syncInProgress = new AtomicBoolean(false);
    }

    public void syncContacts() {
        // Cleared first, so the run that starts now also covers any request flagged earlier and no
        // redundant rerun follows it.
        _needToSyncAgain.set(false);
        // getAndSet claims the in-progress slot atomically, so two concurrent callers can never
        // both start an import.
        if (!_syncInProgress.getAndSet(true)) {

            long lastSyncTimestamp = _store.getLong(KEY_SYNC_TILL_TIMESTAMP);
            _logger.debug("Syncing contacts after timestamp : {} ", lastSyncTimestamp);

            // Once the import ends, successful or not, a new sync may start, and one asked for
            // meanwhile runs now.
            CrashOnExceptionFutures.addRunnable(_phoneBookClient.importContactsAfterTimestamp(lastSyncTimestamp), new Runnable() {
                @Override
                public void run() {
                    _syncInProgress.set(false);
                    if (_needToSyncAgain.get()) {
                        syncContacts();
                    }
                }
            });
        } else {
            // Only flags the request; the running import's callback carries it out.
            _needToSyncAgain.set(true);
        }
    }
}
