/*
 * Reports message actions and invalid message selections to the team event reporter as named
 * events with property maps. Each event carries a chat_type taken from the chat's Jid, plus the
 * action name and a message count where they apply.
 */
package to.go.talrolor.analytics.uiAnalytics

import olympus.clients.commons.businessObjects.Jid
import to.go.talrolor.analytics.TeamEventReporter

class MessageActionEvents constructor(private val eventReporter: TeamEventReporter) {

    companion object {
        private const val EVENT_MESSAGE_ACTION_SELECTED = "message_action_selected"
        private const val EVENT_INVALID_SELECTION = "invalid_message_selection"

        private const val CHAT_TYPE = "chat_type"
        private const val PROP_MESSAGE_COUNT = "message_count"
        private const val PROP_ACTION = "action"
    }

    /**
     * The enum entry is sent through its toString(), so the reported action string is whatever the
     * enum's toString returns.
     */
    fun messageActionPerformed(chatJid: Jid, actionEnum: MessageActionEnum, messageCount: Int) {
        messageActionPerformed(chatJid, actionEnum.toString(), messageCount)
    }

    fun messageActionPerformed(chatJid: Jid, action: String, messageCount: Int) {
        eventReporter.sendEvent(EVENT_MESSAGE_ACTION_SELECTED, mapOf(
            CHAT_TYPE to getChatType(chatJid),
            PROP_ACTION to action,
            PROP_MESSAGE_COUNT to messageCount
        ))
    }

    fun invalidSelection(chatJid: Jid, messageCount: Int) {
        eventReporter.sendEvent(EVENT_INVALID_SELECTION, mapOf(
            CHAT_TYPE to getChatType(chatJid),
            PROP_MESSAGE_COUNT to messageCount
        ))
    }

    /**
     * Any Jid type other than GROUP is reported as "1to1".
     */
    private fun getChatType(jid: Jid): String {
        return if (jid.jidType == Jid.JidType.GROUP) "group" else "1to1"
    }
}
