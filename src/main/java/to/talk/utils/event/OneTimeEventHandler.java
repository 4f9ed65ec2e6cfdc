/*
 * Handler that calls runOnce for the first raised value only and ignores every later one.
 */
package to.talk.utils.event;

public abstract class OneTimeEventHandler<T> implements EventHandler<T> {

    private boolean _onceExecuted = false;

    @Override
    public void run(T result) {
        if (!_onceExecuted) {
            _onceExecuted = true;
            runOnce(result);
        }
    }

    public abstract void runOnce(T result);
}
