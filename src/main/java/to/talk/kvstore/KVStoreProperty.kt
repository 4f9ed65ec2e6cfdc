/*
 * Lets a property be declared with Kotlin `by` delegation so that its reads and writes go straight
 * to a BasicKVStore entry under a fixed key. The KClass given at construction picks the typed
 * getter and setter. Only Int, Long, String and Boolean are handled, and any other type throws on
 * both read and write.
 */
package to.talk.kvstore

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Represents key/value pair for properties which are backed by the KVStore.
 */
class KVStoreProperty<T : Any>
internal constructor(private val kvStore: BasicKVStore, private val key: String, private val kClass: KClass<T>) {

    /**
     * The store is read on every access and nothing is cached. A missing String comes back as an
     * empty string, while the other getters are called without a default.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return when (kClass) {
            Int::class -> {
                kvStore.getInt(key)
            }
            Long::class -> {
                kvStore.getLong(key)
            }
            String::class -> {
                kvStore.getString(key, "")
            }
            Boolean::class -> {
                kvStore.getBoolean(key)
            }
            else -> {
                throw Exception("Unknown kvstore property type")
            }
        } as T
    }

    /**
     * The cast of value matches the branch chosen by kClass, so it holds whenever kClass is the
     * class of T.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        when (kClass) {
            Int::class -> {
                kvStore.putInt(key, value as Int)
            }
            Long::class -> {
                kvStore.putLong(key, value as Long)
            }
            String::class -> {
                kvStore.putString(key, value as String)
            }
            Boolean::class -> {
                kvStore.putBoolean(key, value as Boolean)
            }
            else -> {
                throw Exception("Unknown kvstore property type")
            }
        }
    }
}
