/*
 * Defines the app's fixed set of notification channels, each as an id and display-name pair, and
 * registers them with the system. On Android O and later, createAllNotificationChannels first
 * registers three groups (chats, mentions, other). It then registers every channel with its own
 * importance, attached to one of those groups. On older versions the call does nothing. Code that
 * posts notifications uses the public channelId of these fields.
 */
package to.go.talrolor.notifications

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

class NotificationChannels(private val notificationManager: NotificationManager) {
    /**
     * The ids are the keys the system stores channels under. Renaming an id creates a new channel
     * beside the old one rather than changing it.
     */
    val groupChannel = NotificationChannel("Group notifications", "group_notifications")
    val individualChannel = NotificationChannel("Message notifications", "message_notifications")
    val silentChannel = NotificationChannel("Silent notifications", "special_notification")
    val failedChannel = NotificationChannel("Failure notifications", "failed_message_notification")
    val selfMentionChannel = NotificationChannel("Self mention", "self_mention_notification")
    val allMentionChannel = NotificationChannel("All mention", "all_mention_notification")
    val onlineMentionChannel = NotificationChannel("Online mention", "online_mention_notification")
    val otherChannel = NotificationChannel("Other notifications", "other_notifications")
    val userOnlineChannel = NotificationChannel("User online notification", "user_online_notification")
    val videoCallSilentChannel = NotificationChannel("Video call silent notification", "video_call_silent_notification")
    val videoCallChannel = NotificationChannel("Video call notification", "video_call_notification")

    fun createAllNotificationChannels() {
        // Channels and groups exist only from API 26. The guard is also what satisfies the
        // RequiresApi annotation on the nested create method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chatGroupChannel = NotificationChannelGroup("chat_group_id", "Chats")
            val mentionGroupChannel = NotificationChannelGroup("mention_group_id", "Mention")
            val otherGroupChannel = NotificationChannelGroup("other_group_id", "Other")
            // Groups are registered first, so the group ids assigned to channels below refer to
            // groups that already exist.
            notificationManager.createNotificationChannelGroups(listOf(chatGroupChannel, mentionGroupChannel, otherGroupChannel))
            // Chat and mention channels use IMPORTANCE_HIGH, the level at which the system makes a
            // sound and may show a heads-up notification.
            groupChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_HIGH,
                    chatGroupChannel)
            individualChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_HIGH,
                    chatGroupChannel)
            selfMentionChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_HIGH,
                    mentionGroupChannel)
            allMentionChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_HIGH,
                    mentionGroupChannel)
            onlineMentionChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_HIGH,
                    mentionGroupChannel)
            // This is the only channel that disables vibration. The video call silent channel
            // below is also low importance but keeps the default vibration flag of true.
            silentChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_LOW,
                    otherGroupChannel,
                    false)
            failedChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_DEFAULT,
                    otherGroupChannel)
            otherChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_DEFAULT,
                    otherGroupChannel)
            userOnlineChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_DEFAULT,
                    otherGroupChannel)
            // Incoming video calls get IMPORTANCE_MAX, the only channel at that level.
            videoCallChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_MAX,
                    otherGroupChannel)
            videoCallSilentChannel.createNotificationChannel(
                    notificationManager,
                    NotificationManager.IMPORTANCE_LOW,
                    otherGroupChannel)
        }
    }

    /**
     * Wraps a channel's id and name. The name is used only when the platform channel is built,
     * while the id stays public for notification builders.
     */
    class NotificationChannel(private val channelName: String, val channelId: String) {
        @RequiresApi(Build.VERSION_CODES.O)
        internal fun createNotificationChannel(notificationManager: NotificationManager, importance: Int, channelGroup: NotificationChannelGroup, enableVibration: Boolean = true) {
            val notificationChannel = android.app.NotificationChannel(channelId, channelName, importance)
            notificationChannel.group = channelGroup.id
            notificationChannel.enableVibration(enableVibration)
            // Registering an id that already exists does not duplicate the channel, so calling
            // createAllNotificationChannels on every start is harmless.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
