/*
 * Tracks whether any of the application's activities is started and reports changes of that
 * foreground state to registered handlers. createInstance builds the single instance with the
 * Application, whose activity lifecycle callbacks count started minus stopped activities. Each
 * count change feeds setForegroundState, which raises the event only when the boolean state flips.
 * Events are raised on a dedicated single-thread executor, so handlers run off the caller's thread
 * and in the order the changes happened. getInstance returns null until createInstance has run.
 */
package to.talk.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class AppForegroundMonitor {
    private static volatile AppForegroundMonitor _instance = null;

    private Event<Boolean> _appInForeground = new Event<>("Device_AppInForeground");
    /**
     * Starts false, so the first started activity counts as a change and raises a true event.
     */
    private AtomicBoolean _inForeground = new AtomicBoolean(false);
    private ScheduledExecutorService _executorServiceForListeners = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setNameFormat("app-fg-checker-listener-%d").build());
    private Logger _logger = LoggerFactory.getTrimmer(this, "appinfo");

    /**
     * Example: when one activity opens another, the new one starts (count 2) before the old one
     * stops (count 1). The state stays true throughout and no event fires.
     */
    private void setForegroundState(int numberOfActiviesInForeground) {
        boolean isAppinForeground = (numberOfActiviesInForeground > 0) ? true : false;
        // getAndSet reads and updates in one atomic step, so two calls for the same transition
        // cannot both see a change.
        boolean existingState = _inForeground.getAndSet(isAppinForeground);

        if (existingState != isAppinForeground) {
            _logger.info("App's foreground state changed to:{}.", isAppinForeground);
            fireForegroundEvent(isAppinForeground);
        } else {
            _logger.info("Ignoring set state : {} as it is same as previous. {} ", isAppinForeground, existingState);
        }
    }

    public boolean isInForeground() {
        return _inForeground.get();
    }

    public boolean isInBackground() {
        return !isInForeground();
    }

    private void fireForegroundEvent(final Boolean isCurrentStateForeground) {
        // Queued on the single-thread executor, so raising the event does not block the lifecycle
        // callback and events keep their order.
        _executorServiceForListeners.submit(new CrashOnExceptionRunnable() {

            @Override public void onRun() {
                _logger.info("Raising event for foreground state changed to:{}.", isCurrentStateForeground);
                _appInForeground.raiseEvent(isCurrentStateForeground);
            }
        });
    }

    public static AppForegroundMonitor getInstance() {
        return _instance;
    }

    public void addForegroundEventHandler(EventHandler<Boolean> eventHandler) {
        this._appInForeground.addEventHandler(eventHandler);
    }

    public void removeForegroundEventHandler(EventHandler<Boolean> eventHandler) {
        this._appInForeground.removeEventHandler(eventHandler);
    }

    /**
     * Synchronized so concurrent first calls build only one monitor. Later calls return that
     * monitor and ignore their application argument.
     */
    public synchronized static AppForegroundMonitor createInstance(Application application) {
        if (null == _instance) {
            _instance = new AppForegroundMonitor(application);
        }
        return _instance;
    }

    private AppForegroundMonitor(Application application) {
        registerActivityCallback(application);
    }

    private void registerActivityCallback(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Count of started but not yet stopped activities; only the started and stopped
            // callbacks change it.
            private int _activitiesInFg = 0;

            @Override public void onActivityStarted(Activity activity) {
                _logger.debug("Activity started : {} ", activity.getLocalClassName());
                ++_activitiesInFg;
                setForegroundState(_activitiesInFg);
            }

            @Override public void onActivityStopped(Activity activity) {
                _logger.debug("Activity stopped : {} ", activity.getLocalClassName());
                --_activitiesInFg;
                setForegroundState(_activitiesInFg);
            }

            @Override public void onActivityResumed(Activity activity) {
                // NO-OP
            }

            @Override public void onActivityPaused(Activity activity) {
                // NO-OP
            }

            @Override public void onActivityDestroyed(Activity activity) {
                // NO-OP
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // NO-OP
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                // NO-OP
            }
        });
    }

}
