/*
 * Shows the post-call feedback form and, on submit, reports the answers twice: as an analytics
 * event through the injected MedusaService and as a JSON text message posted on a background
 * thread. The view model receives an ActionHandler whose two callbacks share the
 * isActivityFinished flag, so only the first skip or submit finishes the screen. A submit
 * therefore sends at most once.
 */
package to.go.talrolor.twilio

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import javax.inject.Inject

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

import olympus.clients.medusa.events.MedusaEvent

import org.json.JSONObject

import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.medusa.MedusaService
import to.go.talrolor.twilio.viewModel.VideoCallFeedbackParams
import to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel
import to.go.solrovan.VideoCallFeedbackActivityBinding
import to.go.ui.BaseVideoActivity
import to.go.ui.utils.DisplayStrings
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class VideoCallFeedbackActivity : BaseVideoActivity() {
    @Inject lateinit var medusaService: MedusaService
    /**
     * Set right after the first finish(), so later clicks such as a quick double tap on submit are
     * ignored and no duplicate event or webhook post goes out.
     */
    private var isActivityFinished = false

    interface ActionHandler {
        fun onSkipButtonClick()
        fun onSubmitButtonClick(videoCallFeedbackParams: VideoCallFeedbackParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills medusaService, which the submit callback reads; the lateinit field throws if it is
        // read before injection.
        GotoApp.getTeamComponent().inject(this)
        val binding = DataBindingUtil.setContentView<VideoCallFeedbackActivityBinding>(this, R.layout.video_call_feedback_activity)
        val actionHandler: ActionHandler = object : ActionHandler {
            override fun onSkipButtonClick() {
                if (!isActivityFinished) {
                    finish()
                    isActivityFinished = true
                }
            }

            override fun onSubmitButtonClick(videoCallFeedbackParams: VideoCallFeedbackParams) {
                // A submit that comes after a skip or an earlier submit does nothing.
                if (isActivityFinished) {
                    return
                }

                val featureVideoCallTaskEvent = MedusaEvent(FEEDBACK_EVENT_NAME)
                featureVideoCallTaskEvent.addCustomProperty(FEEDBACK_EVENT_ACTION_KEY, FEEDBACK_EVENT_ACTION)
                featureVideoCallTaskEvent.addCustomProperty(RATING_KEY, videoCallFeedbackParams.rating)
                featureVideoCallTaskEvent.addCustomProperty(COMMENTS_KEY, videoCallFeedbackParams.comments)
                // Each predefined issue becomes its own boolean property, e.g. the video flag is
                // sent under predefined_issue_video.
                featureVideoCallTaskEvent.addCustomProperty(PREDEFINED_ISSUE_PREFIX + "video", videoCallFeedbackParams.isVideoIssue)
                featureVideoCallTaskEvent.addCustomProperty(PREDEFINED_ISSUE_PREFIX + "audio", videoCallFeedbackParams.isAudioIssue)
                featureVideoCallTaskEvent.addCustomProperty(PREDEFINED_ISSUE_PREFIX + "other", videoCallFeedbackParams.isIssueNotListed)
                featureVideoCallTaskEvent.addCustomProperty(PLATFORM_KEY, PLATFORM_VALUE)
                medusaService.send(featureVideoCallTaskEvent)

                // The webhook post is queued on a background pool, so finish() below does not wait
                // for the network, and the screen closes even if the post later fails.
                postToWebhook(videoCallFeedbackParams)

                finish()
                isActivityFinished = true
            }
        }

        binding.viewModel = VideoCallFeedbackViewModel(actionHandler)
    }

    private fun postToWebhook(videoCallFeedbackParams: VideoCallFeedbackParams) {
        // Runs off the main thread because execute() below blocks until the response arrives.
        ExecutorUtils.onBackgroundPool {
            // Builds a plain newline-separated summary in which the booleans appear as true or
            // false, and device details, app version and network type are read at send time.
            val webHookContent = "Rating: " + videoCallFeedbackParams.rating +
                    "\nComments: " + videoCallFeedbackParams.comments +
                    "\nDevice details: " + DisplayStrings.getDeviceDetailsInfo() +
                    "\nVideo Issue: " + videoCallFeedbackParams.isVideoIssue +
                    "\nAudio Issue: " + videoCallFeedbackParams.isAudioIssue +
                    "\nOther Issue: " + videoCallFeedbackParams.isIssueNotListed +
                    "\nApp version: " + DisplayStrings.getAppVersionInfo() +
                    "\nNetwork type: " + GotoApp.getAppComponent().networkInfoProvider.networkType
            val JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")
            // Wraps the summary as the text field of a JSON object, giving a body of the form
            // {"text":"Rating: ...\nComments: ..."}.
            val body: RequestBody = RequestBody.create(JSON, JSONObject().put("text", webHookContent).toString())

            try {
                val call: Call = GotoApp.getAppComponent().okHttpClient.get().newCall(Request.Builder().url(WEBHOOK_URL).post(body).build())
                // Goes through the Firebase Performance wrapper so the request is traced; the
                // response is discarded without being read or checked.
                FirebasePerfOkHttpClient.execute(call)
            } catch (e: Exception) {
                // Any failure, network errors included, is only logged at debug level; the user is
                // not told and no retry happens.
                logger.debug("Failed to post feedback to webhook")
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(VideoCallFeedbackActivity::class.java, "twilio-feedback")

        private const val WEBHOOK_URL = "https://api.flock.com/hooks/sendMessage/WEBHOOK_ID"
        private const val RATING_KEY = "rating"
        private const val COMMENTS_KEY = "comments"
        private const val PLATFORM_KEY = "platform"
        private const val PLATFORM_VALUE = "android"

        private const val PREDEFINED_ISSUE_PREFIX = "predefined_issue_"

        private const val FEEDBACK_EVENT_NAME = "twilio_feedback"
        private const val FEEDBACK_AUDIO_ISSUE = PREDEFINED_ISSUE_PREFIX + "audio"
        private const val FEEDBACK_VIDEO_ISSUE = PREDEFINED_ISSUE_PREFIX + "video"
        private const val FEEDBACK_OTHER_ISSUE = PREDEFINED_ISSUE_PREFIX + "other"
        private const val FEEDBACK_EVENT_ACTION_KEY = "action"
        private const val FEEDBACK_EVENT_ACTION = "feedback_submitted"
    }
}
