/*
 * Builds and posts one ongoing call notification whose text, channel, priority, action buttons and
 * tap target come from a subclass, and removes it when an observed lifecycle reaches ON_DESTROY.
 * startNotification builds through getNotificationBuilder, which reads the abstract properties and
 * calls getContentIntent, then posts under the VIDEO_CALL type's clear action and id.
 * clearNotification cancels by that same pair, so the two must stay matched. Subclasses wrap
 * button intents with getPendingBroadcastIntentFromIntent, which takes a fresh request code from
 * the shared generator on each call.
 */
package to.go.talrolor.twilio.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import to.go.R
import to.go.talrolor.notifications.NotificationType
import to.go.talrolor.notifications.Notifier
import to.go.talrolor.notifications.RequestIdGenerator
import to.go.talrolor.utils.IntentHelper

abstract class VideoCallNotificationManager(
        private val context: Context,
        private val notifier: Notifier,
        private val requestIdGenerator: RequestIdGenerator) : LifecycleObserver {

    abstract val notificationPriority: Int

    abstract val contentText: String

    abstract val channelId: String

    abstract val actionButtons: List<NotificationCompat.Action>

    /**
     * FLAG_NO_CLEAR and FLAG_ONGOING_EVENT are standard Android flags that keep the user's
     * clear-all from dismissing the notification.
     */
    open fun startNotification(roomName: String, chatJid: String) {
        notifier.notify(
            NotificationType.VIDEO_CALL.clearAction,
            NotificationType.VIDEO_CALL.notificationID,
            getNotificationBuilder(roomName, chatJid),
            true,
            listOf(Notification.FLAG_NO_CLEAR, Notification.FLAG_ONGOING_EVENT)
        )
    }

    private fun getNotificationBuilder(roomName: String, chatJid: String): NotificationCompat.Builder {
        val notificationBuilder = NotificationCompat.Builder(context)
        notificationBuilder
            .setAutoCancel(false)
            .setOngoing(true)
            .setSmallIcon(R.drawable.video_call_notification_status_bar_icon)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.video_call_notification_icon))
            .setContentTitle(context.getString(R.string.video_call_notification_title))
            .setContentText(contentText)
            .setChannelId(channelId)
            .setStyle( NotificationCompat.BigTextStyle().bigText(contentText))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .priority = notificationPriority
        notificationBuilder.color = context.resources.getColor(R.color.ColorPrimary)
        // Buttons appear in list order; an empty list gives a notification without actions.
        for (actionButton in actionButtons) {
            notificationBuilder.addAction(actionButton)
        }
        // getContentIntent may return null, in which case tapping the notification starts nothing.
        notificationBuilder.setContentIntent(getContentIntent(roomName, chatJid))
        return notificationBuilder
    }

    abstract fun getContentIntent(roomName: String, chatJid: String): PendingIntent?

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    open fun clearNotification() {
        notifier.cancel(NotificationType.VIDEO_CALL.clearAction, NotificationType.VIDEO_CALL.notificationID)
    }

    fun getPendingBroadcastIntentFromIntent(intent: Intent): PendingIntent? {
        // A new request code per call stops PendingIntents that differ only in extras from
        // matching, so FLAG_UPDATE_CURRENT cannot rewrite an earlier button's extras.
        return PendingIntent.getBroadcast(
                context,
                requestIdGenerator.incrementAndGet(),
                intent,
                IntentHelper.pendingIntentImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
    }
}
