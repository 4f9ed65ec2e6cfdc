package to.go.talrolor.twilio.ringer

import com.google.common.base.Optional

import olympus.clients.apollo.jsonFilter.JsonChatMessageFilter
import olympus.clients.apollo.message.contracts.json.JsonChatMessage
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.attachment.Attachment

import org.json.JSONObject

import to.go.talrolor.config.AppConfig
import to.talk.droid.notification.payload.ChatMessagePayload

class VideoRingerUtils {
    companion object {
        private const val TWILIO_CALLER_ATTACHMENT_ID = "TwilioCaller"
        private const val TWILIO_RECEIVER_ATTACHMENT_ID = "TwilioReceiver"

        fun getTwilioReceiverAttachment(message: Message): Attachment? {
            return getTwilioCallAttachment(message)?.let {
                val id = it.id
                // id is also checked for null because the attachment's id is an Optional reference
                // that may itself be null.
                if (id != null && id.isPresent && id.get() == TWILIO_RECEIVER_ATTACHMENT_ID) it else null
            }
        }

        /**
         * A payload without a flockMessage is never a call message; when present it is parsed as
         * JSON, so malformed content throws.
         */
        fun isTwilioCallMessagePayload(payload: ChatMessagePayload, userJid: Jid): Boolean {
            val flockMessage = if (payload.flockMessage.isPresent) {
                JsonChatMessageFilter().parse(JSONObject(payload.flockMessage.get()), userJid)
            } else Optional.absent<JsonChatMessage>()
            return flockMessage.isPresent && VideoRingerUtils.isTwilioCallMessage(flockMessage.get().message)

        }

        fun isTwilioCallMessage(message: Message): Boolean = getTwilioCallAttachment(message) != null

        private fun getTwilioCallAttachment(message: Message): Attachment? {
            val twilioAppId: String = AppConfig.getTwilioAppId()
            // Only the first matching attachment counts; a message with both a caller and a
            // receiver attachment yields whichever comes first, so the receiver check above can
            // miss.
            return message.attachmentsAttribute?.attachments?.firstOrNull {
                // Both integration id and attachment id must be present and match; either caller
                // or receiver attachments make a message a call message.
                it.integrationId.isPresent &&
                        it.integrationId.get() == twilioAppId && it.id.isPresent &&
                        (it.id.get() == TWILIO_CALLER_ATTACHMENT_ID || it.id.get() == TWILIO_RECEIVER_ATTACHMENT_ID)
            }
        }
    }
}
