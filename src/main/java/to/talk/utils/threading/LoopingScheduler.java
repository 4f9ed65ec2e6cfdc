package to.talk.utils.threading;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Delayed;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LoopingScheduler {
  private final Handler _handler;

  public LoopingScheduler(String name) {
    // The thread is started before its looper is requested, so the Handler is bound to that
    // thread.
    HandlerThread thread = new HandlerThread(name);
    thread.start();
    _handler = new Handler(thread.getLooper());
  }

  public Handler getHandler() {
    return _handler;
  }

  public ScheduledFuture<?> schedule(final Runnable runnable, long delay, TimeUnit unit) {
    long timeInMillis = TimeUnit.MILLISECONDS.convert(delay, unit);
    // The future tracks the absolute due time, so its delay counts down correctly
    ScheduledFutureTask<Void> future = new ScheduledFutureTask<Void>(runnable, System.currentTimeMillis() + timeInMillis);
    // The future itself is posted, so it completes when the runnable has run and a cancelled
    // future does not run it.
    _handler.postDelayed(future, timeInMillis);
    return future;
  }

  private class ScheduledFutureTask<V> extends FutureTask<V> implements ScheduledFuture<V> {
    private final long time;

    public ScheduledFutureTask(Runnable r, long ms) {
      super(r, null);
      time = ms;
    }

    @Override
    public long getDelay(TimeUnit unit) {
      // Goes negative once the due time has passed.
      return unit.convert(time - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(Delayed obj) {
      // Uses equals first so comparing a future with itself gives 0 without reading the clock
      // twice.
      if (obj.equals(this)) {
        return 0;
      }
      long delay = getDelay(TimeUnit.MILLISECONDS) - obj.getDelay(TimeUnit.MILLISECONDS);
      if (delay < 0) {
        return -1;
      } else if (delay > 0) {
        return 1;
      } else {
        return 0;
      }
    }
  }
}
