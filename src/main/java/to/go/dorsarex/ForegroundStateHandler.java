/*
 * Forwards foreground changes from AppForegroundMonitor to a listener. Each addListener call
 * registers a new monitor handler, and that handler posts onForeground or onBackground to the
 * given executor according to the Boolean the monitor reports. isInForeground reads the monitor's
 * current state directly.
 */
package to.go.dorsarex;

import java.util.concurrent.Executor;

import to.talk.app.AppForegroundMonitor;
import to.talk.utils.event.EventHandler;

class ForegroundStateHandler {
    private AppForegroundMonitor _appForegroundMonitor;

    ForegroundStateHandler(AppForegroundMonitor appForegroundMonitor) {
        this._appForegroundMonitor = appForegroundMonitor;
    }

    interface IForegroundStateListener {
        void onForeground();

        void onBackground();
    }

    /**
     * Every call adds another handler, and none is removed here. Adding the same listener twice
     * delivers each change twice.
     */
    void addListener(final IForegroundStateListener foregroundStateListener,
            final Executor executor) {
        _appForegroundMonitor.addForegroundEventHandler(new EventHandler<Boolean>() {
            @Override
            public void run(final Boolean inForeground) {

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (inForeground) {
                            foregroundStateListener.onForeground();
                        } else {
                            foregroundStateListener.onBackground();
                        }
                    }
                });
            }
        });
    }

    boolean isInForeground() {
        return _appForegroundMonitor.isInForeground();
    }
}
