/*
 * Wraps a Guava AsyncFunction so that any Throwable thrown by onApply is logged and passed to
 * UncaughtExceptionHandler.terminateApp instead of reaching the caller. Only exceptions thrown
 * while onApply builds its future are caught; a returned future that later fails passes through
 * untouched. getFunction adapts an existing AsyncFunction by delegating to it.
 */
package to.talk.exception;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class CrashOnExceptionAsyncFunction<F, T> implements AsyncFunction<F, T>
{
    private Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionAsyncFunction.class, "exception");

    public static <F, T> CrashOnExceptionAsyncFunction<F, T> getFunction(final AsyncFunction<F, T> function)
    {
        return new CrashOnExceptionAsyncFunction<F, T>() {

            @Override
            ListenableFuture<T> onApply(F input) throws Exception
            {
                return function.apply(input);
            }
        };
    }

    @Override
    public ListenableFuture<T> apply(F input)
    {
        try {
            return onApply(input);
        } catch (Throwable e) {
            _logger.warn("Received exception while executing function");
            UncaughtExceptionHandler.getInstance().terminateApp(e);
            // Reached when terminateApp returns, so the caller then receives a null future.
            return null;
        }
    }

    abstract ListenableFuture<T> onApply(F input) throws Exception;
}
