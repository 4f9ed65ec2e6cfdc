/*
 * Shows why a video call ended and, when the user leaves, sends them either to the feedback form
 * or back to the call's chat. The reason comes from the room_close_reason extra, and finish() is
 * overridden so that exits calling it, the button included, take this routing.
 */
package to.go.talrolor.twilio

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.twilio.room.RoomState
import to.go.talrolor.twilio.viewModel.VideoConferenceEndedViewModel
import to.go.solrovan.VideoConferenceEndedActivityBinding
import to.go.ui.BaseVideoActivity

class VideoConferenceEndedActivity : BaseVideoActivity() {
    interface ActionHandler {
        fun onBackToConversationButtonClick()
    }

    enum class VideoCallEndedReason {
        PARTICIPANT_LIMIT_EXCEEDED,
        CALL_TIME_LIMIT_EXCEEDED,
        ROOM_CLOSED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<VideoConferenceEndedActivityBinding>(this, R.layout.video_conference_ended_activity)
        val actionHandler: VideoConferenceEndedActivity.ActionHandler = object : VideoConferenceEndedActivity.ActionHandler {
            override fun onBackToConversationButtonClick() {
                finish()
            }
        }
        binding.viewModel = VideoConferenceEndedViewModel(
                actionHandler,
                VideoCallEndedReason.valueOf(intent.getStringExtra("room_close_reason")!!))
    }

    // Opens the feedback screen while a room is still known, otherwise returns to the chat.
    override fun finish() {
        GotoApp.getAppComponent().roomManagerFactory.getCurrentRoomManager().onRoom { room ->
            if (room.roomState != RoomState.NOT_CONNECTED) {
                startActivity(Intent(getActivity(), VideoCallFeedbackActivity::class.java))
            } else {
                GotoApp.getTeamComponent().videoCallHandler.getChatActivityTask(room.chatJid, getActivity(), "video_call").startActivities()
            }
        }
        super.finish()
    }
}
