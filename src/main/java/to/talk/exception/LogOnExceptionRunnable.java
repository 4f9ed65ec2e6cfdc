package to.talk.exception;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Runnable which logs the exception if one occurs. This should be used in places where we can recover from the exception.
 */
public abstract class LogOnExceptionRunnable implements Runnable {

    private Logger _logger = LoggerFactory.getTrimmer(LogOnExceptionRunnable.class, "exception");

    /**
     * Returns a crashing wrapper, not a logging one, so the wrapped runnable ends the app on
     * error.
     */
    public static CrashOnExceptionRunnable getRunnable(final Runnable runnable)
    {
        return new CrashOnExceptionRunnable() {

            @Override
            public void onRun() {
                runnable.run();
            }

        };
    }

    @Override
    public final void run() {
        try {
            onRun();
        } catch (Throwable e) {
            _logger.error(e);
        }
    }

    /**
     * Declares Exception so recoverable checked errors can propagate to run, which logs and
     * swallows them.
     */
    public abstract void onRun() throws Exception;

}
