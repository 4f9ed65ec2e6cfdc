/*
 * Callback that receives the value raised by an Event.
 */
package to.talk.utils.event;

public interface EventHandler<T> {
    void run(T result);
}
