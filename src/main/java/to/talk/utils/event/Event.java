/*
 * Holds strong and weak handlers and raises a value to all of them. raiseEvent wraps the dispatch
 * in a CrashOnExceptionRunnable and runs it on the given executor, on the app thread through
 * ExecutorUtils, or inline on the caller's thread when neither is set. Handlers run in order on
 * that one thread, strong ones first, then the live weak ones.
 */
package to.talk.utils.event;

import java.util.concurrent.ExecutorService;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.utils.threading.ExecutorUtils;

public class Event<T> {

    private final EventListeners<T> _eventListeners;

    /**
     * Null unless passed in; when set it takes precedence over _fireOnAppThread.
     */
    private ExecutorService _executor;
    private boolean _fireOnAppThread = false;

    public Event(String name) {
        _eventListeners = new EventListeners<T>();
    }

    public Event() {
        this("");
    }

    public Event(String name, ExecutorService executor) {
        this(name);
        _executor = executor;
    }

    public Event(String name, boolean onAppThread) {
        this(name);
        _fireOnAppThread = onAppThread;
    }

    public void raiseEvent(T result) {
        CrashOnExceptionRunnable runnable = getRunnable(result);
        if (_executor == null) {
            if (_fireOnAppThread) {
                ExecutorUtils.onAppThread(runnable);
            } else {
                runnable.run();
            }
        } else {
            ExecutorUtils.submitToExecutorService(_executor, runnable);
        }

    }

    private CrashOnExceptionRunnable getRunnable(final T result) {
        return new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                fireListeners(result);
            }
        };
    }

    private void fireListeners(T result) {
        // Iterating the copy-on-write lists uses a snapshot, so handlers added or removed during
        // dispatch affect only later raises.
        for (EventHandler<T> handler : _eventListeners.getHandlers()) {
            handler.run(result);
        }
        // weak handlers whose target has been collected are dropped
        for (EventListeners.WeakReferenceWithEquals<EventHandler<T>> weakReferenceWithEquals : _eventListeners.getWeakHandlers()) {
            EventHandler<T> handler = weakReferenceWithEquals.get();
            if (handler == null) {
                _eventListeners.getWeakHandlers().remove(weakReferenceWithEquals);
            } else {
                handler.run(result);
            }
        }
    }

    public EventListeners<T> getEventListeners() {
        return _eventListeners;
    }

    public void removeAllEventHandlers() {
        _eventListeners.getHandlers().clear();
        _eventListeners.getWeakHandlers().clear();
    }

    /**
     * Counts strong handlers only; weak ones are not included.
     */
    public int getEventHandlersSize() {
        return _eventListeners.getHandlers().size();
    }

    public void addEventHandler(EventHandler<T> eventListener) {
        _eventListeners.addEventHandler(eventListener);
    }

    /**
     * The event keeps no strong reference, so the caller must hold the handler or it may stop
     * firing once collected.
     */
    public void addWeaklyReferencedEventHandler(EventHandler<T> eventListener) {
        _eventListeners.addWeaklyReferencedEventHandler(eventListener);
    }

    public void removeEventHandler(EventHandler<T> eventListener) {
        _eventListeners.removeEventHandler(eventListener);
    }

    /**
     * Receives each value raised on an event it is subscribed to.
     */
    public interface Listener<T> {
        void onEvent(T result);
    }
}
