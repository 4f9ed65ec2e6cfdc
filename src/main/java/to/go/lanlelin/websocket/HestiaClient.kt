/*
 * Keeps one OkHttp WebSocket to the configured endpoint and republishes its text messages and
 * lifecycle states through two PublishSubjects. Public calls and listener callbacks all post their
 * work to the executor, so socket creation, sends and state updates run in submission order. The
 * client learns its own state by subscribing to webSocketStateObservable, and
 * connectIfNotConnected reads that state to decide whether to open a socket.
 */
package to.go.lanlelin.websocket

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import to.talk.droid.json.util.JsonParser
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class HestiaClient(hestiaConfig: HestiaConfig) {
    enum class SocketState {
        OPENING, OPENED, FAILURE, CLOSING, CLOSED
    }

    /**
     * This field is changed only by the subscription set up in init. It starts as CLOSED, so the
     * first connect or send opens a socket.
     */
    private var currentSocketState = SocketState.CLOSED


    private val request: Request
    private val okHttpClient: OkHttpClient by lazy { getOkHttpClientForHestia() }
    private var socket: WebSocket? = null

    private val executor: ExecutorService

    val messsageObservable: PublishSubject<String>


    val webSocketStateObservable: PublishSubject<SocketState> = PublishSubject.create<SocketState>()

    fun connect() {
        runOnThread({ connectIfNotConnected() })
    }

    fun disconnect() {
        runOnThread({
            // Closing with code 1000 leaves the state change to the onClosing and onClosed
            // callbacks. If no socket has been created yet, nothing happens.
            if (socket != null) {
                socket!!.close(CLOSE_NORMAL, CLOSE_NORMAL_REASON)
            }
        })

    }

    fun <T> sendToSocket(objectToSend: T) {
        runOnThread({
            // Sending opens a socket first when needed, so callers do not have to call connect
            // beforehand.
            connectIfNotConnected()
            val rawPacket = JsonParser.serialize(objectToSend).orNull()
            val sendResult = rawPacket?.let {
                logger.debug("sending raw packet to socket : $it")
                socket?.send(it)
            }
            // sendResult is null when serialization produced nothing or no socket exists; a false
            // result from send is not logged.
            if (sendResult == null) {
                logger.debug("Ignoring packet sending for object: $objectToSend as it's serialization failed")
            }

        })
    }

    private fun getHestiaRequest(endpoint: String): Request {
        return Request.Builder().url(endpoint).build()
    }

    private fun getOkHttpClientForHestia(): OkHttpClient {
        // Read and write timeouts of zero disable those limits, so an idle long-lived socket is
        // not cut off; only connecting is limited to 30 seconds.
        return OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(0, TimeUnit.MILLISECONDS).writeTimeout(0, TimeUnit.MILLISECONDS).build()
    }

    private fun getListener(): WebSocketListener {
        // Callbacks arrive on OkHttp's threads, so each one re-posts its emission to the executor.
        // This keeps currentSocketState changes on that thread and in order with pending sends.
        return object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                logger.debug("websocket opened with response: " + response)
                runOnThread({ webSocketStateObservable.onNext(SocketState.OPENED) })
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                logger.warn("websocket failed.", t)
                runOnThread({ webSocketStateObservable.onNext(SocketState.FAILURE) })
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                logger.debug("websocket closing with code: " + code + ", reason: " + reason)
                runOnThread({ webSocketStateObservable.onNext(SocketState.CLOSING) })
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                logger.debug("message received on websocket: " + text)
                runOnThread({ messsageObservable.onNext(text) })
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                logger.debug("websocket closed with code: " + code + ", reason: " + reason)
                runOnThread({ webSocketStateObservable.onNext(SocketState.CLOSED) })
            }
        }
    }

    private fun connectIfNotConnected() {
        // OPENING counts as connected, so repeated calls before onOpen do not create duplicate
        // sockets. FAILURE, CLOSING or CLOSED leads to a new socket.
        if (currentSocketState != SocketState.OPENED && currentSocketState != SocketState.OPENING) {
            val listener = getListener()
            logger.debug("Creating new socket for request: " + request)
            socket = okHttpClient.newWebSocket(request, listener)
            // The subscriber sets currentSocketState synchronously during this call, so the next
            // queued task already sees OPENING.
            webSocketStateObservable.onNext(SocketState.OPENING)
        }
    }

    // All socket and state work runs on the single executor thread.
    private fun runOnThread(function: () -> Unit) {
        executor.submit({ function() })
    }

    init {
        messsageObservable = PublishSubject.create()
        executor = ExecutorUtils.getNewSingleThreadCachedThreadPool("hestia-websocket")
        request = getHestiaRequest(hestiaConfig.socketEndPoint)
        // The subscription is itself queued on the executor before any other task, so it is in
        // place before any state is emitted by later tasks.
        runOnThread {
            webSocketStateObservable.subscribe {
                currentSocketState = it
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(HestiaService::class.java, "hestia-client")

        const val CLOSE_NORMAL = 1000
        const val CLOSE_NORMAL_REASON = "NormalClosure"
    }

}
