/*
 * Disconnects the door transport once the app has stayed in background, while connected, for
 * longer than a configured timeout, unless disconnection is being deferred. Foreground changes and
 * transport connect, disconnect and authentication events all go to startOrStopMonitoring, which
 * either cancels the periodic check or starts it with a fresh background timestamp. The check runs
 * on the background pool, first after the timeout and then every 15 seconds. When it expires it
 * either disconnects at once or, while deferral keys are outstanding, marks the monitor ready, so
 * releasing the last key performs the disconnect. All mutable state is read and written under
 * _lock.
 */
package to.go.dorsarex;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import net.jcip.annotations.GuardedBy;
import net.jcip.annotations.ThreadSafe;

import to.talk.app.AppForegroundMonitor;
import to.talk.utils.threading.ExecutorUtils;

/**
 * Disconnects door after doorBackgroundTimeout seconds of app going to background.
 * In case when app is back in foreground, then periodic background checks are stopped.
 * It does nothing when Network listener is attached to app.
 */
@ThreadSafe
public class BackgroundDoorDisconnectionMonitor {
  /**
   * Spacing between checks after the first one; the first check waits the full timeout instead.
   */
  private static final int DOOR_BACKGROUND_CHECK_PERIOD_IN_SECONDS = 15;
  private final Object _lock = new Object();
  private final ITransportStateHandler _transportStateHandler;
  @GuardedBy("_lock") private ScheduledFuture _inactivityMonitor;
  /**
   * Outstanding deferral keys; while this set is non-empty, an expired timeout only sets
   * _readyToDisconnect.
   */
  @GuardedBy("_lock") private final Set<DeferredKey> _deferredKeys = new HashSet<>();
  /**
   * Start of the current background period, set when monitoring starts and compared against the
   * timeout by each check.
   */
  @GuardedBy("_lock") private long _lastBackgroundConnectTimeInMillis = 0;
  /**
   * True once the timeout has expired while keys were pending. It is cleared on disconnect and
   * when monitoring is cancelled, so a key released after the app returns to foreground
   * disconnects nothing.
   */
  @GuardedBy("_lock") private boolean _readyToDisconnect = false;
  private final int _doorBackgroundTimeoutInSeconds;

  /**
   * Compared by identity because it overrides nothing, so every call to deferDisconnection yields
   * a distinct key.
   */
  public static class DeferredKey {}

  /**
   * Takes the per-use transport handler and timeout; the foreground monitor is supplied by
   * injection.
   */
  public interface Factory {
    public BackgroundDoorDisconnectionMonitor create(ITransportStateHandler transportStateHandler,
                                                     int doorBackgroundTimeoutInSeconds);

  }

  @AssistedInject
  public BackgroundDoorDisconnectionMonitor(@Assisted ITransportStateHandler transportStateHandler,
                                            AppForegroundMonitor appForegroundMonitor,
                                            @Assisted int doorBackgroundTimeoutInSeconds) {
    _transportStateHandler = transportStateHandler;
    _doorBackgroundTimeoutInSeconds = doorBackgroundTimeoutInSeconds;
    // The last call sets monitoring from the state at construction, since the registered listeners
    // only react to later changes.
    ForegroundStateHandler foregroundStateHandler = getForegroundStateHandler(appForegroundMonitor);
    addDisconnectionListener(foregroundStateHandler);
    startOrStopMonitoring(foregroundStateHandler.isInForeground());
  }

  /**
   * Holds off the background disconnection until the returned key is released,
   * which happens automatically after the given delay.
   *
   * @param delay In units of @param unit
   * @return A key which can be passed to {@link #disconnectDoorIfPossible(DeferredKey)}.
   */
  public DeferredKey deferDisconnection(long delay, TimeUnit unit) {
    synchronized (_lock) {
      final DeferredKey deferredKey = new DeferredKey();
      _deferredKeys.add(deferredKey);
      // The release is scheduled on the background pool. A caller may release the key earlier
      // through disconnectDoorIfPossible, and the scheduled release then finds the key already
      // gone.
      ExecutorUtils.getBackgroundPoolExecutor().schedule(new Runnable() {
        @Override
        public void run() {
          disconnectDoorIfPossible(deferredKey);
        }
      }, delay, unit);
      return deferredKey;
    }
  }

  /**
   * Releases the given key and disconnects the door when no deferred keys are left
   * and the background timeout has already expired.
   *
   * @param key which has to be removed from set
   */
  public void disconnectDoorIfPossible(DeferredKey key) {
    synchronized (_lock) {
      _deferredKeys.remove(key);
      // Disconnects only when this was the last key and the timeout has already expired. Example:
      // the check at 60 s finds one key and sets ready; releasing that key at 70 s disconnects
      // then.
      if (_deferredKeys.size() == 0 && _readyToDisconnect) {
        disconnectDoor();
      }
    }
  }

  private void addDisconnectionListener(final ForegroundStateHandler foregroundStateHandler) {
    // Transport events re-evaluate monitoring on the single-threaded app executor, because being
    // connected is one of the conditions for monitoring.
    _transportStateHandler.addTransportStateListener(new ITransportStateHandler.IStateListener() {
      @Override
      public void onDisconnected() {
        startOrStopMonitoring(foregroundStateHandler.isInForeground());
      }

      @Override
      public void onConnected() {
        startOrStopMonitoring(foregroundStateHandler.isInForeground());
      }

      @Override
      public void onAuthenticated() {
        startOrStopMonitoring(foregroundStateHandler.isInForeground());
      }
    }, ExecutorUtils.getSingleThreadedAppExecutor());
  }

  private ForegroundStateHandler getForegroundStateHandler(AppForegroundMonitor appForegroundMonitor) {
    final ForegroundStateHandler foregroundStateHandler = new ForegroundStateHandler(appForegroundMonitor);
    foregroundStateHandler.addListener(new ForegroundStateHandler.IForegroundStateListener() {
      @Override
      public void onForeground() {
        startOrStopMonitoring(true);
      }

      @Override
      public void onBackground() {
        startOrStopMonitoring(false);
      }
    }, ExecutorUtils.getSingleThreadedAppExecutor());
    return foregroundStateHandler;
  }

  private void startOrStopMonitoring(boolean appForeground) {
    // Monitoring runs only when the app is in background, the transport is connected and the
    // network broadcast receiver is off; any other combination cancels it.
    if (appForeground || !_transportStateHandler.isConnected() || _transportStateHandler.isNetworkBroadCastReceiverEnabled()) {
      cancelMonitoring();
    } else {
      startMonitoring();
    }
  }

  private void cancelMonitoring() {
    synchronized (_lock) {
      _readyToDisconnect = false;
      if (_inactivityMonitor != null) {
        // cancel(true) may interrupt a check that is already running; nulling the field lets the
        // next startMonitoring begin a fresh period.
        _inactivityMonitor.cancel(true);
      }
      _inactivityMonitor = null;
    }
  }

  private void startMonitoring() {
    synchronized (_lock) {
      // Repeated background or connect events while a monitor exists keep the original timestamp,
      // so the timeout is not restarted.
      if (_inactivityMonitor == null) {
        refreshLastBackgroundConnectTime();
        schedulePeriodicMonitoring();
      }
    }
  }

  private void refreshLastBackgroundConnectTime() {
    _lastBackgroundConnectTimeInMillis = System.currentTimeMillis();
  }

  private void schedulePeriodicMonitoring() {
    // Example with a 60 s timeout: checks run at 60 s, 75 s, 90 s. If the elapsed time at the 60 s
    // check is not strictly over 60000 ms, disconnection waits until 75 s.
    _inactivityMonitor = ExecutorUtils.onBackgroundPoolPeriodically(getRunnable(), _doorBackgroundTimeoutInSeconds,
        DOOR_BACKGROUND_CHECK_PERIOD_IN_SECONDS, TimeUnit.SECONDS);
  }

  private Runnable getRunnable() {
    return new Runnable() {
      @Override
      public void run() {
        synchronized (_lock) {
          // The connection is re-checked so that a transport which is already down is not
          // disconnected again.
          if (System.currentTimeMillis() - _lastBackgroundConnectTimeInMillis > (_doorBackgroundTimeoutInSeconds * 1000)
              && _transportStateHandler.isConnected()) {
            // Pending deferrals postpone the disconnection until their keys are released
            if (_deferredKeys.size() != 0) {
              _readyToDisconnect = true;
            } else {
              disconnectDoor();
            }
          }
        }
      }
    };
  }

  private void disconnectDoor() {
    // Callers hold _lock. Clearing the flag lets a later key release disconnect only after a new
    // expiry.
    _readyToDisconnect = false;
    _transportStateHandler.disconnect("DoorBackgroundTimeout");
  }
}
