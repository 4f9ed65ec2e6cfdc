/*
 * Wraps a Runnable as a FutureTask with no result, and reads the outcome once the task finishes in
 * any way.
 */
package olympus.rtls.client;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A task for the socket's executors whose exception would otherwise vanish inside the future
 * nobody reads: on completion it logs whatever the runnable threw.
 */
class ExceptionLoggingFutureTask extends FutureTask<Void> {
    private static final Logger log = LoggerFactory.getLogger(ExceptionLoggingFutureTask.class);

    ExceptionLoggingFutureTask(Runnable runnable) {
        // The null result is what get returns on normal completion.
        super(runnable, null);
    }

    @Override
    protected void done() {
        // done runs only after the task has finished, so get returns at once, either normally or
        // by throwing.
        try {
            get();
        } catch (ExecutionException e) {
            // Logs the runnable's own exception, not the ExecutionException wrapper.
            log.error("Exception in RTLS task", e.getCause());
        } catch (CancellationException e) {
            log.debug("RTLS task cancelled");
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
