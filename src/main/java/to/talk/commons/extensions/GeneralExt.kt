/*
 * Null-aware scope helpers built on the standard let/run/apply/also shapes. The two-lambda forms
 * choose a branch by whether the receiver is null. The present and absent forms are shorthands for
 * a safe call or an elvis fallback. Each contract says its lambdas run at most once, so callers
 * can initialise a val inside them.
 */
@file:OptIn(ExperimentalContracts::class)

package to.talk.commons.extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

inline fun <T, V> T?.let(
  ifNotNull: (T) -> V,
  ifNull: () -> V
): V {
  contract {
    callsInPlace(ifNotNull, InvocationKind.AT_MOST_ONCE)
    callsInPlace(ifNull, InvocationKind.AT_MOST_ONCE)
  }

  // Exactly one branch runs, and its result is returned as is.
  return if (this != null) ifNotNull(this) else ifNull()
}

inline fun <T, V> T?.run(
  ifNotNull: (T) -> V,
  ifNull: () -> V
): V {
  contract {
    callsInPlace(ifNotNull, InvocationKind.AT_MOST_ONCE)
    callsInPlace(ifNull, InvocationKind.AT_MOST_ONCE)
  }

  return if (this != null) ifNotNull(this) else ifNull()
}

inline fun <T> T?.apply(
  ifNotNull: T.() -> Unit = {},
  ifNull: () -> Unit = {}
): T? {
  contract {
    callsInPlace(ifNotNull, InvocationKind.AT_MOST_ONCE)
    callsInPlace(ifNull, InvocationKind.AT_MOST_ONCE)
  }

  if (this != null) ifNotNull(this) else ifNull()
  // The receiver itself is returned, so it can still be null after ifNull has run.
  return this
}

inline fun <T> T?.also(
  ifNotNull: (T) -> Unit = {},
  ifNull: () -> Unit = {}
): T? {
  contract {
    callsInPlace(ifNotNull, InvocationKind.AT_MOST_ONCE)
    callsInPlace(ifNull, InvocationKind.AT_MOST_ONCE)
  }

  if (this != null) ifNotNull(this) else ifNull()
  return this
}

inline fun <T : Any, U : Any> T?.present(block: (T) -> U?): U? {
  contract {
    callsInPlace(block, InvocationKind.AT_MOST_ONCE)
  }

  // The block may itself return null, so a null result does not prove the receiver was null.
  return this?.run { block(this) }
}

inline fun <T : Any, U : Any> T?.presentRun(block: T.() -> U?): U? {
  contract {
    callsInPlace(block, InvocationKind.AT_MOST_ONCE)
  }

  return this?.run(block)
}

inline fun <T : Any> T?.presentApply(block: T.() -> Unit): T? {
  contract {
    callsInPlace(block, InvocationKind.AT_MOST_ONCE)
  }

  return this?.apply(block)
}

inline fun <T : Any> T?.presentAlso(block: (T) -> Unit): T? {
  contract {
    callsInPlace(block, InvocationKind.AT_MOST_ONCE)
  }

  return this?.also(block)
}

inline fun <T : Any> T?.absent(block: () -> T?): T? {
  contract {
    callsInPlace(block, InvocationKind.AT_MOST_ONCE)
  }

  return this ?: block()
}

inline fun <T> T?.absentNullable(block: () -> T?): T? {
  contract {
    callsInPlace(block, InvocationKind.AT_MOST_ONCE)
  }

  // This works like absent, but the bound also allows nullable types.
  return this ?: block()
}

inline fun <T, U, R> Pair<T?, U?>.biLet(body: (T, U) -> R?): R? {
  contract {
    callsInPlace(body, InvocationKind.AT_MOST_ONCE)
  }

  // The body runs only when both parts are non-null; Pair(1, null) gives null without calling it.
  // The labelled return exits biLet with the body's result.
  return first?.let { u ->
    second?.let {
      return@biLet body(u, it)
    }
  }
}
