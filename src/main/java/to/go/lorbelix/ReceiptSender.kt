/*
 * Sends delivery and read receipts to a peer as raw JSON through the transport service and returns
 * a future that ends when the send succeeds or fails. Both public methods pass a receipt type to
 * sendReceipt. sendReceipt sends at once if the stream is already authenticated, and otherwise
 * authenticates first and then chains the send. createAndSendReceipt builds the receipt message,
 * serializes it and turns the transport's callbacks into a SettableFuture.
 */
package to.go.lorbelix

import android.annotation.SuppressLint
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.io.IOException
import olympus.clients.apollo.ApolloClient
import olympus.clients.apollo.message.contracts.ApolloReceiptType
import olympus.clients.apollo.message.contracts.json.JsonChatReceiptMessage
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.door.DoorEnvelopeType
import olympus.clients.commons.door.DoorMessageMethodName
import to.go.melberio.StreamService
import to.go.dorsarex.TransportService
import to.talk.droid.rx.utils.toSingle
import to.talk.exception.onFailure
import to.talk.exception.onSuccess
import to.talk.logging.LoggerFactory

class ReceiptSender(private val streamService: StreamService, private val transportService: TransportService) {

    fun sendDeliveryReceipt(peerJid: Jid, sidLastRcvd: String): ListenableFuture<Unit> {
        return sendReceipt(peerJid, sidLastRcvd, ApolloReceiptType.RECEIVED)
    }

    fun sendMetaReadReceipt(jid: Jid, sid: String): ListenableFuture<Unit> {
        return sendReceipt(jid, sid, ApolloReceiptType.READ)
    }

    @SuppressLint("CheckResult")
    private fun sendReceipt(jid: Jid, s: String, type: ApolloReceiptType): ListenableFuture<Unit> {

        // When the stream is already authenticated, the inner future is returned directly, without
        // an extra authentication round trip.
        if (streamService.isAuthenticated) {
            return createAndSendReceipt(jid, s, type)
        }

        // Authenticate the stream first, then send the receipt
        val future = SettableFuture.create<Unit>()
        // The send is chained after authentication, so the receipt is built and sent only once
        // authentication succeeds. An error from either step is logged once and set on the
        // returned future.
        streamService.authenticate()
                .toSingle()
                .flatMap { createAndSendReceipt(jid, s, type).toSingle() }
                .doOnError {
                    logger.info("error sending receipt ${type.name} for peer:$jid => $it")
                    future.setException(it)
                }.subscribe({ future.set(it) }, { /* already logged and reported via the future */ })

        return future
    }

    private fun createAndSendReceipt(jid: Jid, s: String, type: ApolloReceiptType): ListenableFuture<Unit> {
        val future = SettableFuture.create<Unit>()

        val outgoingMetaReceiptMessage = JsonChatReceiptMessage.getOutgoingMetaReceiptMessage(type, jid, s)

        val messageJsonString: String
        try {
            // If serialization fails, the future fails at once and nothing is handed to the
            // transport.
            messageJsonString = ApolloClient.getMessageJsonString(outgoingMetaReceiptMessage)
        } catch (e: IOException) {
            logger.error("Failed to create receipt stanza for:$s", e)
            future.setException(e)
            return future
        }

        // The message's client id goes along with the JSON. The transport's success or failure
        // then completes the future with Unit or with the error.
        transportService.sendRawJsonString(messageJsonString, DoorEnvelopeType.O_MESSAGE, DoorMessageMethodName.RECEIPT.toString(), outgoingMetaReceiptMessage.clientId.get())
                .onSuccess { future.set(Unit) }.onFailure { future.setException(it) }

        return future
    }

    companion object {
        internal val logger = LoggerFactory.getTrimmer(ReceiptSender::class.java, "history")
    }

}
