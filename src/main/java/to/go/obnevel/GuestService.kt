/*
 * Keeps a guest user's roster in step with the people they exchange messages with. Every incoming
 * or sent message, and every message delivered by a completed history sync, passes its remote JID
 * to one shared check. That check runs only for individual JIDs and only when the team profile
 * marks the user as a guest. It asks ContactsService, fetched through its Producer, whether the
 * JID is already in the roster, and adds the username to the guest roster unless the answer is
 * true. The listeners are attached in the constructor, so checks begin as soon as the service is
 * built.
 */
package to.go.obnevel

import EldaRel.Producer
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.receipt.Receipt
import to.go.zentarel.ContactsService
import to.go.lorbelix.HistoryService
import to.go.lorbelix.ProcessedPeerHistory
import to.go.evtavia.MessagingService
import to.go.talbenor.TeamProfileService
import to.talk.exception.CrashOnExceptionFuturesExt.onFailure
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess
import to.talk.logging.LoggerFactory

class GuestService constructor(
    messagingService: MessagingService,
    private val contactsService: Producer<ContactsService>,
    private val teamProfileService: TeamProfileService,
    historyService: Producer<HistoryService>
) {
    init {
        attachMessagingServiceListeners(messagingService)
        attachHistoryServiceListener(historyService)
    }

    private fun attachMessagingServiceListeners(messagingService: MessagingService) {
        messagingService.addListener(object : MessagingService.Listener {
            override fun onIncomingMessage(message: Message) {
                addToGuestRosterIfRequired(message.remoteEndpointJid)
            }

            override fun onMessageSent(message: Message) {
                addToGuestRosterIfRequired(message.remoteEndpointJid)
            }

            // The remaining callbacks do nothing, so only incoming and sent messages reach the
            // roster check.
            override fun onMessageSendingError(jid: Jid, messageId: String) {
            }

            override fun onServerMessageDeleted(jid: Jid, sid: String) {
            }

            override fun ignoreInvisibleGroupUpdateMessage(): Boolean {
                return false
            }

            override fun onIncomingGroupUpdateNotificationMessage(message: Message) {

            }

            override fun onMessageRemoval(jid: Jid, cid: String) {

            }

            override fun onReceiptAdded(receipt: Receipt) {

            }
        })
    }

    /**
     * Check if we need to add an unknown JID to roster for guest user.
     */
    private fun attachHistoryServiceListener(historyService: Producer<HistoryService>) {
        historyService.addCallback { service: HistoryService ->
            service.addHistorySyncCompletedListener({ processedHistories: List<ProcessedPeerHistory> ->
                val messages = ArrayList<Message>()
                for (processedHistory in processedHistories) {
                    messages.addAll(processedHistory.messages)
                }
                for (message in messages) {
                    addToGuestRosterIfRequired(message.remoteEndpointJid)
                }
            })
        }
    }

    private fun addToGuestRosterIfRequired(remoteJid: Jid) {
        // Group JIDs and other non-individual JIDs are skipped, so only one-to-one peers can ever
        // be added.
        if (remoteJid.jidType == Jid.JidType.INDIVIDUAL) {
            logger.debug("checking if jid:{} needs to be added to roster", remoteJid)
            if (teamProfileService.isUserGuest) {
                val contactExists = contactsService.get().isContactInRoster(remoteJid)
                contactExists.onSuccess { existsInRoster: Boolean? ->
                    if (existsInRoster != true) {
                        logger.debug("Adding jid:{} to guest roster", remoteJid)
                        contactsService.get().addToGuestRoster(remoteJid.getUsername())
                    }
                }.onFailure { throwable: Throwable
                    -> logger.warn("Could not check if contact is in roster:{}", throwable) }
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(GuestService::class.java, "guest")
    }
}
