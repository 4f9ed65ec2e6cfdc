/*
 * Wraps an ExecutorService so a caller can shut it down and then block until every task accepted
 * before shutdown has finished. submit counts each accepted task under lock, and each task lowers
 * that count when it ends. shutdownAndAwait builds a latch sized to the tasks still outstanding,
 * and each later completion counts it down. After shutdown, submit returns an already-cancelled
 * future instead of queueing work.
 */
package to.talk.logging

import com.google.common.util.concurrent.Futures
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import net.jcip.annotations.GuardedBy

class AwaitableExecutor(private val executorService: ExecutorService) {

    private val lock = Object()

    @GuardedBy("lock")
    private var isShutDown = false
    @GuardedBy("lock")
    private var counter: Int = 0
    @GuardedBy("lock")
    private var countDownLatch: CountDownLatch? = null

    /**
     * Only the first call is allowed, and a second call throws. Returns false if the timeout
     * passes before the outstanding tasks finish.
     */
    @Throws(Exception::class)
    fun shutdownAndAwait(timeout: Long, unit: TimeUnit): Boolean {
        synchronized(lock) {
            if (isShutDown) {
                throw Exception("executor has already been shutdown")
            } else {
                isShutDown = true
                // Sized while lock is held, so no completion can slip between reading counter and
                // creating the latch. For example, 3 running tasks give a latch of 3.
                countDownLatch = CountDownLatch(counter)
            }
        }
        executorService.shutdown()
        return countDownLatch?.await(timeout, unit) ?: false
    }

    fun submit(task: Runnable): Future<*> {
        synchronized(lock) {
            if (isShutDown) {
                return Futures.immediateCancelledFuture<Any>()
            } else {
                counter++
            }
        }
        return executorService.submit {
            try {
                task.run()
            } finally {
                synchronized(lock) {
                    counter--
                    countDownLatch?.countDown()
                }
            }
        }
    }
}
