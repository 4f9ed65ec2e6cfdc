package to.talk.ui.utils.async;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import to.talk.exception.CrashOnExceptionFutures;

/**
 * UISingleRefreshHandler can only call refresh once at a time. If while a task is pending for refresh, refresh is called, the new
 * parameters from the refresh are saved. Once the current refresh task completes, the refresh parameters are used to trigger a new
 * refresh task with the new parameters. Subsequent refresh calls while one task with pending parameters is running will always
 * overwrite the old parameters, since only the last parameters before the new refresh task starts will be used.
 *
 */
public abstract class UISingleRefreshHandler<Param, Result> extends UICaller {

  /**
   * One cached pool is shared by every handler. Threads are named so they show up in thread dumps.
   */
  private static final ListeningExecutorService sExecutorService = MoreExecutors.listeningDecorator(
      Executors.newCachedThreadPool(new ThreadFactoryBuilder().setNameFormat("uiSingleRefresh-%d").build()));

  private final Object _lock = new Object();
  private ListenableFuture<Result> _future;
  private FutureCallback<Result> _futureCallback;
  private Param _pendingRefreshParams;

  protected UISingleRefreshHandler(UIAsyncListenerPolicy policy) {
    super(policy);
    setFutureCallback();
  }

  private void setFutureCallback() {
    _futureCallback = new FutureCallback<Result>() {
      @Override
      public void onSuccess(final Result result) {
        callOnUiIfReady(new Runnable() {
          @Override
          public void run() {
            _uiCallerLogger.debug("running onPostExecute");
            onPostExecute(result);
          }
        });

        // Pending params are consumed under the lock so a new refresh cannot overwrite them
        // between the read and the reset. null means nothing is pending, so a null Param cannot be
        // queued.
        synchronized (_lock) {
          if (_pendingRefreshParams != null) {
            _uiCallerLogger.debug("refreshing with pending params");
            // By the time this callback runs, _future is done, so this recursive call submits a
            // new task rather than re-queuing the params.
            refresh(_pendingRefreshParams);
            _pendingRefreshParams = null;
          }
        }
      }

      @Override
      public void onFailure(Throwable t) {
        // After a failure, pending params are never run until refresh is called again.
        _uiCallerLogger.error("exception in refresh task", t);
      }
    };
  }

  public void refresh(final Param param) {
    // _future is read without the lock. A refresh racing with completion may queue params, and
    // they will run from the success callback.
    Future<Result> future = _future;
    if (future != null && !future.isDone()) {
      _uiCallerLogger.debug("future task already pending, setting pending params");
      synchronized (_lock) {
        _pendingRefreshParams = param;
      }
    } else {
      _uiCallerLogger.debug("submitting refresh task");
      submitTask(param);
      // The callback is attached after _future has been assigned inside submitTask.
      CrashOnExceptionFutures.addCallback(_future, _futureCallback);
    }
  }

  private void submitTask(final Param param) {
    _future = sExecutorService.submit(new Callable<Result>() {
      @Override
      public Result call() throws Exception {
        _uiCallerLogger.debug("running doInBackground");
        return doInBackground(param);
      }
    });
  }

  /**
   * Runs on the shared executor thread, off the UI thread.
   */
  public abstract Result doInBackground(Param param);

  /**
   * Called on the UI thread only when the policy allows it. Otherwise the result is dropped.
   */
  public abstract void onPostExecute(Result result);
}
