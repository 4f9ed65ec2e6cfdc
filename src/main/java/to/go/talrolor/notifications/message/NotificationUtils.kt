/*
 * Builds the parts of a message notification from a NotificationMessage: the sender name to show,
 * an androidx Person with that name and an avatar, the message body or a generic placeholder, and
 * a per-conversation notification id. Both Person builders get the name from getSenderName and
 * pass it with an icon to getPerson. The group variant also loads the sender's avatar from Glide's
 * cache and falls back to a supplied bitmap.
 */
package to.go.talrolor.notifications.message

import android.content.Context
import android.graphics.Bitmap

import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat

import com.google.common.base.Strings

import java.util.concurrent.ExecutionException

import olympus.clients.commons.businessObjects.Jid

import to.go.R
import to.go.talrolor.glide.GlideApp
import to.go.ui.utils.DisplayStrings

object NotificationUtils {

    /**
     * Tries three sources in order and keeps the first non-empty one: the send-as name, then the
     * sender's name (only for messages shown as group messages), then the conversation name. If
     * all are empty, the result is the empty string.
     */
    @JvmStatic
    fun getSenderName(lastUnreadMessage: NotificationMessage, context: Context): String {
        var senderDisplayName = ""

        val sendAsNameOptional = lastUnreadMessage.sendAsName
        if(sendAsNameOptional.isPresent) {
            senderDisplayName = DisplayStrings.getTrimmedName(sendAsNameOptional.get(), context)
        }
        // The emptiness check also catches a send-as name that trimmed to nothing, so the lookup
        // still falls through to the next source.
        if (lastUnreadMessage.shouldShowAsGroupMessage() && Strings.isNullOrEmpty(senderDisplayName)) {
            senderDisplayName = DisplayStrings.getTrimmedName(lastUnreadMessage.senderName, context)
        }
        if (Strings.isNullOrEmpty(senderDisplayName) && !Strings.isNullOrEmpty(lastUnreadMessage.conversationName)) {
            senderDisplayName =
                DisplayStrings.getTrimmedName(lastUnreadMessage.conversationName, context)
        }
        return senderDisplayName
    }

    @JvmStatic
    fun getSenderAsPerson(
        lastUnreadMessage: NotificationMessage,
        context: Context,
        defaultLargeIconBitmap: Bitmap,
    ): Person {
        val senderDisplayName = getSenderName(lastUnreadMessage, context)
        val avatarIcon = IconCompat.createWithBitmap(
            defaultLargeIconBitmap
        )
        return getPerson(senderDisplayName, avatarIcon)
    }

    @JvmStatic
    fun getSenderAsPersonInGroup(
        lastUnreadMessage: NotificationMessage,
        context: Context,
        senderPlaceholderBitmap: Bitmap,
    ): Person {
        val senderDisplayName = getSenderName(lastUnreadMessage, context)
        val avatarIcon = IconCompat.createWithBitmap(
                getBitmapFromUrl(lastUnreadMessage.getSenderAvatarUrl(), context, senderPlaceholderBitmap) 
        )
        return getPerson(senderDisplayName, avatarIcon)
    }

    @JvmStatic
    fun getMessageText(
        message: NotificationMessage,
        context: Context,
        hideNotification: Boolean,
    ): String {
        // When notifications are hidden, the body is replaced by a fixed string resource, so the
        // message content does not appear in the notification.
        return if (hideNotification) {
            context.getString(R.string.sent_a_message_string)
        } else {
            message.getText()
        }
    }


    private fun getPerson(senderDisplayName: String, avatarIcon: IconCompat): Person {
        return Person.Builder().setName(senderDisplayName).setIcon(avatarIcon).build()
    }

    /**
     * Jids with equal hash codes get the same id, so a later notification for a conversation
     * replaces its earlier one.
     */
    fun getNotificationIdForJid(jid: Jid): Int {
        return jid.hashCode()
    }

    /**
     * Blocks the calling thread until Glide finishes. Because onlyRetrieveFromCache stops any
     * network fetch, an avatar that is not yet cached fails the load and the fallback bitmap is
     * returned.
     */
    private fun getBitmapFromUrl(url: String, context: Context, defaultLargeIconBitmap: Bitmap): Bitmap {
        // Asks for a circle-cropped bitmap at the platform's large-icon size, matching the
        // notification's avatar slot.
        val width = context.resources.getDimension(android.R.dimen.notification_large_icon_width).toInt()
        val height = context.resources.getDimension(android.R.dimen.notification_large_icon_height).toInt()
        return try {
            GlideApp.with(context).asBitmap().load(url).circleCrop().onlyRetrieveFromCache(true)
                    .submit(width, height).get()
        } catch (e: ExecutionException) {
            defaultLargeIconBitmap
        } catch (e: InterruptedException) {
            defaultLargeIconBitmap
        }
    }
}
