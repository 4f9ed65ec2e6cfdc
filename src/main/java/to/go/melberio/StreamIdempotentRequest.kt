/*
 * Turns waiting for the stream service to accept idempotent requests into an RxJava Completable.
 * On each subscription it completes at once if the service already reports readiness. Otherwise it
 * registers a listener, called on the background pool executor, that completes or fails the
 * emitter. Disposing the subscription unregisters that listener.
 */
package to.go.melberio

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class StreamIdempotentRequest(private val streamService: StreamService) {
    companion object {
        val logger: Logger = LoggerFactory.getTrimmer(StreamIdempotentRequest::class.java,
            "stream")
    }

    fun getCompletable(): Completable {
        return Completable.create { emitter ->
            if (streamService.isReadyToSendIdempotentRequests) {
                logger.debug("stream already ready, completing request")
                emitter.onComplete()
                // Returns before registering a listener, so there is nothing to remove on cancel.
                return@create;
            }

            val streamListener = getStreamListener(emitter)
            streamService.addIdempotentReadinessListener(streamListener, ExecutorUtils.getBackgroundPoolExecutor())

            // Without this, the listener would stay registered with the service after disposal.
            emitter.setCancellable {
                logger.debug("task cancelled, removing listener")
                streamService.removeIdempotentReadinessListener(streamListener)
            }
        }
    }

    private fun getStreamListener(emitter: CompletableEmitter): StreamService.StreamServiceIdempotentReadinessListener {
        return object : StreamService.StreamServiceIdempotentReadinessListener {
            override fun onReadyToSendIdempotentRequests() {
                logger.debug("stream now ready, completing request")
                emitter.onComplete()
            }

            /**
             * A readiness failure reaches the subscriber as onError, which ends the Completable.
             */
            override fun onCannotSendIdempotentRequests() {
                emitter.onError(Exception("cannot send idempotennt requests"))
            }

        }
    }
}
