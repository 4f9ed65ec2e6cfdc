/*
 * Bundles one processed batch of a peer's history: four message lists, the conversation, a gap
 * flag and an older conversation that callers may set later.
 */
package to.go.lorbelix

import olympus.clients.apollo.message.contracts.json.DeletionMessage
import olympus.clients.apollo.message.contracts.json.EditMessage
import olympus.clients.messaging.businessObjects.message.Message
import to.go.lorbelix.store.conversation.Conversation

class ProcessedPeerHistory(
        val messages: List<Message>,
        val deletionMessages: List<DeletionMessage>,
        val conversation: Conversation,
        val attachmentAddedMessages: List<Message>,
        val editMessages: List<EditMessage>,
        val isGapPresent: Boolean
) {

    /**
     * Sums the sizes of all four lists, so 2 messages, 1 deletion, 1 attachment-added message and
     * 0 edits give 4.
     */
    val messageCount: Int
        get() = attachmentAddedMessages.size + deletionMessages.size + messages.size + editMessages.size

    var olderConversation: Conversation? = null

}
