/*
 * Runs blocking database lambdas on background pools and returns Guava futures for them. Reads and
 * writes go to separate executors. Every result then passes through getCallbackFuture, which
 * completes the returned future on a third, callback executor and turns a null result into a
 * failure.
 */
package to.go.calbenex.store_room

import com.google.common.base.Function
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import to.talk.utils.threading.ExecutorUtils

class AsyncDb {
    private val writer: ListeningExecutorService = MoreExecutors.listeningDecorator(ExecutorUtils.getNewSingleThreadCachedThreadPool("db-writer"))
    /**
     * Reads have their own pool, so a queued write does not take the thread a read needs at the
     * executor level.
     */
    private val reader: ListeningExecutorService = MoreExecutors.listeningDecorator(ExecutorUtils.getNewCachedThreadPoolExecutor("db-reader", 2))
    private val executor: ExecutorService = ExecutorUtils.getNewSingleThreadCachedThreadPool("db-callback")

    /**
     * Exceptions thrown by the lambda fail the returned future.
     */
    fun <T> asyncReadQuery(syncFunction: () -> T): ListenableFuture<T> {
        val future = reader.submit(Callable { syncFunction.invoke() })
        return getCallbackFuture(future)
    }

    fun <T> asyncWriteQuery(syncFunction: () -> T): ListenableFuture<T> {
        val future = writer.submit(Callable { syncFunction.invoke() })
        return getCallbackFuture(future)
    }

    // Delivers the result on the callback executor, failing the future when the query returned null.
    private fun <T> getCallbackFuture(future: ListenableFuture<T>): ListenableFuture<T> {
        return Futures.transform(
                future,
                Function { input -> input ?: throw Exception("asyncDb null from future") },
                executor)
    }
}
