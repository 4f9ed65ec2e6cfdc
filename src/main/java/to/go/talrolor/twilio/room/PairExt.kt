/*
 * A null result does not by itself prove a value was missing, since the block may also return
 * null.
 */
package to.go.talrolor.twilio.room

/**
 * Runs [block] with both values of the pair only when neither is null, and returns its result;
 * when either value is null nothing runs and null is returned.
 */
internal inline fun <A : Any, B : Any, R> Pair<A?, B?>.safeLet(block: (Pair<A, B>) -> R): R? {
    val (first, second) = this
    return if (first != null && second != null) block(Pair(first, second)) else null
}
