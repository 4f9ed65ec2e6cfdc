/*
 * Runs submitted tasks on one shared single-thread executor whose thread is named "background-N".
 * Tasks therefore execute one at a time, in submission order.
 */
package to.go.ui.utils;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

public class BackgroundTaskService
{
  private static final ListeningExecutorService _executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setNameFormat("background-%d").build()));

  public static <T> ListenableFuture<T> scheduleTask(Callable<T> callable)
  {
    return _executor.submit(callable);
  }

  /**
   * The future from submit is dropped, so callers of this overload cannot observe completion or
   * any exception the task throws.
   */
  public static void scheduleTask(Runnable runnable)
  {
    _executor.submit(runnable);
  }
}
