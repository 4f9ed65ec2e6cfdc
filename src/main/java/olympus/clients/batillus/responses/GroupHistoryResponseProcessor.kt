/*
 * Extends history parsing for group conversations: each message also passes through a group update
 * notification filter, and its results join the chat messages.
 */
package olympus.clients.batillus.responses

import olympus.clients.commons.businessObjects.Jid

import org.json.JSONObject

import to.go.pellevio.filter.GroupUpdateNotificationJsonFilter
import to.talk.commons.extensions.OptionalExt.ifPresent

class GroupHistoryResponseProcessor(selfJid: Jid, conversationJid: Jid): BuddyHistoryResponseProcessor(selfJid, conversationJid) {
    private val groupUpdateNotificationFilter = GroupUpdateNotificationJsonFilter()

    /**
     * The base filters run first, so a notification is added after any chat message parsed from
     * the same JSON.
     */
    override fun processMessage(message: JSONObject) {
        super.processMessage(message)
        groupUpdateNotificationFilter.parse(message, selfJid).ifPresent { responseBuilder.chatMessages.add(it) }
    }
}
