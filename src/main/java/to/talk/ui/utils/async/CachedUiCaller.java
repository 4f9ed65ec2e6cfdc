package to.talk.ui.utils.async;

import com.google.common.util.concurrent.FutureCallback;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import to.talk.exception.CrashOnExceptionFutures;
import to.talk.utils.event.EventHandler;

/**
 * Use this listener instead of UICaller if you really need to store some caches in your UI. This listener caches
 * all pending tasks and only runs the tasks once the UI is ready.
 */
public class CachedUiCaller extends UICaller {

  /**
   * Concurrent queue, because runnables are queued from future callbacks and drained by the
   * UI-ready handler.
   */
  private final Queue<Runnable> pendingRunnables = new ConcurrentLinkedQueue<>();

  public CachedUiCaller(UIAsyncListenerPolicy policy) {
    super(policy);

    // Under an immediate-fire policy, or once the helper has been collected, no handler is
    // registered, so queued runnables never run.
    policy.addUIReadyEventHandler(getUIReadyEventHandler());
  }

  private EventHandler<Void> getUIReadyEventHandler() {
    return new EventHandler<Void>() {
      @Override
      public void run(Void value) {
        // Each ready event drains the whole queue in order. Anything queued while draining also
        // runs in this pass.
        while (!pendingRunnables.isEmpty()) {
          pendingRunnables.poll().run();
        }
      }
    };
  }

  public void callOnUIThread(final Runnable runnable) {
    CrashOnExceptionFutures.addCallback(callOnUiIfReady(runnable), new FutureCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean runnableFired) {
        // The runnable is queued only when the policy rejected it. Runs that did happen are not
        // queued.
        if (!runnableFired) {
          pendingRunnables.add(runnable);
        }
      }

      @Override
      public void onFailure(Throwable t) {
      }
    });
  }
}
