/*
 * Runs onRun and, if it throws anything, rethrows it wrapped in a RuntimeException on a new
 * thread, so the failure reaches that thread's uncaught-exception handling rather than the
 * caller's.
 */
package to.talk.droid.door;

/**
 * A decorated runnable that crashes the application if there is an uncaught exception.
 */
public abstract class CrashOnExceptionRunnable implements Runnable {

    /**
     * Adapts a plain Runnable so it gets the same crash handling.
     */
    public static CrashOnExceptionRunnable getRunnable(final Runnable runnable) {
        return new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                runnable.run();
            }
        };
    }

    @Override
    public void run() {
        try {
            onRun();
        } catch (Throwable t) {
            new Thread(new Runnable() {
                @Override
                public void run() { throw new RuntimeException(t); }
            }).start();
        }
    }

    public abstract void onRun();
}
