/*
 * Keeps a thread-safe set of listeners for subclasses to notify; adding the same listener twice
 * registers it once, and notifying iterates a snapshot.
 */
package to.go.elrivik.collections;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class EventSource<EVENT_LISTENER_TYPE> {

    protected final CopyOnWriteArraySet<EVENT_LISTENER_TYPE> _listeners =
            new CopyOnWriteArraySet<>();

    public void addListener(EVENT_LISTENER_TYPE l) {
        _listeners.add(l);
    }

    public void removeListener(EVENT_LISTENER_TYPE l) {
        _listeners.remove(l);
    }
}
