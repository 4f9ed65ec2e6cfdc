/*
 * Offers to retry a failed video conference or to give up. Retry relaunches
 * VideoConferenceActivity with the same room_name and chat_jid extras this screen received, while
 * cancel opens the feedback form. Each path closes this screen after starting the next one.
 */
package to.go.talrolor.twilio

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.talrolor.twilio.viewModel.VideoConferenceRetryViewModel
import to.go.solrovan.VideoConferenceRetryActivityBinding
import to.go.ui.BaseVideoActivity

class VideoConferenceRetryActivity : BaseVideoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = DataBindingUtil.setContentView<VideoConferenceRetryActivityBinding>(this, R.layout.video_conference_retry_activity)
        val actionHandler: ActionHandler = object : ActionHandler {
            override fun onRetryButtonClick() {
                val intent = intent
                // Extras are copied as they are, so a value missing here is passed on as null.
                startActivity(Intent(this@VideoConferenceRetryActivity, VideoConferenceActivity::class.java)
                    .putExtra("room_name", intent.getStringExtra("room_name"))
                    .putExtra("chat_jid", intent.getStringExtra("chat_jid")))
                finish()
            }

            override fun onCancelButtonClick() {
                startActivity(Intent(this@VideoConferenceRetryActivity, VideoCallFeedbackActivity::class.java))
                finish()
            }
        }
        viewBinding.viewModel = VideoConferenceRetryViewModel(actionHandler)
    }

    /**
     * Implemented inline in onCreate and handed to VideoConferenceRetryViewModel.
     */
    interface ActionHandler {
        fun onRetryButtonClick()
        fun onCancelButtonClick()
    }
}
