package to.go.ui.chatpane

import olympus.clients.messaging.businessObjects.message.Message

import to.go.welrira.WelriRaParser

class SimpleMessageTextExtractor : MessageTextExtractor {
    override fun extractText(message: Message): String {
        // WelriRa is parsed into display text and preferred; messageText is used only without it.
        return message.welriRaAttribute?.let { WelriRaParser.parse(it.welriRaText).toString() }
            ?: message.messageText
    }
}
