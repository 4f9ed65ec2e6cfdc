/*
 * Property delegate that reads from the initializer until a value is assigned. After setValue,
 * reads return the assigned value; reads and writes share one lock.
 */
package to.talk.commons.lazy

import kotlin.reflect.KProperty

class SettableLazy<T> internal constructor(private val initializer: () -> T) {

    private var isSet = false
    private var lazyValue: T? = null

    private val lock = Any()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        synchronized(lock) {
            if (!isSet) {
                lazyValue = initializer()
            }
            return lazyValue as T
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(lock) {
            isSet = true
            lazyValue = value
        }
    }
}

fun <T> settableLazy(initializer: () -> T) = SettableLazy(initializer)
