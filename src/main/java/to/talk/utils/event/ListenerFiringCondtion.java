/*
 * Predicate deciding whether a listener fires for a given value.
 */
package to.talk.utils.event;

public interface ListenerFiringCondtion<C> {
    boolean shouldFire(C value);
}
