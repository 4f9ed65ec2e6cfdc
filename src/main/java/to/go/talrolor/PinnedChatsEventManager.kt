package to.go.talrolor

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.medusa.events.MedusaEvent
import to.go.talrolor.medusa.MedusaService

/**
 * Sends analytics events through Medusa when a chat is pinned or unpinned, or when the pin pill is
 * tapped.
 */
class PinnedChatsEventManager(private val medusaService: MedusaService) {

    companion object {
        const val CHAT_PINNED_EVENT = "chat_pinned"
        const val CHAT_UNPINNED_EVENT = "chat_unpinned"
        const val PIN_PILL_TAPPED_EVENT = "pin_pill_tapped"

        //params
        const val USER_GUID_PARAM = "user_guid"
        const val CONTACT_GUID_PARAM = "contact_guid"
        const val CHAT_TYPE_PARAM = "type"

        const val CHAT_TYPE_VALUE_GROUPS = "group_chat"
        const val CHAT_TYPE_VALUE_INDIVIDUAL = "chat"
    }

    fun sendChatPinnedEvent(userGuid: String, contactGuid: Jid) {
        val medusaEvent = MedusaEvent(CHAT_PINNED_EVENT).apply {
            addCustomProperty(USER_GUID_PARAM, userGuid)
            // The bare JID is sent, so any resource part of the JID is dropped from the event.
            addCustomProperty(CONTACT_GUID_PARAM, contactGuid.bareJid)
            addCustomProperty(CHAT_TYPE_PARAM, getChatType(contactGuid.jidType))
        }
        medusaService.send(medusaEvent)
    }

    fun sendChatUnpinnedEvent(userGuid: String, contactGuid: Jid) {
        val medusaEvent = MedusaEvent(CHAT_UNPINNED_EVENT).apply {
            addCustomProperty(USER_GUID_PARAM, userGuid)
            addCustomProperty(CONTACT_GUID_PARAM, contactGuid.bareJid)
            addCustomProperty(CHAT_TYPE_PARAM, getChatType(contactGuid.jidType))
        }
        medusaService.send(medusaEvent)
    }

    fun sendPillTappedEvent(userGuid: String) {
        // The pill event carries only the user, with no contact or chat type.
        val medusaEvent = MedusaEvent(PIN_PILL_TAPPED_EVENT).apply {
            addCustomProperty(USER_GUID_PARAM, userGuid)
        }
        medusaService.send(medusaEvent)

    }

    private fun getChatType(jidType: Jid.JidType): String {
        // Anything other than GROUP, including individual chats, is reported as "chat".
        return if (jidType == Jid.JidType.GROUP) CHAT_TYPE_VALUE_GROUPS else CHAT_TYPE_VALUE_INDIVIDUAL
    }
}
