/*
 * FutureTask wrapper that turns a failed runnable into an app shutdown.
 */
package to.talk.droid.parser.utils;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import to.talk.exception.UncaughtExceptionHandler;

/**
 * A FutureTask that does not swallow what its runnable throws: once it is done, a failure ends
 * the app as an uncaught exception would. A cancelled task ends quietly.
 */
public class ExceptionThrowingFutureTask extends FutureTask<Void> {

    public ExceptionThrowingFutureTask(Runnable runnable) {
        // There is never a result, so the value passed here is null and the type is Void.
        super(runnable, null);
    }

    @Override
    protected void done() {
        // done runs only after the task has finished, so get returns at once and rethrows what the
        // runnable threw, wrapped in an ExecutionException.
        try {
            get();
        } catch (CancellationException e) {
            // cancelled on purpose
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the InterruptedException cleared.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // Passes on the cause rather than the wrapper, so the report names the runnable's own
            // exception.
            UncaughtExceptionHandler.getInstance().terminateApp(e.getCause());
        }
    }
}
