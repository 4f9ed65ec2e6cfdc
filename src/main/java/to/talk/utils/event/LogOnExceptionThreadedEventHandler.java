/*
 * Event handler that hands each raised value to an executor and returns at once; subclasses do the
 * work in handleOnExecutor, which may throw because it runs inside a LogOnExceptionRunnable.
 */
package to.talk.utils.event;

import java.util.concurrent.ExecutorService;

import to.talk.exception.LogOnExceptionRunnable;

public abstract class LogOnExceptionThreadedEventHandler<T> implements EventHandler<T> {
    private ExecutorService _executorService;

    public LogOnExceptionThreadedEventHandler(ExecutorService executorService) {
        _executorService = executorService;
    }

    @Override
    public void run(final T result) {
        LogOnExceptionRunnable runnable = new LogOnExceptionRunnable() {
            @Override
            public void onRun() throws Exception {
                handleOnExecutor(result);
            }
        };
        _executorService.submit(runnable);
    }

    protected abstract void handleOnExecutor(T result) throws Exception;
}
