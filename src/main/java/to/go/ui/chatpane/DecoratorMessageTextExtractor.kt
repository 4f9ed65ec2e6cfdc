/*
 * Builds a one-line copy of a message in the form "[time] sender: text", where the body comes from
 * the wrapped SimpleMessageTextExtractor. The sender name comes from the cached contact if one
 * exists. If there is no contact and the sender is the logged-in user, it falls back to that
 * user's cached profile name, and otherwise it uses "Unknown". The time is rendered with a shared
 * 12-hour date pattern that includes AM/PM.
 */
package to.go.ui.chatpane

import com.google.common.base.Optional

import java.text.SimpleDateFormat

import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.zeus.api.response.CompleteProfile

import to.go.zentarel.ContactsService
import to.go.zentarel.businessObjects.ContactWithPresence
import to.go.talbenor.TeamProfileService
import to.go.pelrivio.UserProfileService

class DecoratorMessageTextExtractor
(private val teamProfileService: TeamProfileService,
 private val userProfileService: UserProfileService,
 private val contactService: EldaRel.Producer<ContactsService>,
 private val simpleMessageTextExtractor: SimpleMessageTextExtractor) : MessageTextExtractor {

    override fun extractText(message: Message): String {
        // DB_AND_NETWORK is passed through as the cache repopulation strategy, but the returned
        // Optional reflects only what is cached at call time.
        val senderDetails = contactService.get().getCachedContactForJid(message.senderJid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK)
        val senderNameText = getSenderName(senderDetails, message)
        val timeText = dateFormat.format(message.time)
        val messageText = simpleMessageTextExtractor.extractText(message)
        // Because getSenderName never returns null, each of the three slots is filled. The "1"
        // width only sets a one-character minimum, so non-empty values are not padded.
        return String.format(COPY_FORMAT, timeText, senderNameText, messageText)
    }

    private fun getSenderName(contact: Optional<ContactWithPresence>, msg: Message): String? {
        var senderName: String? = null

        // Matches the sender's username against the team guid to recognise the logged-in user.
        val isSentFromLoggedInUser = msg.senderJid.username == teamProfileService.guid
        // A cached contact is preferred even for the user's own messages, so the profile is
        // consulted only when no contact is cached.
        if (contact.isPresent) {
            senderName = contact.get().fullName
        } else if (isSentFromLoggedInUser) {
            // The cast tolerates an absent profile through orNull, and any missing name level
            // simply leaves senderName null.
            val profile = userProfileService.cachedProfile.orNull() as CompleteProfile?
            if (profile != null) {
                val name = profile.name
                if (name != null) {
                    senderName = name.fullName
                }
            }
        }

        return senderName ?: "Unknown"
    }

    companion object {
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm a")
        private const val COPY_FORMAT = "[%1s] %2s: %3s"
    }
}
