/*
 * Runs callbacks on the Android main thread, with or without a UIAsyncListenerPolicy gate.
 * callOnUiIfReady returns a future that reports whether the runnable actually ran. The static
 * helpers post work to the main thread, now or after a delay, and log IllegalStateException
 * instead of throwing it.
 */
package to.talk.ui.utils.async;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class UICaller {

  protected final Logger _uiCallerLogger = LoggerFactory.getTrimmer(this, "ui");
  private UIAsyncListenerPolicy _policy;

  public UICaller(UIAsyncListenerPolicy policy) {
    _uiCallerLogger.addTags("async");
    _policy = policy;
  }

  /**
   * Run a Runnable on the UI only when the UI is ready (if needed).
   */
  protected final ListenableFuture<Boolean> callOnUiIfReady(final Runnable runnable) {
    final SettableFuture<Boolean> runnableFired = SettableFuture.create();

    // The policy is checked before posting and again on the main thread, because the UI may stop
    // between the post and the run.
    if (!_policy.shouldFireListener()) {
      // The future completes at once with false, and the runnable is never posted.
      runnableFired.set(false);
    } else {
      runOnUI(new Runnable() {
        @Override
        public void run() {
          if (!_policy.shouldFireListener()) {
            runnableFired.set(false);
          } else {
            // The future is set to true before the runnable runs, so it is already complete even
            // if the runnable throws.
            runnableFired.set(true);
            runnable.run();
          }
        }
      }, _uiCallerLogger);
    }

    return runnableFired;
  }

  public static void runOnUI(Runnable runnable, Logger uiCallerLogger) {
    try {
      // On the main thread the runnable runs at once. For callOnUiIfReady, this means the future
      // is set before that method returns.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run();
      } else {
        new Handler(Looper.getMainLooper()).post(runnable);
      }
    } catch (IllegalStateException e) {
      // The IllegalStateException is logged and not rethrown, so the runnable may simply not run.
      logException(uiCallerLogger, e);
    }
  }

  public static void runOnUI(Activity activity, Runnable runnable) {
    if (activity != null) {
      // Does nothing when activity is null.
      activity.runOnUiThread(runnable);
    }
  }

  public static void schedule(Runnable runnable, long delay, Logger uiCallerLogger) {
    try {
      // The delay is in milliseconds and is measured by the main Handler.
      new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    } catch (IllegalStateException e) {
      logException(uiCallerLogger, e);
    }
  }

  private static void logException(Logger logger, IllegalStateException e) {
    logger.error("Illegal state exception while firing listener for async task on UI", e);
  }
}
