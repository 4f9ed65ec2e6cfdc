/*
 * Decides whether the user may open a chat with a peer, and reports the outcome only through the
 * success or failure lambda. Checks that need no lookup run first: group chats, teams where DMs
 * are not blocked, and admin users pass at once. Only the last case queries the contacts service,
 * and that answer comes back through a future callback, so the lambdas may run after validate has
 * returned.
 */
package to.go.ui.chatpane

import olympus.clients.commons.businessObjects.Jid

import to.go.zentarel.ContactsService
import to.go.zentarel.businessObjects.ContactWithPresence
import to.go.talbenor.TeamProfileService
import to.talk.exception.CrashOnExceptionCallback
import to.talk.exception.CrashOnExceptionFutures
import to.talk.logging.LoggerFactory

internal class ChatValidator(private val teamProfileService: TeamProfileService,
                             private val contactsService: EldaRel.Producer<ContactsService>) {

    /**
     * Rules are tried in order, and the first rule that grants access calls success without
     * running the rest, so the contact lookup happens only for non-admins when DMs are blocked.
     */
    fun validate(peerJid: Jid, success: () -> Unit, failure: () -> Unit) {
        if (peerJid.jidType == Jid.JidType.GROUP) {
            logger.debug("chat authorized, group chat")
            success()
        } else if (!teamProfileService.isDmBlocked) {
            logger.debug("chat authorized, dm are enabled")
            success()
        } else if (teamProfileService.isUserAdmin) {
            logger.debug("chat authorized, user is admin")
            success()
        } else {
            // The producer is only resolved on this path, so the contacts service is not obtained
            // for group chats or admin users.
            val contactForJid = contactsService.get().getContactForJid(peerJid)

            CrashOnExceptionFutures.addCallback(contactForJid, object : CrashOnExceptionCallback<ContactWithPresence>() {
                override fun success(result: ContactWithPresence) {
                    if (result.isAdmin || result.isBot) {
                        logger.debug("chat authorized, user is not admin but peer is either admin: {}, or bot: {}", result.isAdmin, result.isBot)
                        success()
                    } else {
                        logger.debug("chat denied, user is not admin and peer is neither admin nor bot, contact: {}", result)
                        failure()
                    }
                }

                // A failed lookup is treated as a denial, not retried.
                override fun failure(throwable: Throwable) {
                    logger.warn("chat denied, peer details could not be fetched", throwable)
                    failure()
                }
            })
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(ChatValidator::class.java, "chatpane")
    }
}
