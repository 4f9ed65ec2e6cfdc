/*
 * Builds Android notifications from AppNotificationContent and posts or cancels them through
 * Notifier, always under the user's guid as tag. For notify and notifyAsBundledNotification,
 * content goes through buildNotification (channel, icons, intents, category and priority) and then
 * sendNotification. sendNotification drops every post while onboarding is incomplete.
 * notifyDebugEvent builds its own inbox-style notification and is gated only by the Notifier's
 * debug flag. One single-thread scheduled executor is shared by every instance through the
 * companion.
 */
package to.go.talrolor.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.common.util.concurrent.ThreadFactoryBuilder

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import to.go.R
import to.go.talrolor.onboarding.OnBoardingManager
import to.go.talrolor.utils.IntentHelper
import to.talk.logging.LoggerFactory

class AppNotifier(private val context: Context,
                  private val notifier: Notifier,
                  private val guid: String,
                  private val onBoardingManager: OnBoardingManager,
                  private val notificationChannels: NotificationChannels) {
    //region fields
    private val notificationTag: String = guid
    //endregion

    fun notify(notificationContent: AppNotificationContent, shouldSilence: Boolean) {
        // The builder is created even when sendNotification later drops it because onboarding is
        // not complete.
        val notificationBuilder = buildNotification(notificationContent, shouldSilence)
        sendNotification(notificationContent.notificationType,
            notificationContent.getNotificationId(), notificationBuilder, shouldSilence)
    }

    /**
     * Posts a group summary plus, on N and later, one child per bundled item, all under groupKey.
     */
    fun notifyAsBundledNotification(notificationSummary: AppNotificationContent,
                                     bundledNotifications: List<AppNotificationContent>,
                                     shouldSilence: Boolean,
                                     groupKey: String) {
        // True on API 24 and above. There a silenced summary lets the children alone decide on
        // sound. For example, with shouldSilence false, the summary goes on the silent channel and
        // the children use their own channels.
        val shouldShowGroupSummary: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        // On N+ devices the group summary is always silenced,
        // the child notifications follow shouldSilence
        val finalShouldSilence = shouldSilence || shouldShowGroupSummary

        val notificationBuilder =
                buildNotification(notificationSummary, finalShouldSilence)
                        .setGroupSummary(true)
                        .setGroup(groupKey)

        sendNotification(notificationSummary.notificationType,
                notificationSummary.getNotificationId(), notificationBuilder,
                finalShouldSilence)

        // Below N only the summary is posted and bundledNotifications is ignored, so the summary
        // must carry the whole content.
        if (shouldShowGroupSummary) {
            // Build child notification only if we will show the grouped notification
            bundledNotifications.forEach {
                val messageNotificationBuilder = buildNotification(it, shouldSilence)
                    .setGroupSummary(false).setGroup(groupKey)
                sendNotification(it.notificationType, it.getNotificationId(),
                    messageNotificationBuilder, shouldSilence)
            }
        }
    }

    private fun buildNotification(notificationContent: AppNotificationContent, 
                                  shouldSilence: Boolean): NotificationCompat.Builder {
        // When silenced, the content's own channel is replaced by the shared silent channel. The
        // same flag is also passed on to Notifier.notify.
        val notificationChannel = if (shouldSilence) {
            notificationChannels.silentChannel
        } else {
            notificationContent.notificationChannel
        }
        val notificationBuilder = NotificationCompat.Builder(context, notificationChannel.channelId)
            .setContentTitle(notificationContent.contentTitle)
            .setLargeIcon(notificationContent.getRoundedLargeIcon())
            .setContentText(notificationContent.contentText)
            .setContentInfo(notificationContent.contentInfo)
            .setSmallIcon(AppNotificationContent.getSmallIcon())
            .setStyle(notificationContent.style)
            .setContentIntent(notificationContent.getContentIntent())
            .setColor(ContextCompat.getColor(context, R.color.ColorPrimary))
            .setAutoCancel(true)

        // Sub text and action are optional and are only set when present.
        notificationContent.subText?.let { notificationBuilder.setSubText(it) }
        notificationContent.notificationAction?.let { notificationBuilder.addAction(it) }

        setCategoryAndPriority(notificationContent.notificationType, notificationBuilder)
        notificationBuilder.setDeleteIntent(
            notificationContent.getPendingDeleteIntent())

        return notificationBuilder
    }

    private fun sendNotification(
            notificationType: NotificationType,
            notificationId: Int, notificationBuilder: NotificationCompat.Builder,
            shouldSilence: Boolean) {
        // Only notify and notifyAsBundledNotification pass through this gate. notifyDebugEvent and
        // clear bypass it.
        if (!onBoardingManager.isOnboardingComplete) {
            logger.info("Skipping notification of type:{} since onboarding is still incomplete.",
                notificationType)
            return
        }
        notifier.notify(notificationTag, notificationId, notificationBuilder, shouldSilence)
    }

    private fun setCategoryAndPriority(notificationType: NotificationType,
                                       notificationBuilder: NotificationCompat.Builder) {
        val category: String?
        val priority: Int
        // MESSAGE maps to high priority and the message category, and FAILED_MESSAGE to max
        // priority and the error category. Every other type gets default priority.
        when (notificationType) {
            NotificationType.MESSAGE -> {
                priority = NotificationCompat.PRIORITY_HIGH
                category = NotificationCompat.CATEGORY_MESSAGE
            }
            NotificationType.FAILED_MESSAGE -> {
                priority = NotificationCompat.PRIORITY_MAX
                category = NotificationCompat.CATEGORY_ERROR
            }
            else -> {
                priority = NotificationCompat.PRIORITY_DEFAULT
                category = null
            }
        }
        // Any type other than MESSAGE or FAILED_MESSAGE gets a null category here.
        notificationBuilder.setCategory(category)
        notificationBuilder.setPriority(priority)
    }


    fun notifyDebugEvent(events: List<String>, notificationContent: AppNotificationContent) {
        if (!notifier.shouldShowDebugNotification()) {
            return
        }
        val style = NotificationCompat.InboxStyle().setBigContentTitle(
            notificationContent.contentTitle)
        // Events are added newest-last in the list, so reversing shows the last one first. For
        // example, [a, b, c] gives the lines c, b, a.
        val iter = events.reversed().iterator()
        while (iter.hasNext()) {
            style.addLine(iter.next())
        }
        // Unlike buildNotification, this builder gets no channel id, category or silence flag.
        val builder = NotificationCompat.Builder(context)
                .setSmallIcon(AppNotificationContent.getSmallIcon())
                .setContentTitle(notificationContent.contentTitle)
                .setContentText(notificationContent.contentText)
                .setLights(-0x1, 300, 3000)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setStyle(style)
        val type = NotificationType.DEBUG
        // Dismissing the notification broadcasts the DEBUG clear action. Request code 0 with
        // FLAG_UPDATE_CURRENT makes each debug post update the same PendingIntent.
        builder.setDeleteIntent(PendingIntent.getBroadcast(
            context, 0, Intent(type.clearAction),
            IntentHelper.pendingIntentImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)))
        notifier.notify(notificationTag, type.notificationID, builder)
    }

    /**
     * The int is used directly as the notification id. The overload below takes the id from the
     * enum.
     */
    fun clear(notificationType: Int) {
        notifier.cancel(notificationTag, notificationType)
    }

    fun clear(notificationType: NotificationType) {
        notifier.cancel(notificationTag, notificationType.notificationID)
    }

    companion object {
        private val logger = LoggerFactory
                .getTrimmer(AppNotifier::class.java, "notifications")
        //region fields
        private val notificationExecutorService = Executors.newSingleThreadScheduledExecutor(
                ThreadFactoryBuilder().setNameFormat("notifications-%d").build())
        //endregion

        @JvmStatic
        fun getNotificationExecutorService(): ScheduledExecutorService {
            return notificationExecutorService
        }

    }
}
