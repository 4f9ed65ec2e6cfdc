/*
 * Callback with no-op success and failure, so subclasses override either.
 */
package to.talk.utils;

public abstract class ICallback<T, U> {

    public void success(T value) {}
    public void failure(U error) {}
}
