/*
 * ScheduledThreadPoolExecutor that terminates the app through UncaughtExceptionHandler whenever a
 * task ends with an exception. The scheduled executor wraps its tasks in futures, and those
 * futures capture any exception the task throws. afterExecute therefore recovers the exception by
 * calling get on the completed future. Cancellation and interruption are only logged.
 */
package to.talk.exception;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class CrashOnExceptionThreadPoolExecutor extends ScheduledThreadPoolExecutor
{

    private Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionThreadPoolExecutor.class, "exception");

    public CrashOnExceptionThreadPoolExecutor(int corePoolSize)
    {
        super(corePoolSize);
    }

    public CrashOnExceptionThreadPoolExecutor(int corePoolSize, RejectedExecutionHandler handler)
    {
        super(corePoolSize, handler);
    }

    public CrashOnExceptionThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory)
    {
        super(corePoolSize, threadFactory);
    }

    public CrashOnExceptionThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler handler)
    {
        super(corePoolSize, threadFactory, handler);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t)
    {
        super.afterExecute(r, t);
        // Only finished futures are inspected, so get cannot block; a periodic task that ran
        // without error is not done and is skipped.
        if (t == null && r instanceof Future<?> && ((Future<?>) r).isDone()) {
            try {
                ((Future<?>) r).get();
            } catch (CancellationException | InterruptedException ignored) {
                _logger.debug("Ignoring exception in executor:{}", ignored);

            } catch (ExecutionException ee) {
                _logger.debug("Received execution exception:{}", ee);
                // The task's own exception is the cause; the ExecutionException itself is used
                // only when no cause is present.
                t = ee.getCause() != null ? ee.getCause() : ee;
            } catch (Exception ex) {
                t = ex;
                _logger.debug("Received exception:{}", t);
            } catch (Error err) {
                t = err;
                _logger.debug("Received error:{}", t);
            } catch (Throwable th) {
                t = th;
                _logger.debug("Receivd throwable:{}", t);
            }
        }
        // Any throwable found, whether passed in or unwrapped, ends the app.
        if (t != null) {
            _logger.warn("Received exception while executing runnable:{}", t);
            UncaughtExceptionHandler.getInstance().terminateApp(t);
        }
    }
}
