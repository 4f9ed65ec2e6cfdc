package to.talk.utils.threading;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.exception.CrashOnExceptionThreadPoolExecutor;

/**
 * ExecutorServices (thread pools) should only be created by being returned from an ExecutorUtils function like
 * getNewCachedThreadPool(), and not be created with explicit calls to new ***ExecutorService(...), etc.
 *
 */
public class ExecutorUtils {
  private static final int CACHED_THREAD_POOL_THREADS = 50;
  private static final LoopingScheduler _looper = new LoopingScheduler("looper");

  /**
   * A single thread means tasks submitted here run one at a time in submission order.
   */
  private static final ScheduledThreadPoolExecutor _appThread = new CrashOnExceptionThreadPoolExecutor(1,
          ThreadFactoryMaker.get("app"));

  private static final ScheduledThreadPoolExecutor _dbThread =
          new CrashOnExceptionThreadPoolExecutor(1, ThreadFactoryMaker.get("DBThread"));

  /**
   * Three threads are shared by every DebounceTask and periodic task, so long-running work here
   * delays the others.
   */
  private static final ScheduledThreadPoolExecutor _backgroundPool = new CrashOnExceptionThreadPoolExecutor(3, ThreadFactoryMaker.get("bgPool"));

  /**
   * A core size of 0 leaves this scheduled pool with no dedicated threads.
   */
  private static final ScheduledThreadPoolExecutor _unbounded = new CrashOnExceptionThreadPoolExecutor(0, ThreadFactoryMaker.get("unbounded"));

  /* app thread functions */

  /** Runs a runnable soon on the application thread and return a future for it. */
  public static Future<?> onAppThread(final Runnable runnable) {
    return _appThread.submit(runnable);
  }

  /** Runs a runnable later on the application thread and return a future for it. */
  public static ScheduledFuture<?> onAppThreadAt(final Runnable runnable, long delay, TimeUnit unit) {
    return _appThread.schedule(runnable, delay, unit);
  }

  /* background pool functions */

  /** Runs a runnable soon on the background pool thread, and return a future for it. */
  public static ScheduledFuture<?> onBackgroundPool(final Runnable runnable) {
    // A zero delay still goes through the scheduler, so the task runs after anything already due.
    return onBackgroundPoolAt(runnable, 0, TimeUnit.SECONDS);
  }

  /** Runs a runnable later on the background pool thread, and return a future for it. */
  public static ScheduledFuture<?> onBackgroundPoolAt(final Runnable runnable, long delay, TimeUnit unit) {
    return _backgroundPool.schedule(runnable, delay, unit);
  }

  /* db thread functions */

  /**
   * Runs a runnable soon on the dbThread thread (thread used for db commands) and return a future for it.
   */
  public static ScheduledFuture<?> onDBThread(final Runnable runnable) {
    return onDBThreadAt(runnable, 0, TimeUnit.SECONDS);
  }

  public static <T> ListenableFuture<T> onDBThread(Callable<T> callable) {
    // Wrapping in a listening decorator lets callers attach callbacks, as in Deferred.chain; the
    // work still runs on the single DB thread.
    return MoreExecutors.listeningDecorator(_dbThread).submit(callable);
  }
  
  /**
   * Runs a runnable later on the dbThread thread (thread used for db commands) and return a future for it.
   */
  public static ScheduledFuture<?> onDBThreadAt(final Runnable runnable, long delay, TimeUnit unit) {
    return _dbThread.schedule(runnable, delay, unit);
  }

  public static ScheduledFuture<?> onBackgroundPoolPeriodically(final Runnable runnable, long initialDelay,
                                                                long period, TimeUnit unit) {
    Runnable r = new Runnable() {
      @Override
      public void run() {
        // The periodic tick only enqueues the real runnable as a fresh one-shot task, so an
        // exception in it does not cancel the fixed-rate schedule.
        _backgroundPool.schedule(runnable, 0, unit);
      }
    };
    // The returned future belongs to the scheduling tick; cancelling it stops new runs but leaves
    // one already queued.
    return _backgroundPool.scheduleAtFixedRate(r, initialDelay, period, unit);
  }

  /** Creates and returns a new thread pool which spawns threads as necessary to run tasks, and kills them
   *  one minute after they become idle.
   */
  public static ExecutorService getNewCachedThreadPool(String threadNamePrefix) {
    return getCachedThreadPoolExecutor(CACHED_THREAD_POOL_THREADS, ThreadFactoryMaker.get(threadNamePrefix));
  }

  /** Creates and returns a new thread pool which spawns up to 50 low priority threads as necessary to run tasks, and kills
   *  them 60 seconds after they become idle. */
  public static ExecutorService getNewCachedThreadPoolOfLowPriority(String threadNamePrefix) {
    return getCachedThreadPoolExecutor(CACHED_THREAD_POOL_THREADS,
        ThreadFactoryMaker.getLowPriorityThreadFactory(threadNamePrefix));
  }

  /** Creates and returns a new thread pool with a single thread which is created if needed and kills
   *  the thread if it is idle for 60 seconds after a task is run.
   */
  public static ExecutorService getNewSingleThreadCachedThreadPool(String threadNamePrefix) {
    return getCachedThreadPoolExecutor(1, ThreadFactoryMaker.get(threadNamePrefix));
  }

  /** Creates and returns a new thread pool with a single low-priority thread which is created if
   *  needed and kills the thread if it is idle for 60 seconds after a task is run.
   */
  public static ExecutorService getNewSingleThreadCachedThreadPoolOfLowPriority(String threadNamePrefix) {
    return getCachedThreadPoolExecutor(1,
        ThreadFactoryMaker.getLowPriorityThreadFactory(threadNamePrefix));
  }

  private static ThreadPoolExecutor getCachedThreadPoolExecutor(int maxThreads, ThreadFactory threadFactory) {
    // Core and max are equal and the queue is unbounded, so the pool never grows past maxThreads;
    // extra tasks wait in the queue instead.
    ThreadPoolExecutor tpe = new ThreadPoolExecutor(maxThreads, maxThreads, 60L, TimeUnit.SECONDS,
                                                    new LinkedBlockingQueue(), threadFactory);
    // Without this, core threads would never time out, and the 60-second idle kill stated in the
    // callers' docs would not happen.
    tpe.allowCoreThreadTimeOut(true);
    return tpe;
  }

  /** Creates and returns a new thread pool with the given number of threads, which are killed after being idle for 60 seconds. */
  public static ThreadPoolExecutor getNewCachedThreadPoolExecutor(String threadNamePrefix, int numberOfThreads) {
    return getCachedThreadPoolExecutor(numberOfThreads, ThreadFactoryMaker.get(threadNamePrefix));
  }
  
  public static ScheduledFuture<?> onLooperThread(final Runnable runnable) {
    // Wrapped so an exception thrown on the looper thread goes through CrashOnExceptionRunnable.
    return _looper.schedule(CrashOnExceptionRunnable.getRunnable(runnable), 0, TimeUnit.MILLISECONDS);
  }

  /** Returns the single threaded app executor. You should only be using this if
   *  injected into a functional interface. If you need a thread, call one of the
   *  onAppThread methods. */
  public static ScheduledExecutorService getSingleThreadedAppExecutor() {
    return _appThread;
  }

  public static ScheduledExecutorService getDBThreadExecutor() {
    return _dbThread;
  }

  public static ScheduledExecutorService getBackgroundPoolExecutor() {
    return _backgroundPool;
  }

  public static ScheduledThreadPoolExecutor getUnboundedExecutor() {
    return _unbounded;
  }

  public static void submitToExecutorService(ExecutorService executor,
                                             CrashOnExceptionRunnable runnable) {
    executor.execute(runnable);
  }
}
