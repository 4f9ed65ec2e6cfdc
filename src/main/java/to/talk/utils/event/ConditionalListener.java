/*
 * Pairs a firing-condition listener with the executor its runnables run on; callers supply the
 * runnable and a value for the condition.
 */
package to.talk.utils.event;

import java.util.concurrent.Executor;

import to.talk.exception.CrashOnExceptionRunnable;

public class ConditionalListener<C, L extends ListenerFiringCondtion<C>> {

    private final L _listener;
    private final Executor _executor;

    public ConditionalListener(L listener, Executor executor) {
        _listener = listener;
        _executor = executor;
    }

    public L getListener() {
        return  _listener;
    }

    public void fireConditionally(final CrashOnExceptionRunnable runnable, C object) {
        // The condition is checked on the caller's thread; only the runnable goes to the executor.
        if (_listener.shouldFire(object)) {
            _executor.execute(runnable);
        }
    }

    public void fireUnConditionally(CrashOnExceptionRunnable runnable) {
        _executor.execute(runnable);
    }

    /**
     * Equality and hash use only the listener, so wrappers of one listener with different
     * executors count as equal, for example when removing from a list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConditionalListener)) return false;

        ConditionalListener<?, ?> that = (ConditionalListener<?, ?>) o;

        return _listener.equals(that._listener);

    }

    @Override
    public int hashCode() {
        return _listener.hashCode();
    }
}
