/*
 * Multiplexes topic subscriptions and request/response calls over one WebSocket held by
 * HestiaClient. Incoming text is parsed, and its messageType routes it to a per-topic
 * PublishSubject, a pending future keyed by requestId, or the subscription-error path. The topic
 * map drives the connection: the socket connects when the first topic is added and disconnects
 * when the last observer leaves. A socket FAILURE or CLOSED state fails every open subject and
 * pending future, then clears both maps. Topic history is fetched page by page by chaining futures
 * until a page comes back short.
 */
package to.go.lanlelin.websocket

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import to.go.lanlelin.websocket.HestiaService.HestiaException.SessionErrorException
import to.go.lanlelin.websocket.HestiaService.HestiaException.SessionUnAuthenticatedException
import to.go.lanlelin.websocket.HestiaService.HestiaException.WebSocketClosedException
import to.go.lanlelin.websocket.HestiaService.HestiaException.WebSocketFailedException
import to.talk.droid.json.util.JsonParser
import to.talk.exception.CrashOnExceptionFuturesExt.flatMap
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.exception.CrashOnExceptionFuturesExt.onFailure
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess
import to.talk.logging.LoggerFactory

/**
 * Subscribes to the client's streams in init, so the client must be ready to emit once this object
 * is built.
 */
class HestiaService(private val hestiaClient: HestiaClient) {

    /**
     * Maps each topicId to its shared subject; an empty map means no topic is active and the
     * socket may be closed.
     */
    private var topicIdToObservableMap = ConcurrentHashMap<String, PublishSubject<TopicItemPushResponse>>()
    /**
     * Holds futures still waiting for a reply; each entry is removed once answered, or when the
     * socket ends.
     */
    private val reqIdToFutureMap = ConcurrentHashMap<String, SettableFuture<String>>()

    init {
        // Every raw message from the socket goes through filterMessageAndSendEvent.
        hestiaClient.messsageObservable.subscribe { message -> filterMessageAndSendEvent(message) }

        hestiaClient.webSocketStateObservable.subscribe {
            when (it) {
                // Any other state leaves subjects and futures untouched.
                HestiaClient.SocketState.FAILURE -> finishObservableAndFutureWithError(WebSocketFailedException())
                HestiaClient.SocketState.CLOSED -> finishObservableAndFutureWithError(WebSocketClosedException())
                else -> {}
            }
        }
    }

    /**
     * Text that cannot be parsed as a base response is dropped without logging, because orNull
     * yields null.
     */
    private fun filterMessageAndSendEvent(s: String) {
        JsonParser.deserialize(s, HestiaBaseResponse::class.java).orNull()?.let { response ->
            when (response.messageType) {

                // Subscribe and unsubscribe replies only matter when they carry an error status.
                MessageType.SUBSCRIPTION, MessageType.UNSUBSCRIBE ->
                    handleSubscribeUnsubscribeMessage(s)

                MessageType.TOPIC_ITEM -> {
                    // Pushed items reach only the subject of their own topicId.
                    JsonParser.deserialize(s, TopicItemPushResponse::class.java).orNull()?.let { response ->
                        val topicId = response.topicId
                        sendEventForObservable(topicId, response)
                    }
                }

                // Topic diff replies complete the future registered under the same requestId.
                MessageType.TOPIC_DIFF -> sendResponseForFuture(response.requestId, s)

                MessageType.NONE ->
                    logger.debug("Ignoring message $s as it does not matches any known type")
            }
        }
    }

    private fun handleSubscribeUnsubscribeMessage(s: String) {
        // Only ERROR and UNAUTHORIZED end the listed topics; any other status is ignored.
        JsonParser.deserialize(s, HestiaSubscribeAndUnsubscribeResponse::class.java).orNull()?.let { response ->
            val e: HestiaException? = when (response.status) {
                SubscriptionStatus.ERROR -> SessionErrorException()
                SubscriptionStatus.UNAUTHORIZED -> SessionUnAuthenticatedException()
                else -> null
            }
            e?.let {
                finishObservableWithErrorForTopics(response.topicItems, it)
            }
        }
    }

    /**
     * Returns the shared subject for a topic, creating it and subscribing on the server the first
     * time. Later callers get the same subject, and the eventToken of later calls is ignored. Each
     * caller gets it through an observable whose disposal drops the topic once no observer remains.
     */
    fun getEventForTopic(topicId: String, eventToken: String): Observable<TopicItemPushResponse> {

        var eventObservable: PublishSubject<TopicItemPushResponse>? = topicIdToObservableMap[topicId]
        if (eventObservable == null) {
            eventObservable = PublishSubject.create()
            // The map is empty only before the first topic, so connect runs before the first
            // subscribe request is sent.
            if (topicIdToObservableMap.isEmpty()) {
                hestiaClient.connect()
            }
            subscribeForTopic(topicId, eventToken)
            // putIfAbsent resolves a race with another caller adding the same topic; the winner's
            // subject is returned.
            val prevEventObservable = topicIdToObservableMap.putIfAbsent(topicId, eventObservable!!)
            if (prevEventObservable != null) {
                return addDisposeListener(topicId, prevEventObservable)
            }
        }
        return addDisposeListener(topicId, eventObservable!!)
    }

    fun getAllPreviousTopics(topicId: String, eventToken: String): ListenableFuture<TopicDiffResponse> {
        // Registers the topic, connecting if it is the first, before the history request goes out;
        // the returned observable is not used here.
        getEventForTopic(topicId, eventToken)
        return getAllPreviousTopics(topicId)
    }

    fun getAllPreviousTopics(topicId: String): ListenableFuture<TopicDiffResponse> {
        // Timestamp 0 with the default fetch type and count of 10 asks for items from the start,
        // paged by getTopicDiffRecursive.
        return getTopicDiff(topicId, timestamp = 0)
    }

    fun getTopicDiff(topicId: String, fetchType: String = LATEST_AFTER_TS,
                     count: Int = 10, timestamp: Long): ListenableFuture<TopicDiffResponse> {
        val req = TopicDiffRequest(topicId, fetchType, count, timestamp)
        return getTopicDiffRecursive(req)
    }

    /**
     * Fetches one page and, while a page is full, asks for the next page after that page's largest
     * publishedAt. For example, with count 10, a first page of 10 items whose max publishedAt is
     * 500 leads to a request with timestamp 500. A second page of 4 items ends the chain, and the
     * result lists those 4 items before the first 10, 14 in all.
     */
    private fun getTopicDiffRecursive(request: TopicDiffRequest): ListenableFuture<TopicDiffResponse> {
        val future = getFutureForResponseObject<TopicDiffRequest, TopicDiffResponse>(request, request.requestId)
        return future.flatMap { currentResponse ->
            if (currentResponse.itemList.size < request.count) {
                // There are no more items in queue to fetch
                Futures.immediateFuture(currentResponse)
            } else {
                // Get next count of items
                val maxTimeStamp = getMaxTimeStamp(currentResponse!!.itemList)
                val newRequest = TopicDiffRequest(request.topicId, request.fetchType, request.count, maxTimeStamp!!)
                getTopicDiffRecursive(newRequest).map { newResponse ->
                    newResponse?.itemList = newResponse!!.itemList + currentResponse.itemList
                    newResponse
                }
            }
        }
    }

    /**
     * Returns null for an empty list, otherwise the largest publishedAt found by a linear scan.
     */
    private fun getMaxTimeStamp(list: List<TopicDiffItem>): Long? {
        return list.takeIf { it.isNotEmpty() }
                ?.let { it ->
                    var maxTs: Long? = it[0].publishedAt
                    for (item in it) {
                        if (maxTs!! < item.publishedAt!!) {
                            maxTs = item.publishedAt
                        }
                    }
                    return maxTs
                }
    }


    private fun addDisposeListener(topicId: String, subject: PublishSubject<TopicItemPushResponse>): Observable<TopicItemPushResponse> {
        // The topic is dropped and unsubscribed only when no observer remains; when the map
        // becomes empty the socket is disconnected. doFinally runs once the observer has left the
        // subject; a subject ended by an error is dropped by the error handlers themselves.
        return subject.doFinally {
            // hasThrowable skips topics already ended by an error, since the error handlers
            // removed them from the map.
            if (!subject.hasObservers() && !subject.hasThrowable()) {
                topicIdToObservableMap.remove(topicId)
                unsubscribeForTopic(topicId)
                if (topicIdToObservableMap.isEmpty()) {
                    hestiaClient.disconnect()
                }
            }
        }
    }

    private fun subscribeForTopic(topicId: String, eventToken: String) {
        val topicIdList = listOf(TopicId(topicId))
        // The event token is sent as a JSON-serialized AuthData string inside the subscribe
        // request.
        val event: String = JsonParser.serialize(AuthData(eventToken)).get()

        val request = HestiaSubscribeRequest(topicItems = topicIdList, authData = event)
        hestiaClient.sendToSocket(request)
    }

    private fun unsubscribeForTopic(topicId: String) {
        val request = HestiaUnsubscribeRequest(listOf(TopicId(topicId)))
        hestiaClient.sendToSocket(request)
    }

    private fun sendEventForObservable(topicId: String, response: TopicItemPushResponse) {
        // Items for topics with no subject, such as ones already unsubscribed or ended by an
        // error, are only logged.
        if (topicIdToObservableMap.containsKey(topicId)) {
            val observable = topicIdToObservableMap[topicId]
            observable?.onNext(response)
        } else {
            logger.debug("Ignoring message: $response as no observable present for topic: $topicId")
        }
    }

    private fun sendResponseForFuture(requestId: String, response: String) {
        if (reqIdToFutureMap.containsKey(requestId)) {
            val f = reqIdToFutureMap[requestId]
            f?.set(response)
            // Removing the entry after set means a repeated reply with the same requestId is
            // logged and ignored.
            reqIdToFutureMap.remove(requestId)
        } else {
            logger.debug("Ignoring message: $response as no future present for reqId: $requestId")
        }
    }

    private fun finishObservableWithErrorForTopics(list: List<TopicId>, e: HestiaException) {
        logger.debug("sending error message to observables for topicId's: $list")
        for (topicItem in list) {
            if (topicIdToObservableMap.containsKey(topicItem.id)) {
                val observable = topicIdToObservableMap[topicItem.id]
                observable?.onError(e)
                // Removing the topic after onError lets a later getEventForTopic create a fresh
                // subject and subscribe again.
                topicIdToObservableMap.remove(topicItem.id)
            }
        }
    }

    private fun finishObservableAndFutureWithError(e: HestiaException) {
        logger.debug("finishing observables and futures with exception", e)
        for (observable in topicIdToObservableMap.values) {
            observable.onError(e)
        }
        for (f in reqIdToFutureMap.values) {
            f.setException(e)
        }
        // Clearing the map makes the next getEventForTopic call connect again.
        topicIdToObservableMap.clear()
        reqIdToFutureMap.clear()
    }

    /**
     * Both parameters are reified so Res::class.java is available to the parser at each call site.
     */
    private inline fun <reified Req, reified Res> getFutureForResponseObject(
            obj: Req, requestId: String): ListenableFuture<Res> {

        val f: SettableFuture<String> = SettableFuture.create()
        // The future is registered before the request is sent, so a fast reply still finds it.
        reqIdToFutureMap[requestId] = f
        hestiaClient.sendToSocket(obj)
        val future: SettableFuture<Res> = SettableFuture.create()

        f.onSuccess {
            JsonParser.deserialize(it, Res::class.java).orNull()?.let { d ->
                future.set(d)
            } ?: kotlin.run {
                // A reply that does not parse as Res fails the typed future with a JSONException.
                future.setException(JSONException("Could not parse $it to ${Res::class.java} class"))
            }
        }.onFailure{future.setException(it)}

        return future
    }

    /**
     * Subclasses let observers tell a closed socket, a failed socket, an auth rejection and a
     * server session error apart.
     */
    sealed class HestiaException : Exception() {
        class WebSocketClosedException : HestiaException()
        class WebSocketFailedException : HestiaException()
        class SessionUnAuthenticatedException : HestiaException()
        class SessionErrorException : HestiaException()
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(HestiaService::class.java, "hestia-service")
    }
}
