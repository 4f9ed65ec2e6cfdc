/*
 * Contract for turning one message into a plain string.
 */
package to.go.ui.chatpane

import olympus.clients.messaging.businessObjects.message.Message

interface MessageTextExtractor {
    fun extractText(message: Message): String
}
