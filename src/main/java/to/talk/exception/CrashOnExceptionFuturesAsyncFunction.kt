package to.talk.exception

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture

// Adapts a Kotlin function to Guava's AsyncFunction interface.
internal class CrashOnExceptionFuturesAsyncFunction(private val function: Function1<Any?, ListenableFuture<Any?>>) : AsyncFunction<Any?, Any?> {
    /**
     * Exceptions from the function propagate unchanged to Guava's transform.
     */
    override fun apply(t: Any?): ListenableFuture<Any?> = function.invoke(t)
}
