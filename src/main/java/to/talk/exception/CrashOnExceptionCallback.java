/*
 * FutureCallback base that routes each outcome of a future to success or failure, and turns any
 * Throwable those hooks throw into a crash through UncaughtExceptionHandler.terminateApp.
 * onSuccess and onFailure are final, so subclasses supply only the hooks. getCallback adapts a
 * plain FutureCallback by forwarding to it.
 */
package to.talk.exception;

import com.google.common.util.concurrent.FutureCallback;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Transform the exception inside a callback to a fatal error.
 */
public abstract class CrashOnExceptionCallback<V> implements FutureCallback<V>
{
    private static Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionCallback.class, "exception");

    /**
     * The wrapper is typed on U but forwards to a callback that accepts any supertype of U, so
     * CrashOnExceptionFutures can hand it straight to Futures.addCallback.
     */
    public static <U> CrashOnExceptionCallback<? super U> getCallback(final FutureCallback<? super U> callback)
    {
        return new CrashOnExceptionCallback<U>() {
            @Override
            public void success(U value) {
                callback.onSuccess(value);
            }

            @Override
            public void failure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        };
    }

    @Override
    public final void onSuccess(V result) {
        try {
            success(result);
        } catch (Throwable e) {
            _logger.warn("Received exception while executing success callback");
            UncaughtExceptionHandler.getInstance().terminateApp(e);
        }
    }

    /**
     * A failed future is passed to failure as usual; only a Throwable thrown from that hook
     * triggers termination.
     */
    @Override
    public final void onFailure(Throwable throwable) {
        try {
            failure(throwable);
        } catch (Throwable ex) {
            _logger.warn("Received exception while executing failure callback");
            UncaughtExceptionHandler.getInstance().terminateApp(ex);
        }
    }

    public abstract void failure(Throwable throwable);

    public abstract void success(V result);
}
