/*
 * Kotlin-style access to Guava Optional values, as a callback or as a nullable value.
 */
package to.talk.commons.extensions

import com.google.common.base.Optional

object OptionalExt {

    fun <T> Optional<T>.ifPresent(function: (T) -> Unit) {
        if (isPresent) {
            function(get())
        }
    }

    fun <T> Optional<T>.toNullable() = if (isPresent) {
        get()
    } else {
        null
    }
}
