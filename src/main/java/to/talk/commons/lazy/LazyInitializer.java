/*
 * Uses double-checked locking: get reads the volatile flag without locking and only synchronizes
 * until the value exists.
 */
package to.talk.commons.lazy;

import java.util.concurrent.Callable;

/**
 * Creates its value through the callable on the first get, once, and hands out that value after.
 */
public class LazyInitializer<T> {

    private final Callable<T> _initializer;
    private volatile T _value;
    private volatile boolean _initialized = false;

    public LazyInitializer(Callable<T> initializer) {
        _initializer = initializer;
    }

    public T get() {
        if (!_initialized) {
            synchronized (this) {
                if (!_initialized) {
                    try {
                        _value = _initializer.call();
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    // Set only after call returns and after _value is written, so a reader that
                    // sees true also sees the value. A throwing initializer leaves the flag false,
                    // so the next get tries again; checked exceptions arrive wrapped in
                    // RuntimeException.
                    _initialized = true;
                }
            }
        }
        return _value;
    }

    public boolean isInitialized() {
        return _initialized;
    }
}
