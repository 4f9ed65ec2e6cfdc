/*
 * Stores an event's handlers in two copy-on-write lists, one holding them strongly and one through
 * weak references that compare by referent.
 */
package to.talk.utils.event;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventListeners<T> {

    private final List<WeakReferenceWithEquals<EventHandler<T>>> _weakHandlers;

    private final List<EventHandler<T>> _handlers;

    EventListeners() {
        // Copy-on-write lists let Event iterate while handlers are added or removed on other
        // threads or during dispatch.
        _weakHandlers = new CopyOnWriteArrayList<WeakReferenceWithEquals<EventHandler<T>>>();
        _handlers = new CopyOnWriteArrayList<EventHandler<T>>();
    }

    List<WeakReferenceWithEquals<EventHandler<T>>> getWeakHandlers() {
        return _weakHandlers;
    }

    List<EventHandler<T>> getHandlers() {
        return _handlers;
    }


    /**
     * Duplicates are kept, so a handler added twice runs twice.
     */
    public void addEventHandler(EventHandler<T> eventListener) {
        _handlers.add(eventListener);
    }

    public void addWeaklyReferencedEventHandler(EventHandler<T> eventListener) {
        WeakReferenceWithEquals<EventHandler<T>> weakReference =
                new WeakReferenceWithEquals<>(eventListener);

        _weakHandlers.add(weakReference);
    }

    public void removeEventHandler(EventHandler<T> eventListener) {
        _handlers.remove(eventListener);
        // A fresh wrapper can match a stored one because equals compares referents; List.remove
        // drops the first match only.
        WeakReferenceWithEquals<EventHandler<T>> removeCandidate =
                new WeakReferenceWithEquals<>(eventListener);
        _weakHandlers.remove(removeCandidate);
    }

    static class WeakReferenceWithEquals<U> extends WeakReference<U> {

        public WeakReferenceWithEquals(U u) {
            super(u);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            WeakReferenceWithEquals<?> other = (WeakReferenceWithEquals<?>) o;
            U u = get();
            // Two cleared references compare equal, and a cleared one never equals a live one.
            return u != null ? u.equals(other.get()) : other.get() == null;
        }
    }
}
