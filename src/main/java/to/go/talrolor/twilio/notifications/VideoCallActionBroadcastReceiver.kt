package to.go.talrolor.twilio.notifications

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import to.go.talrolor.GotoApp
import to.go.talrolor.utils.AppInitUtils

class VideoCallActionBroadcastReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val actionName = intent?.getStringExtra(VIDEO_CALL_ACTION)
        val application = context.applicationContext as Application
        AppInitUtils.initAppIfNotDone(application)
        val videoCallEvents = GotoApp.getTeamComponent().videoCallNotificationEvents

        actionName?.let {
            when(VideoCallAction.valueOf(actionName)) {
                VideoCallAction.ACCEPT_CALL -> videoCallEvents.onCallAcceptedEvent.raiseEvent(null)
                VideoCallAction.DECLINE_CALL -> videoCallEvents.onCallDeclinedEvent.raiseEvent(null)
                VideoCallAction.CLOSE_CALL -> videoCallEvents.onCallEndedEvent.raiseEvent(null)
            }
        }
    }

    enum class VideoCallAction {
        ACCEPT_CALL,
        DECLINE_CALL,
        CLOSE_CALL
    }

    companion object {
        const val VIDEO_CALL_ACTION_FILTER = "video_call_action"
        const val VIDEO_CALL_ACTION = "action"
    }
}
