/*
 * Extends buddy history processing for group conversations. Each message still goes through the
 * four base filters, then a group update notification filter, and any match from that filter is
 * added to the same chat message list.
 */
package to.go.lorbelix.client.responses

import olympus.clients.commons.businessObjects.Jid
import org.json.JSONObject
import to.go.pellevio.filter.GroupUpdateNotificationJsonFilter
import to.talk.commons.extensions.OptionalExt.ifPresent

class GroupHistoryResponseProcessor(selfJid: Jid, conversationJid: Jid) : BuddyHistoryResponseProcessor(selfJid, conversationJid) {
    private val groupUpdateNotificationFilter = GroupUpdateNotificationJsonFilter()
    override fun processMessage(message: JSONObject) {
        super.processMessage(message)
        groupUpdateNotificationFilter.parse(message, selfJid).ifPresent { x -> responseBuilder.chatMessages.add(x) }
    }
}
