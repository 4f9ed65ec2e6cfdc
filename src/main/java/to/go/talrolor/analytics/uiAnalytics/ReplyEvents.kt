/*
 * Reports the reply flow (action pressed, reply sent, reply closed) to the team event reporter as
 * named events with property maps.
 */
package to.go.talrolor.analytics.uiAnalytics

import olympus.clients.commons.businessObjects.Jid
import to.go.talrolor.analytics.TeamEventReporter

class ReplyEvents(private val eventReporter: TeamEventReporter) {

    companion object {
        private const val REPLY_MESSAGEACTION_PRESSED = "reply_messageaction_pressed"
        private const val REPLY = "reply"
        private const val REPLY_CLOSED = "reply_closed"

        private const val CHAT_TYPE = "chat_type"
        private const val MENTIONS_USED = "mentions_used"
        private const val SOURCE = "source"
    }

    fun replyMessageActionPressed(chatJid: Jid, source: ReplySource) {
        // The source goes into the map as the ReplySource object itself and is not turned into a
        // string here.
        eventReporter.sendEvent(REPLY_MESSAGEACTION_PRESSED, mapOf(
            CHAT_TYPE to getChatType(chatJid),
            SOURCE to source
        ))
    }

    fun replySent(chatJid: Jid, mentionsUsed: Boolean, source: ReplySource) {
        eventReporter.sendEvent(REPLY, mapOf(
            CHAT_TYPE to getChatType(chatJid),
            MENTIONS_USED to mentionsUsed,
            SOURCE to source
        ))
    }

    /**
     * Carries no chat_type, because no Jid is passed in.
     */
    fun replyClosed(source: ReplySource) {
        eventReporter.sendEvent(REPLY_CLOSED, mapOf(
            SOURCE to source
        ))
    }

    /**
     * Same rule as in MessageActionEvents: only GROUP Jids map to "group", and every other type
     * maps to "1to1".
     */
    private fun getChatType(jid: Jid): String {
        return if (jid.jidType == Jid.JidType.GROUP) "group" else "1to1"
    }
}
