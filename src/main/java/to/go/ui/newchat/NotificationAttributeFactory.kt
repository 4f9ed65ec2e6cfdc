/*
 * Picks the notification text for a message attachment by choosing a ContentMsgFormatter from the
 * attachment's shape. When ChatPaneItem.shouldNotShowAsAttachment is false, the generic attachment
 * text is used. When it is true, an image view gives image text built from its filename. Otherwise
 * the first download's mime type chooses audio or file text, and an attachment with no download
 * falls back to the generic text. The application context comes from the app component on every
 * call, and the result is wrapped in a NotificationAttribute.
 */
package to.go.ui.newchat

import android.content.Context

import olympus.clients.messaging.businessObjects.message.NotificationAttribute
import olympus.clients.messaging.businessObjects.message.attachment.Attachment
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView

import to.go.talrolor.GotoApp
import to.go.talrolor.utils.ContentMsgFormatter
import to.go.ui.chatpane.ChatPaneItem
import to.talk.file.utils.FileUtils

object NotificationAttributeFactory {
    @JvmStatic
    fun create(attachment: Attachment): NotificationAttribute {
        val context = GotoApp.getAppComponent().applicationContext

        // The checks run in a fixed order: image view first, then the first download, then the
        // generic fallback. An attachment with both an image view and a download therefore gets
        // image text.
        return if (ChatPaneItem.shouldNotShowAsAttachment(attachment)) {
            if (attachment.views.containsKey(AttachmentView.ViewType.IMAGE)) {
                getImageNotificationAttribute(attachment.views[AttachmentView.ViewType.IMAGE] as ImageAttachmentView, context)
            } else if (attachment.firstDownload.isPresent) {
                // The mime type is optional and becomes null here when the download has none. The
                // cast assumes firstDownload holds an AttachmentDownload.
                val isAudioAttachment: Boolean = FileUtils.isAudioMimetypeSupported((attachment.firstDownload.get() as AttachmentDownload).mimeType.orNull() as String?)
                if (isAudioAttachment) {
                    NotificationAttribute(ContentMsgFormatter.AudioMsgFormatter(context).getNotificationText(""))
                } else {
                    NotificationAttribute(ContentMsgFormatter.FileMsgFormatter(context).getNotificationText(""))
                }
            } else {
                // This covers attachments with neither an image view nor any download.
                NotificationAttribute(ContentMsgFormatter.AttachmentMsgFormatter(context).getNotificationText(""))
            }
        } else NotificationAttribute(ContentMsgFormatter.AttachmentMsgFormatter(context).getNotificationText(""))
    }

    /**
     * Only the image branch passes a real value to getNotificationText; every other branch passes
     * an empty string.
     */
    private fun getImageNotificationAttribute(attachmentView: ImageAttachmentView, context: Context): NotificationAttribute {
        // A missing filename is passed on as an empty string rather than null.
        val fileName = attachmentView.filename.or("")

        return NotificationAttribute(ContentMsgFormatter.ImageMsgFormatter(context).getNotificationText(fileName))
    }
}
