/*
 * Reports analytics for special notifications. Presence ("pounce") events go to MedusaService,
 * tagged with the sender guid and a chat id, while received and clicked counts go to
 * NotificationEvents under the "special" type.
 */
package to.go.talrolor.notifications.special

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.medusa.events.MedusaEvent

import to.go.talrolor.analytics.uiAnalytics.NotificationEvents
import to.go.talrolor.medusa.MedusaService

class SpecialNotificationEventsManager(
    private val userGuid: String,
    private val medusaService: MedusaService,
    private val notificationEvents: NotificationEvents
) {

    fun sendPresenceNotificationReceivedEvent(specialNotificationData: SpecialNotificationManager.SpecialNotificationData) {
        sendEvent("pounce_notification_received", specialNotificationData)
    }

    fun sendChatTabOpenedFromPresenceNotificationEvent(specialNotificationData: SpecialNotificationManager.SpecialNotificationData ) {
        sendEvent("pounce_notification_chat_tab_opened", specialNotificationData)
    }

    fun sendSpecialNotificationReceivedEvent() {
        notificationEvents.triggered("special")
    }

    fun sendSpecialNotificationClickedEvent() {
        notificationEvents.clicked("special")
    }

    private fun sendEvent(eventName: String, specialNotificationData: SpecialNotificationManager.SpecialNotificationData) {
        val medusaEvent = MedusaEvent(eventName)
        // The sender is the username of the Jid stored under "jid" in the notification's
        // additional data.
        val senderGuid = Jid.getJid(specialNotificationData.additionalData.optString("jid")).username
        medusaEvent.addCustomProperty("sender_guid", senderGuid)
        medusaEvent.addCustomProperty("chatId", getChatId(senderGuid, userGuid))
        medusaService.send(medusaEvent)
    }

    /**
     * Sorting before joining makes the id the same whichever guid is the sender: guids "b" and "a"
     * give "a,b" in either order.
     */
    private fun getChatId(senderGuid: String, otherGuid: String): String {
        return arrayOf(senderGuid, otherGuid).sortedArray().joinToString(separator = ",")
    }
}
