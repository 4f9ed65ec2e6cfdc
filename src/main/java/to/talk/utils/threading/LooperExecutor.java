/*
 * Lets Executor callers run tasks on the shared looper thread.
 */
package to.talk.utils.threading;

import java.util.concurrent.Executor;

public class LooperExecutor implements Executor {
  @Override
  public void execute(Runnable runnable) {
    ExecutorUtils.onLooperThread(runnable);
  }
}
