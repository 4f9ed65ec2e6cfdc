/*
 * Property delegate that runs the supplied getter and setter under one lock. Passing a shared lock
 * makes several properties take turns with each other.
 */
package to.talk.commons.sync

import kotlin.reflect.KProperty

class SynchronizedProperty<T>(
  private val get: () -> T,
  private val set: (T) -> Unit,
  private val lock: Any = Any()
) {

  operator fun getValue(thisRef: Any?, property: KProperty<*>) =
    synchronized(lock) { get() }

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    synchronized(lock) { set(value) }
  }
}
