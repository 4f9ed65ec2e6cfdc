/*
 * Turns a list of messages into one string: an empty list gives an empty string, a single message
 * uses the simple extractor, and more messages join their decorated texts with newlines.
 */
package to.go.ui.chatpane

import olympus.clients.messaging.businessObjects.message.Message

import org.apache.commons.lang.StringUtils

class MessagesTextExtractor(
    private val decoratorTextExtractor: DecoratorMessageTextExtractor,
    private val simpleTextExtractor: SimpleMessageTextExtractor
) {
    fun extractText(messages: List<Message>): String = when {
        messages.isEmpty() -> ""
        messages.size == 1 -> simpleTextExtractor.extractText(messages.first())
        else -> StringUtils.join(messages.map { decoratorTextExtractor.extractText(it) }, '\n')
    }
}
