/*
 * Builds one lazy sequence that walks several iterables in argument order.
 */
package to.talk.commons.extensions

import kotlin.sequences.Sequence

object SequenceExt {
    fun <T> flatSequenceOf(
        vararg elements: Iterable<T>
    ): Sequence<T> {
        return elements.map { it.asSequence() }.asSequence().flatten()
    }
}
