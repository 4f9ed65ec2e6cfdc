/*
 * Persists two timestamps, latest shown and seen, in a key-value store named STORE_NAME and built
 * with the team OID passed to the constructor. Each update writes only when the new value is
 * strictly greater than the stored one, so both values only move forward. _timestampLock covers
 * each read-compare-write. Java monitors are re-entrant, so the update methods can call the
 * synchronized getters, and the combined update can hold the lock across both writes. Other
 * threads never see one of the pair changed while the other is still pending.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

class IncomingMessageNotificationManagerStore extends BasicKVStore {

  private static final String LATEST_SHOWN_TIMESTAMP = "notification_latest_shown_timestamp";
  private  static final String  SEEN_TIMESTAMP = "notification_clear_timestamp";
  private  static final String STORE_NAME = "IncomingMessagesNotificationStore";
  private static final Logger _logger = LoggerFactory.getTrimmer(IncomingMessageNotificationManagerStore.class, "notifications");
  /**
   * A private monitor rather than this, so only these methods contend for it.
   */
  private final Object _timestampLock = new Object();

  IncomingMessageNotificationManagerStore(Context applicationContext, String teamOID) {
    super(applicationContext, teamOID, STORE_NAME);
  }

  long getSeenTimestampFromStore() {
    synchronized(_timestampLock) {
      long latestSeenTimestamp = getLong(SEEN_TIMESTAMP);
      _logger.debug("Seen timestamp from store is:{}", latestSeenTimestamp);
      return latestSeenTimestamp;
    }
  }

  /**
   * Example: with 200 stored, a call with 150 or 200 leaves it unchanged, while 300 is written.
   */
  void updateSeenTimestampInStore(long seenTimestamp) {
    synchronized(_timestampLock) {
      long timestampInStore = getSeenTimestampFromStore();
      if (timestampInStore < seenTimestamp) {
        putLong(SEEN_TIMESTAMP, seenTimestamp);
        _logger.debug("Updated seen timestamp to:{}", seenTimestamp);
      }
    }
  }

  long getLatestShownTimestampFromStore() {
    synchronized(_timestampLock) {
      long latestShownTimestamp = getLong(LATEST_SHOWN_TIMESTAMP);
      _logger.debug("Latest shown timestamp from store is:{}", latestShownTimestamp);
      return latestShownTimestamp;
    }
  }

  /**
   * Same forward-only rule as the seen timestamp; updateNotification relies on it so the stored
   * value never drops below one already shown.
   */
  void updateLatestShownTimestampInStore(long timestamp) {
    synchronized(_timestampLock) {
      long timestampInStore = getLatestShownTimestampFromStore();
      if (timestampInStore < timestamp) {
        putLong(LATEST_SHOWN_TIMESTAMP, timestamp);
        _logger.debug("Updated latest shown timestamp to:{}", timestamp);
      }
    }
  }

  /**
   * Holding the lock across both calls makes the pair of updates atomic relative to other callers;
   * the nested synchronized blocks re-enter the same monitor.
   */
  void updateSeenAndLatestShownTimestampInStore(long seenTimestamp, long latestShownTimestamp) {
    synchronized (_timestampLock) {
      updateSeenTimestampInStore(seenTimestamp);
      updateLatestShownTimestampInStore(latestShownTimestamp);
    }
  }
}
