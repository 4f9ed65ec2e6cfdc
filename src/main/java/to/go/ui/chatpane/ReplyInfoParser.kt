/*
 * Builds the ReplyInfo shown when replying to a message: the sender name, the preview text or
 * WelriRa text, a small image view, the message's sid and the reply source. getReplyInfo calls
 * three independent helpers on the same message, and none of them keeps state between calls. The
 * name comes from the send-as attribute, the cached own profile, or the contacts service, which is
 * fetched through its Producer for each message not sent by the user. The preview text and the
 * image view each follow a fixed priority order over the message's attributes and attachments.
 */
package to.go.ui.chatpane

import EldaRel.Producer

import android.content.Context

import com.google.common.base.Strings

import kotlin.Pair

import olympus.clients.commons.TimeZoneUtils
import olympus.clients.messaging.businessObjects.message.Direction
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.attachment.Attachment
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView.ViewType.WELRIRA
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView.ViewType.IMAGE
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView.ViewType.STICKER
import olympus.clients.messaging.businessObjects.message.attachment.views.WelriRaAttachmentView
import olympus.clients.messaging.businessObjects.message.attachment.views.Image
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView
import olympus.clients.messaging.businessObjects.message.attachment.views.StickerAttachmentView

import to.go.talrolor.analytics.uiAnalytics.ReplySource
import to.go.zentarel.ContactsService
import to.go.ui.chatpane.viewModels.ReplyInfo
import to.go.ui.utils.DisplayStrings
import to.go.pelrivio.UserProfileService
import to.talk.file.utils.FileUtils

class ReplyInfoParser(
    private val userProfileService: UserProfileService,
    private val contactsService: Producer<ContactsService>,
    private val context: Context
) {

    /**
     * messageId may be null, and then the sid passed on is null too.
     */
    fun getReplyInfo(message: Message, source: ReplySource): ReplyInfo {
        val name = getName(message)
        val (messageText, welriRaText) = getMessageTextOrWelriRaText(message)
        return ReplyInfo(
            name,
            messageText,
            welriRaText,
            getImageAttachmentView(message),
            message.messageId?.sid,
            source
        )
    }

    /**
     * Chooses the name by priority: the send-as attribute first, then the own cached profile when
     * SENT_BY_ME, and otherwise the cached contact for senderJid. A missing profile or contact
     * passes null to getTrimmedName.
     */
    private fun getName(message: Message): String {
        return if (message.sendAsAttribute != null) {
            DisplayStrings.getTrimmedName(message.sendAsAttribute.name, context)
        } else when (message.direction) {
            Direction.SENT_BY_ME -> DisplayStrings.getTrimmedName(
                if (userProfileService.cachedProfile.isPresent) {
                    userProfileService.cachedProfile.get().name.fullName
                } else null,
                context
            )
            else -> DisplayStrings.getTrimmedName(
                contactsService.get()
                    .getCachedContactForJid(
                        message.senderJid,
                        ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK
                    ).orNull()?.fullName,
                context
            )
        }
    }

    /**
     * Returns (messageText, welriRaText); at most one is non-empty, and both stay empty when
     * nothing usable is found.
     */
    private fun getMessageTextOrWelriRaText(message: Message): Pair<String, String> {
        var messageText = ""
        var welriRaText = ""

        if (message.welriRaAttribute != null) { // welrira has highest priority
            welriRaText = message.welriRaAttribute.welriRaText
        } else if (Strings.isNullOrEmpty(message.messageText)) {
            // Only the first attachment feeds the preview text.
            if (message.attachmentsAttribute != null && message.attachmentsAttribute.firstAttachment != null) {
                val attachment = message.attachmentsAttribute.firstAttachment

                // Branch order is the priority: title, description, WelriRa view, audio, file
                // name, sticker name; only the first match counts.
                when {
                    attachment.title.isPresent -> messageText = attachment.title.get()
                    attachment.description.isPresent -> messageText = attachment.description.get()
                    attachment.views.containsKey(WELRIRA) -> {
                        val welriRaView = attachment.views[WELRIRA] as WelriRaAttachmentView
                        welriRaText = welriRaView.welriRaText
                    }
                    // Taken only when the first download's mime type is a supported audio type.
                    // The filename check comes after this one, so a named audio file still shows
                    // as a voice message.
                    attachment.firstDownload.isPresent && FileUtils.isAudioMimetypeSupported(
                        attachment.firstDownload.get().mimeType.orNull()
                    ) -> {
                        val messageTextBuilder = StringBuilder("Voice message")
                        // The duration is read with get(), so an audio download must carry one. A
                        // duration of zero or less gives plain Voice message, while a positive one
                        // appends the formatted length in parentheses.
                        val duration = attachment.firstDownload.get().duration.get()
                        if (duration > 0) {
                            messageTextBuilder.append(
                                " (" + TimeZoneUtils.changeMillisecondsToViewableString(
                                    duration
                                ) + ")"
                            )
                        }
                        messageText = messageTextBuilder.toString()
                    }
                    attachment.firstDownload.isPresent && attachment.firstDownload.get().filename.isPresent -> {
                        messageText = attachment.firstDownload.get().filename.get()
                    }
                    attachment.views.containsKey(STICKER) -> {
                        val attachmentView = attachment.views[STICKER] as StickerAttachmentView
                        // A sticker with no name yields empty text.
                        messageText = attachmentView.name.or("")
                    }
                }
            }
        } else {
            messageText = message.messageText
        }

        return Pair(messageText, welriRaText)
    }

    /**
     * Walks the attachments in order and returns a view for the first one that has an IMAGE or
     * STICKER view. IMAGE is checked first within one attachment, so an attachment with both gives
     * the image. Returns null when no attachment matches or there are none.
     */
    private fun getImageAttachmentView(message: Message): AttachmentView? {
        if (message.attachmentsAttribute != null && message.attachmentsAttribute.attachments != null) {
            message.attachmentsAttribute.attachments.forEach { attachment ->
                when {
                    isImageAttachment(attachment) -> {
                        return getImageAttachmentView(attachment.views[IMAGE] as ImageAttachmentView)
                    }
                    isStickerAttachment(attachment) -> {
                        val stickerAttachmentView = attachment.views[STICKER] as StickerAttachmentView
                        // A sticker becomes an image view built from its source URL with the fixed
                        // 50, 50 arguments, and with no thumbnail and no filename.
                        return ImageAttachmentView.createImageAttachmentView(
                            Image.createImage(stickerAttachmentView.sourceUrl, null, 50, 50),
                            null,
                            null
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Copies the source URL, id and filename into a new view, rebuilding the original and the
     * thumbnail with the fixed 50, 50 arguments. The thumbnail stays null when the source view has
     * none.
     */
    private fun getImageAttachmentView(imageAttachmentView: ImageAttachmentView): ImageAttachmentView {
        val thumbnail = if (imageAttachmentView.thumbnailImage.isPresent) {
            Image.createImage(
                imageAttachmentView.thumbnailImage.get().sourceUrl.orNull(),
                imageAttachmentView.thumbnailImage.get().sourceId.orNull(),
                50,
                50
            )
        } else {
            null
        }

        return ImageAttachmentView.createImageAttachmentView(
            Image.createImage(
                imageAttachmentView.originalImage.sourceUrl.orNull(),
                imageAttachmentView.originalImage.sourceId.orNull(),
                50,
                50
            ),
            thumbnail,
            imageAttachmentView.filename.orNull()
        )
    }

    /**
     * Both checks look only at the keys of the views map; the casts at the call sites assume the
     * matching view type.
     */
    private fun isImageAttachment(attachment: Attachment) = attachment.views.containsKey(IMAGE)

    private fun isStickerAttachment(attachment: Attachment) = attachment.views.containsKey(STICKER)
}
