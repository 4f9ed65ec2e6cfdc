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
import to.go.talrolor.twilio.ringer.VideoCallRingerActivity
import to.go.talrolor.utils.IntentHelper
import to.talk.app.AppForegroundMonitor
import to.talk.utils.event.EventHandler

class IncomingVideoCallNotificationManager(
    private val context: Context,
    notifier: Notifier,
    private val requestIdGenerator: RequestIdGenerator,
    private val notificationChannels: NotificationChannels,
    private val appForegroundMonitor: AppForegroundMonitor
) : VideoCallNotificationManager(context, notifier, requestIdGenerator) {

    private var roomName: String? = null
    private var chatJid: String? = null
    private lateinit var guid: String

    private val appForegroundEventHandler: EventHandler<Boolean> =
        EventHandler { isForeground ->
            if (!isForeground) {
                restartNotification()
            }
        }

    fun startNotification(roomName: String, chatJid: String, guid: String) {
        this.roomName = roomName
        this.chatJid = chatJid
        this.guid = guid

        super.startNotification(roomName, chatJid)
        appForegroundMonitor.addForegroundEventHandler(appForegroundEventHandler)
    }

    private fun restartNotification() {
        clearNotification()

        if (roomName != null && chatJid != null) {
            startNotification(roomName!!, chatJid!!, guid)
        }
    }

    override fun clearNotification() {
        super.clearNotification()
        appForegroundMonitor.removeForegroundEventHandler(appForegroundEventHandler)
    }

    override val channelId: String get() {
        return if (appForegroundMonitor.isInForeground) {
            notificationChannels.videoCallSilentChannel.channelId
        } else {
            notificationChannels.videoCallChannel.channelId
        }
    }

    override val notificationPriority: Int get() {
        return if (appForegroundMonitor.isInForeground) {
            NotificationCompat.PRIORITY_DEFAULT
        } else {
            NotificationCompat.PRIORITY_MAX
        }
    }

    override val contentText: String get() {
        return context.getString(R.string.video_call_ringer_notification_text)
    }

    override fun getContentIntent(roomName: String, chatJid: String): PendingIntent {
        val ringerActivityIntent = getRingerActivityIntent(roomName, chatJid, guid)
        return PendingIntent.getActivity(context, requestIdGenerator.incrementAndGet(), ringerActivityIntent,
            IntentHelper.pendingIntentImmutableFlag(0))
    }

    override val actionButtons: List<NotificationCompat.Action> get() {
        return listOf(getDeclineButtonAction(), getAcceptButtonAction())
    }

    private fun getDeclineButtonAction(): NotificationCompat.Action {
        val declineActionIntent = Intent(context, VideoCallActionBroadcastReceiver::class.java)
        declineActionIntent.action = VideoCallActionBroadcastReceiver.VIDEO_CALL_ACTION_FILTER
        declineActionIntent.putExtra(VideoCallActionBroadcastReceiver.VIDEO_CALL_ACTION,
            VideoCallActionBroadcastReceiver.VideoCallAction.DECLINE_CALL.name
        )

        return NotificationCompat.Action(R.color.transparent,
            context.getString(R.string.video_call_ringer_decline_button_text),
            getPendingBroadcastIntentFromIntent(declineActionIntent))
    }

    private fun getAcceptButtonAction(): NotificationCompat.Action {
        val videoCallActivityIntent = getVideoCallActivityIntent()
        return NotificationCompat.Action(R.color.transparent,
            context.getString(R.string.video_call_ringer_accept_button_text),
            PendingIntent.getActivity(
                context, requestIdGenerator.incrementAndGet(),
                videoCallActivityIntent, IntentHelper.pendingIntentImmutableFlag(0)
            ))
    }

    private fun getVideoCallActivityIntent(): Intent {
        val videoCallActivity = Intent(context, VideoConferenceActivity::class.java)
        videoCallActivity.putExtra("room_name", this.roomName)
        videoCallActivity.putExtra("chat_jid", this.chatJid)

        return videoCallActivity
    }

    private fun getRingerActivityIntent(roomName: String, chatJid: String, guid: String): Intent {
        val videoCallActivity = Intent(context, VideoCallRingerActivity::class.java)
        videoCallActivity.putExtra("room_name", roomName)
        videoCallActivity.putExtra("chat_jid", chatJid)
        videoCallActivity.putExtra("guid", guid)

        return videoCallActivity
    }
}
