/*
 * Process-wide singleton that becomes the default uncaught exception handler and decides how the
 * app dies. init saves the previous default handler and installs this one. terminateApp, used by
 * the CrashOnException wrappers, handles a ZombieProcessException directly; it throws any other
 * error on a fresh thread so that the error reaches uncaughtException. In the zombie case this may
 * kill the other pid, then exits unless this pid is in the foreground. Otherwise it flushes
 * logging and hands the throwable to the saved handler or rethrows it.
 */
package to.talk.exception;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
{

    private static final Logger _logger = LoggerFactory.getTrimmer(UncaughtExceptionHandler.class, "exception");
    private static final UncaughtExceptionHandler _instance = new UncaughtExceptionHandler();
    /**
     * The default handler from before init, or null if none was set. Null selects the rethrow path
     * during termination.
     */
    private Thread.UncaughtExceptionHandler _defaultUncaughtExceptionHandler;

    private UncaughtExceptionHandler()
    {
    }

    public static UncaughtExceptionHandler getInstance()
    {
        return _instance;
    }

    /**
     * This reads the current default handler and sets the current one as default one. Idempotent.
     */
    public void init()
    {
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Skips saving when init runs again, so the saved handler never points back to this
        // instance; that would make termination call itself endlessly.
        if (this != defaultUncaughtExceptionHandler) {
            this._defaultUncaughtExceptionHandler = defaultUncaughtExceptionHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Terminates the app.
     *
     * Zombie throwables are handled directly on the current thread. Other throwables are rethrown as a runtime
     * exception from a new thread, so that they reach the default uncaught exception handler.
     */
    public void terminateApp(final Throwable throwable)
    {
        _logger.warn("Received exception from thread:{}", Thread.currentThread(), throwable);
        if (isZombieException(throwable)) {
            uncaughtException(Thread.currentThread(), throwable);
        } else {
            // The throwable escapes this new thread uncaught and so reaches the default handler,
            // which init set to this instance. The calling thread carries on and its wrapper
            // returns.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    throw new RuntimeException(throwable);
                }
            }).start();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        // Logging may itself fail while crashing, so both messages fall back to standard error.
        try {
            _logger.warn("App crashed. currentThread:{}", Thread.currentThread(), throwable);
        } catch (Throwable loggingError) {
            System.err.println(throwable.getMessage());
            System.err.println(loggingError.getMessage());
        }

        if (isZombieException(throwable)) {
            ZombieProcessException zombieException = getZombieException(throwable);
            _logger.error("Zombie exception. myPid:{}, otherPid:{}, foregroundPids:{}", zombieException.getMyPid(), zombieException.getOtherPid(),
                    zombieException.getForegroundPids());
            // Example: myPid 100, otherPid 200, foreground [100]: pid 200 is killed and this
            // process keeps running. With foreground [], pid 200 is killed and this process also
            // exits.
            if (zombieException.getOtherPid() != null && !zombieException.getForegroundPids().contains(zombieException.getOtherPid())) {
                _logger.info("Killing pid:{} because its different from my pid:{} and foreground pids:{}", zombieException.getOtherPid(),
                        zombieException.getMyPid(), zombieException.getForegroundPids());
                android.os.Process.killProcess(zombieException.getOtherPid());
            }
            if (!zombieException.getForegroundPids().contains(zombieException.getMyPid())) {
                scheduleForTermination(getRunnableForExit());
            } else {
                _logger.info("Not killing myself because I am in foreground and hence shouldnt be a zombie.");
            }
        } else {
            _logger.warn("Scheduling exit of app.");
            scheduleForTermination(getRunnableForTermination(thread, throwable));
        }
    }

    private void scheduleForTermination(Runnable runnable)
    {
        // Logging is flushed before the runnable runs, because the runnable may exit the process
        // or rethrow.
        LoggerFactory.finishLogging();
        runnable.run();
    }

    private boolean isZombieException(Throwable throwable)
    {
        // Only one level of cause is checked: the throwable itself or its direct cause.
        return throwable != null
                && (throwable instanceof ZombieProcessException || (throwable.getCause() != null && throwable.getCause() instanceof ZombieProcessException));
    }

    private ZombieProcessException getZombieException(Throwable throwable)
    {
        if (throwable instanceof ZombieProcessException) {
            return (ZombieProcessException) throwable;
        } else {
            return (ZombieProcessException) throwable.getCause();
        }

    }

    private Runnable getRunnableForTermination(final Thread thread, final Throwable throwable)
    {
        return new Runnable() {
            @Override
            public void run()
            {
                if (_defaultUncaughtExceptionHandler == null) {
                    _logger.warn("Rethrowing the exception");
                    // Clearing the default handler first stops the rethrown exception from coming
                    // back to this instance.
                    Thread.setDefaultUncaughtExceptionHandler(null);
                    throw new RuntimeException(throwable);
                } else {
                    _logger.warn("Passing exception to default uncaught exception handler:{}", _defaultUncaughtExceptionHandler);
                    _defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                }

            }
        };
    }

    private Runnable getRunnableForExit()
    {
        return new Runnable() {

            @Override
            public void run()
            {
                // Used only on the zombie path, which exits with a fixed status instead of passing
                // the error on.
                System.exit(10);
            }
        };
    }
}
