package to.go.talrolor.twilio.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import to.go.R
import to.go.talrolor.notifications.NotificationChannels
import to.go.talrolor.notifications.Notifier
import to.go.talrolor.notifications.RequestIdGenerator
import to.go.talrolor.twilio.VideoConferenceActivity
import to.go.talrolor.utils.IntentHelper

class OngoingVideoCallNotificationManager(
    private val context: Context,
    notifier: Notifier,
    private val requestIdGenerator: RequestIdGenerator,
    private val notificationChannels: NotificationChannels
) : VideoCallNotificationManager(context, notifier, requestIdGenerator) {

    override val channelId: String get() {
        return notificationChannels.videoCallSilentChannel.channelId
    }

    override val contentText: String get() {
        return context.getString(R.string.video_call_notification_text)
    }

    override val actionButtons: List<NotificationCompat.Action> get() {
        return listOf(
            NotificationCompat.Action(
                R.color.transparent,
                context.getString(R.string.video_call_notification_leave_call_button_text),
                getLeaveCallIntent()))
    }

    override fun getContentIntent(roomName: String, chatJid: String): PendingIntent {
        val intent = Intent(context, VideoConferenceActivity::class.java)
        intent.putExtra("room_name", roomName)
        intent.putExtra("chat_jid", chatJid)

        return PendingIntent
            .getActivity(
                context, requestIdGenerator.incrementAndGet(),
                intent, IntentHelper.pendingIntentImmutableFlag(0)
            )
    }

    private fun getLeaveCallIntent(): PendingIntent? {
        val leaveCallIntent = Intent(context, VideoCallActionBroadcastReceiver::class.java)
        leaveCallIntent.action = VideoCallActionBroadcastReceiver.VIDEO_CALL_ACTION_FILTER
        leaveCallIntent.putExtra(VideoCallActionBroadcastReceiver.VIDEO_CALL_ACTION,
            VideoCallActionBroadcastReceiver.VideoCallAction.CLOSE_CALL.name)

        return getPendingBroadcastIntentFromIntent(leaveCallIntent)
    }

    override val notificationPriority: Int get() {
        return NotificationCompat.PRIORITY_DEFAULT
    }
}
