/*
 * Keeps reconnecting the door transport while it is down by scheduling single connect attempts
 * five seconds apart on the background pool. The failure callback of each attempt schedules the
 * next one through tryToConnect, and success resets the count and clears the scheduled task. In
 * background at most ten attempts follow each reset. In foreground, _infiniteRetrial is driven by
 * a foreground listener, lifting the cap and stopping the count.
 */
package to.go.dorsarex;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.ThreadSafe;

import to.talk.app.AppForegroundMonitor;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Retries the door connection while it is not connected; retries are unlimited
 * while the app is in foreground and capped otherwise.
 */
@ThreadSafe
class ConnectionRetryManager {
  private final Object _lock = new Object();
  private final Logger _logger = LoggerFactory.getTrimmer(this, "door");
  private final ITransportStateHandler _connector;
  @GuardedBy("_lock") private ScheduledFuture _retryTask;
  /**
   * Example in background: counts 0 to 9 each schedule an attempt and become 1 to 10, so the call
   * at count 10 gives up after ten attempts and about 50 seconds of delays.
   */
  private static final int MAX_RETRY_COUNT = 10;
  private static final int RETRIAL_PERIOD_IN_SEC = 5;
  @GuardedBy("_lock") private volatile int _retryCount = 0;
  /**
   * Set from the foreground state at construction, and afterwards only by the foreground listener.
   */
  private volatile boolean _infiniteRetrial;

  public ConnectionRetryManager(ITransportStateHandler connector, AppForegroundMonitor appForegroundMonitor) {
    _connector = connector;
    _infiniteRetrial = getForegroundStateHandler(appForegroundMonitor).isInForeground();
  }

  /**
   * Resets the retry count and schedules a connection retry if not connected
   */
  public void startRetrying() {
    synchronized (_lock) {
      // Cancelling first keeps only one scheduled attempt when this is called while a retry is
      // already pending.
      cancelRetrial();
      _retryCount = 0;
      tryToConnect();
    }
  }

  /**
   * Returns true when a retry is scheduled
   */
  public boolean isRetrying() {
    synchronized (_lock) {
      return (_retryTask != null);
    }
  }

  /**
   * Cancels the scheduled retry, if any
   */
  public void cancelRetrial() {
    synchronized (_lock) {
      if (_retryTask != null) {
        _logger.info("Cancelling retrial");
        _retryTask.cancel(true);
        _retryTask = null;
      }
    }
  }

  private Runnable getRetryRunnable() {
    return new Runnable() {
      @Override
      public void run() {
        _logger.debug("Retrying connection with door. retry count:{}", _retryCount);
        FutureCallback<Void> futureCallback = new FutureCallback<Void>() {
          @Override
          public void onSuccess(Void result) {
            synchronized (_lock) {
              _retryCount = 0;
              // Clears _retryTask so isRetrying reports false after a successful connect.
              cancelRetrial();
            }
          }

          @Override
          public void onFailure(Throwable t) {
            synchronized (_lock) {
              _logger.info("Door Connect failed: {}", t.getLocalizedMessage(), t);
              // Schedules the next attempt, or gives up once the background cap is reached.
              tryToConnect();
            }
          }
        };
        CrashOnExceptionFutures.addCallback(_connector.connect(), futureCallback);
      }
    };
  }

  private void tryToConnect() {
    // When the transport is already connected, nothing is scheduled and the count is left as it
    // is.
    if (!_connector.isConnected()) {
      synchronized (_lock) {
        _logger.debug("Scheduling door connection retrial. Retry count:{}", _retryCount);
        if (_retryCount < MAX_RETRY_COUNT || _infiniteRetrial) {
          if (!_infiniteRetrial) {
            _retryCount++;
          }
          // This is a one-shot delay, not a periodic task; the chain continues only through the
          // failure callback.
          _retryTask = ExecutorUtils.onBackgroundPoolAt(getRetryRunnable(), RETRIAL_PERIOD_IN_SEC, TimeUnit.SECONDS);
        } else {
          cancelRetrial();
        }
      }
    }
  }

  private ForegroundStateHandler getForegroundStateHandler(AppForegroundMonitor appForegroundMonitor) {
    final ForegroundStateHandler foregroundStateHandler = new ForegroundStateHandler(appForegroundMonitor);
    foregroundStateHandler.addListener(new ForegroundStateHandler.IForegroundStateListener() {
      @Override
      public void onForeground() {
        _logger.debug("App in foreground, resetting retrial counter");
        // The count is not incremented in foreground, so a later switch to background starts the
        // full cap of ten from zero.
        _retryCount = 0;
        _infiniteRetrial = true;
      }

      @Override
      public void onBackground() {
        _infiniteRetrial = false;
      }
    }, ExecutorUtils.getSingleThreadedAppExecutor());
    return foregroundStateHandler;
  }
}
