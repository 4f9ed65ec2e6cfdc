/*
 * Sends analytics events about channel links through MedusaService: one when a link is created and
 * one when it is accessed. Each method builds a MedusaEvent named by a constant, attaches the
 * channel id and chat type, adds the action taken for access events, and sends it right away.
 */
package to.go.ui.chatpane.events

import olympus.clients.medusa.events.MedusaEvent

import to.go.talrolor.medusa.MedusaService

class ChannelMentionEventManager(private val medusaService: MedusaService) {

    /**
     * jid is sent under the channel_guid key and chatType is passed through unchanged.
     */
    fun sendChannelLinkCreatedEvent(jid: String, chatType: String) {
        val event = MedusaEvent(CHANNEL_LINK_CREATED_EVENT)
        event.addCustomProperty(CHANNEL_GUID_PARAM, jid)
        event.addCustomProperty(CHAT_TYPE_PARAM, chatType)
        medusaService.send(event)
    }

    /**
     * actionTaken is sent as given; the ACTION_TAKEN_VALUE constants are the values defined for
     * it.
     */
    fun sendChannelLinkAccessedEvent(jid: String, chatType: String, actionTaken: String) {
        val event = MedusaEvent(CHANNEL_LINK_ACCESSED_EVENT)
        event.addCustomProperty(CHANNEL_GUID_PARAM, jid)
        event.addCustomProperty(CHAT_TYPE_PARAM, chatType)
        event.addCustomProperty(ACTION_TAKEN_PARAM, actionTaken)
        medusaService.send(event)
    }

    companion object {

        const val CHANNEL_LINK_CREATED_EVENT = "channel_link_created"
        const val CHANNEL_LINK_ACCESSED_EVENT = "channel_link_accessed"
        const val CHANNEL_GUID_PARAM = "channel_guid"
        const val CHAT_TYPE_PARAM = "chat_type"
        const val CHAT_TYPE_VALUE_INDIVIDUAL = "1-to-1"
        const val CHAT_TYPE_VALUE_GROUPS = "channel"
        const val ACTION_TAKEN_PARAM = "action_taken"
        const val ACTION_TAKEN_VALUE_OPENED = "opened"
        const val ACTION_TAKEN_VALUE_NOT_JOINED = "not_joined"
        const val ACTION_TAKEN_VALUE_JOINED = "joined"
    }
}
