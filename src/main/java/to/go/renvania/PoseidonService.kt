/*
 * Queues delivered-notification message IDs in a persisted store and acknowledges them to the
 * server in batches. markNotificationDelivered only records an ID. sendNotificationsDelivered
 * takes a snapshot of all stored IDs and sends them in one request.
 */
package to.go.renvania

import android.content.Context
import to.go.renvania.client.PoseidonClient
import to.go.renvania.client.request.NotificationDeliveredRequest
import to.talk.exception.onFailure
import to.talk.exception.onSuccess
import to.talk.logging.LoggerFactory

class PoseidonService(private val poseidonClient: PoseidonClient, private val context: Context) {
    private val store = PoseidonKVStore(context, "poseidon_store")

    fun markNotificationDelivered(messageId: String) {
        store.storeMessageIds(listOf(messageId))
    }

    fun sendNotificationsDelivered() {
        // The snapshot decides what gets deleted on success, so IDs stored after this read stay
        // queued for the next call.
        val messageIds = store.getMessageIds()
        if (messageIds.isNotEmpty()) {
            logger.debug("Sending notifications ack to poseidon for messageIds : {}", messageIds)
            poseidonClient.makeRequest(NotificationDeliveredRequest(messageIds))
                    .onSuccess {
                        store.removeMessageIds(messageIds)
                    }
                    .onFailure {
                        logger.debug("Request failed for sending notifications delivered to poseidon : {}", it)
                    }
        }
    }

    companion object {

        private val logger = LoggerFactory.getTrimmer(PoseidonService::class.java, "poseidon-service")
    }
}
