/*
 * Exits the app's process when it stays in the background, but only if the settings say the app
 * should not run there. The constructor registers a foreground-change handler and schedules a
 * first check ten seconds later. Both lead to scheduleKillIfRequired, which queues one delayed
 * check on the UI thread if the app looks backgrounded. That check runs a minute later and calls
 * System.exit(0) only if the app is still backgrounded, so coming back to the foreground within
 * the minute prevents the exit.
 */
package to.go.talrolor.process;

import android.app.ActivityManager;
import android.os.Build;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import to.go.talrolor.settings.SettingsStore;
import to.talk.app.AppForegroundMonitor;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.async.UICaller;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

public class BackgroundProcessMonitor {
  private static final Logger _logger = LoggerFactory.getTrimmer(BackgroundProcessMonitor.class, "background-process-monitor");
  private static final long KILL_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(1);

  private final AppForegroundMonitor _appForegroundMonitor;
  /**
   * This flag is set while a delayed kill check is queued, so repeated foreground events and the
   * startup check queue at most one at a time. It is cleared when that check runs.
   */
  private final AtomicBoolean _killScheduled = new AtomicBoolean(false);

  public BackgroundProcessMonitor(AppForegroundMonitor appForegroundMonitor, SettingsStore appSettings) {
    _appForegroundMonitor = appForegroundMonitor;
    _logger.debug("device manufacturer is :{}", Build.MANUFACTURER);
    if (appSettings.shouldNotRunAppInBackground()) {
      _logger.debug("will schedule killing of app in case it is in background");
      appForegroundMonitor.addForegroundEventHandler(getAppForegroundEventHandler());
      ExecutorUtils.getBackgroundPoolExecutor().schedule(this::scheduleKillIfRequired, 10, TimeUnit.SECONDS);
    }
  }

  private EventHandler<Boolean> getAppForegroundEventHandler() {
    return isForeground -> scheduleKillIfRequired();
  }

  private void scheduleKillIfRequired() {
    _logger.debug("scheduleKillIfRequired called");
    // Both signals must agree that the app is in the background. getAndSet(true) tests and claims
    // the flag in one atomic step, because the startup check runs on a pool thread and could race
    // with a foreground event.
    if (appIsInBackground() && !_killScheduled.getAndSet(true)) {
      _logger.warn("scheduling app kill");
      UICaller.schedule(() -> {
        // The flag is cleared before the re-check, so if the app turns out to be in the
        // foreground, a later move to the background can queue a new check.
        _killScheduled.set(false);
        killAppIfInBackground();
      }, KILL_DELAY_MILLIS, _logger);
    }
  }
  private boolean appIsInBackground() {
    boolean appInBackgroundAccToAppForegroundMonitor = _appForegroundMonitor.isInBackground();
    boolean appInBackgroundAccToActivityManager = isAppInBackgroundAccToActivityManager();
    _logger.debug("is app in background acc. to appForeGroundMonitor: {} and acc. to activityManager: {}", appInBackgroundAccToAppForegroundMonitor, appInBackgroundAccToActivityManager);
    return (appInBackgroundAccToActivityManager && appInBackgroundAccToAppForegroundMonitor);
  }

  public static boolean isAppInBackgroundAccToActivityManager() {
    ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(myProcess);
    int processImportance = myProcess.importance;
    int backgroundImportance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
    _logger.debug("processImportance is " + processImportance + "and backgroundImportance is " + backgroundImportance);
    return processImportance >= backgroundImportance;
  }

private void killAppIfInBackground() {
  if (appIsInBackground()) {
    _logger.warn("app exiting ...");
    System.exit(0);
  }
}
}
