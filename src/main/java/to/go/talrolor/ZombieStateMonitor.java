/*
 * Watches for a second process of this app while the app sits in the background. The single
 * instance, created through attachMonitor, starts a periodic check whenever the
 * AppForegroundMonitor reports background and cancels it on foreground. Each check runs under
 * _lock on the background pool, scans running processes with ProcessScan, and throws
 * ZombieProcessException when a process named after our package has a pid other than ours.
 * throwZombieProcessException runs the same scan on demand.
 */
package to.go.talrolor;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import net.jcip.annotations.ThreadSafe;

import to.talk.app.AppForegroundMonitor;
import to.talk.exception.ZombieProcessException;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

// While the app is in background, periodically checks whether another process
// with our package name but a different pid is running (a "zombie").
@ThreadSafe
class ZombieStateMonitor {

  /**
   * Passed to the background pool as both the initial delay and the period, in seconds.
   */
  private final static int ZOMBIE_CHECK_TIMEOUT_IN_SECONDS = 5;

  /**
   * Set once by attachMonitor; later calls keep the first instance and ignore their arguments.
   */
  private static ZombieStateMonitor _instance;
  private static Logger _logger = LoggerFactory.getTrimmer(ZombieStateMonitor.class, "app");

  /**
   * Non-null exactly while a periodic check is scheduled; it is read and written only under _lock.
   */
  private ScheduledFuture _zombieMonitor;
  private final Object _lock = new Object();

  private final AppForegroundMonitor _appForegroundMonitor;

  private ZombieStateMonitor(AppForegroundMonitor appForegroundMonitor, final Context context) {
    _appForegroundMonitor = appForegroundMonitor;
    appForegroundMonitor.addForegroundEventHandler(new EventHandler<Boolean>() {
      @Override
      public void run(Boolean isAppInForeground) {
        if (isAppInForeground)
          cancel();
        else
          start(context);
      }
    });

    // The handler reacts only to later changes, so a monitor attached while the app is already in
    // the background starts checking here.
    if (!appForegroundMonitor.isInForeground()) start(context);
  }

  private void invokeZombieCheck(Context context) {
    checkForZombieState(context);
  }

  /**
   * Synchronized on the class so that concurrent calls cannot create two monitors, each of which
   * would register its own handler.
   */
  public static synchronized void attachMonitor(AppForegroundMonitor monitor, final Context context) {
    if (_instance == null) _instance = new ZombieStateMonitor(monitor, context);
  }

  private void start(Context context) {
    synchronized (_lock) {
      // Repeated background events do not stack schedules; only one periodic task exists at a
      // time.
      if (_zombieMonitor != null) return;
      startMonitor(context);
    }
  }

  private void startMonitor(final Context context) {
    _zombieMonitor = ExecutorUtils.onBackgroundPoolPeriodically(new Runnable() {
      @Override
      public void run() {
        // Holding _lock during the check means cancel() waits until an in-progress scan finishes
        // before it clears the handle.
        synchronized (_lock) {
          invokeZombieCheck(context);
        }
      }
    }, ZOMBIE_CHECK_TIMEOUT_IN_SECONDS, ZOMBIE_CHECK_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
  }

  private void cancel() {
    synchronized (_lock) {
      final Future zombieMonitor = _zombieMonitor;
      if (zombieMonitor != null) zombieMonitor.cancel(true);
      // Clearing the handle lets the next background event schedule a fresh task.
      _zombieMonitor = null;
    }
  }

  /**
   * Scans the running processes while the screen is on.
   *
   * @param currentContext the context used to query system services
   * @return true if the screen is off, no process list is available, or our pid is not among the
   *         foreground pids; false otherwise.
   *
   * @throws ZombieProcessException when another process with our package name but a different pid is found
   */
  private boolean checkForZombieState(Context currentContext) {
    PowerManager powerManager = (PowerManager) currentContext.getSystemService(Context.POWER_SERVICE);

    // With the screen off the scan is skipped entirely, so no zombie can be reported then.
    if (!powerManager.isScreenOn()) return true;

    final List<RunningAppProcessInfo> appProcesses = getRunningAppProcessInfos(currentContext);
    if (appProcesses == null || appProcesses.isEmpty()) {
      // no process list reported by the system
      return true;
    }

    Integer myPid = getMyPid();

    // Example: the processes [our package pid 100 foreground, our package pid 200 background] with
    // myPid 100 give foregroundPids [100] and zombiePid 200, so the check throws.
    ProcessScan processScan = new ProcessScan(appProcesses).invoke(myPid, currentContext);
    final List<Integer> foregroundPids = processScan.getForegroundPids();
    Integer zombiePid = processScan.getZombiePid();

    if (zombiePid != null) {
      _logger.warn("Zombie detected while checking for app's foreground state.");

      throw new ZombieProcessException(
          "Zombie detected while checking for app's foreground state.", myPid, zombiePid, foregroundPids);
    }

    // Reached only when there is no zombie; true means our process is not among the foreground
    // pids.
    return !foregroundPids.contains(myPid);
  }

  private static List<RunningAppProcessInfo> getRunningAppProcessInfos(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    final List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
    return appProcesses;
  }

  /**
   * Unlike the periodic check, an empty or missing process list still throws, with null zombie pid
   * and foreground pids. When a list is available, it throws only if a zombie is found and
   * otherwise just logs a warning.
   */
  public static void throwZombieProcessException(String exceptionMessage, Context context) {
    List<RunningAppProcessInfo> appProcesses = getRunningAppProcessInfos(context);
    if (appProcesses == null || appProcesses.isEmpty()) {
      throw new ZombieProcessException(exceptionMessage, getMyPid(), null, null);
    }

    ProcessScan processScan = new ProcessScan(appProcesses).invoke(getMyPid(), context);
    Integer myPid = getMyPid();
    Integer zombiePid = processScan.getZombiePid();
    List<Integer> foregroundPids = processScan.getForegroundPids();
    if (zombiePid != null)
      throw new ZombieProcessException(exceptionMessage, myPid, zombiePid, foregroundPids);
    else
      _logger.warn(
          "Not throwing zombie exception because no zombie pid was found. myPid:{}, zombiePid:{}, foregroundPids:{}",
          myPid, zombiePid, foregroundPids);
  }

  private static boolean isAppInForeground(RunningAppProcessInfo appProcess) {
    return appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
  }

  private static boolean isOurApp(RunningAppProcessInfo appProcess, Context context) {
    final String packageName = context.getPackageName();
    // The process name must match exactly, so only processes whose name equals the package name
    // count as ours.
    return appProcess.processName.equals(packageName);
  }

  private static Integer getMyPid() {
    return android.os.Process.myPid();
  }

  /**
   * A single-pass scan that collects the foreground pids of every process, not just ours, and the
   * pid of any process of our package that is not myPid.
   */
  private static class ProcessScan {

    private List<RunningAppProcessInfo> _appProcesses;

    private List<Integer> _foregroundPids;
    private Integer _zombiePid;

    public ProcessScan(List<RunningAppProcessInfo> appProcesses) {
      _appProcesses = appProcesses;
    }

    public Integer getZombiePid() {
      return _zombiePid;
    }

    public List<Integer> getForegroundPids() {
      return _foregroundPids;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public ProcessScan invoke(Integer myPid, Context context) {
      _zombiePid = null;
      // Results are reset on each invoke, so a scan object can be run again.
      _foregroundPids = new ArrayList<Integer>(1);
      for (RunningAppProcessInfo appProcess : _appProcesses) {
        if (isAppInForeground(appProcess)) _foregroundPids.add(appProcess.pid);
        if (isOurApp(appProcess, context)) {
          final int pid = appProcess.pid;
          // myPid is unboxed for the comparison; when several other processes of our package
          // exist, the last one in the list is reported.
          if (myPid != pid) _zombiePid = pid;
        }
      }
      return this;
    }
  }

}
