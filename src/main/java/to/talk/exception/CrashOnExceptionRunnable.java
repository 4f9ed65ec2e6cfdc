package to.talk.exception;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Runnable that ends the app on any throwable from onRun.
 */
public abstract class CrashOnExceptionRunnable implements Runnable
{

    private Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionRunnable.class, "exception");

    public static CrashOnExceptionRunnable getRunnable(final Runnable runnable)
    {
        return new CrashOnExceptionRunnable() {

            @Override
            public void onRun()
            {
                runnable.run();
            }

        };
    }

    @Override
    public final void run()
    {
        try {
            onRun();
        } catch (Throwable e) {
            _logger.warn("Received exception while executing runnable");
            UncaughtExceptionHandler.getInstance().terminateApp(e);
        }
    }

    public abstract void onRun();

}
