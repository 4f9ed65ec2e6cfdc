/*
 * Base for event handlers whose work must not run on the main thread. run checks the calling
 * thread's Looper. Events delivered on the main thread go to one executor shared by every
 * subclass, and events from any other thread are handled inline on that thread. Subclasses
 * implement handleEvent.
 */
package to.go.ui.utils;

import android.os.Looper;

import java.util.concurrent.ExecutorService;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

public abstract class BackgroundEventHandler<T> implements EventHandler<T>
{
  /**
   * Static, so every BackgroundEventHandler subclass in the process submits to this one executor.
   */
  private static final ExecutorService _executorService = ExecutorUtils.getNewSingleThreadCachedThreadPool("backgroundEvent");
  private final static Logger _logger = LoggerFactory.getTrimmer(BackgroundEventHandler.class, "ui");

  @Override
  public void run(final T event)
  {
    _logger.debug("event received");

    if (Looper.myLooper() == Looper.getMainLooper())
    {
      _logger.debug("event received on ui, scheduling on executor");
      _executorService.submit(CrashOnExceptionRunnable.getRunnable(new Runnable()
      {
        @Override
        public void run()
        {
          handleEvent(event);
        }
      }));
    }
    else
    {
      _logger.debug("event received on non ui, scheduling directly");
      handleEvent(event);
    }
  }

  /**
   * May run on the shared executor or on the caller's own background thread, so implementations
   * must not touch views directly.
   */
  protected abstract void handleEvent(T event);
}
