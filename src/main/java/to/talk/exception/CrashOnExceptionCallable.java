/*
 * Callable base whose call runs onCall and turns any Throwable into a logged warning plus
 * UncaughtExceptionHandler.terminateApp, returning null if that call returns.
 */
package to.talk.exception;

import java.util.concurrent.Callable;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class CrashOnExceptionCallable<T> implements Callable<T>
{

    private Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionCallable.class, "exception");

    @Override
    public T call() throws Exception
    {
        try {
            return onCall();
        } catch (Throwable e) {
            _logger.warn("Received exception while executing callable");
            UncaughtExceptionHandler.getInstance().terminateApp(e);
            return null;
        }
    }

    /**
     * Declares no checked exceptions, so subclasses must wrap their own.
     */
    public abstract T onCall();

}
