/*
 * Runs a video call screen for the room and chat whose names arrive as intent extras. onCreate
 * injects services, builds the view model over a room manager and requests camera, mic and
 * Bluetooth permissions; a grant fetches a room token, and the token response drives both the
 * connection and a one-shot call-ending snackbar. A background task polls the room every 10
 * seconds and ends the call if the room has closed. Each exit goes to a retry, call-ended or
 * feedback screen and passes through finish, which disconnects from the room; onDestroy undoes
 * every registration that onCreate made.
 */
package to.go.talrolor.twilio

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.twilio.VideoConferenceEndedActivity.VideoCallEndedReason
import to.go.talrolor.twilio.audio.BluetoothHeadsetBroadcastReceiver
import to.go.talrolor.twilio.audio.WiredHeadphoneBroadcastReceiver
import to.go.talrolor.twilio.notifications.OngoingVideoCallNotificationManager
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents
import to.go.talrolor.twilio.room.RoomManager
import to.go.talrolor.twilio.room.RoomManagerFactory
import to.go.talrolor.twilio.room.RoomState
import to.go.talrolor.twilio.stream.SelfStreamManager
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel
import to.go.talrolor.twilio.viewModel.VideoRoomActionHandler
import to.go.talrolor.utils.permissionUtils.AppPermissions
import to.go.talrolor.utils.permissionUtils.PermissionManager
import to.go.solrovan.VideoConferenceActivityBinding
import to.go.ui.BaseVideoActivity
import to.go.ui.utils.videoCall.VideoCallHandler
import to.go.velrilia.VulcanService
import to.go.velrilia.client.request.GetRoomTokenRequest
import to.go.velrilia.client.response.GetRoomInfoResponse
import to.go.velrilia.client.response.GetRoomTokenResponse
import to.talk.exception.CrashOnExceptionFuturesExt.onFailure
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.utils.event.EventHandler
import to.talk.utils.threading.ExecutorUtils

class VideoConferenceActivity : BaseVideoActivity() {
    /**
     * The lateinit fields without a private modifier are filled by the team component's inject
     * call in onCreate, so they must not be read before that call.
     */
    lateinit var videoCallHandler: VideoCallHandler
    lateinit var notificationManager: OngoingVideoCallNotificationManager
    lateinit var vulcanService: VulcanService
    lateinit var selfStreamManager: SelfStreamManager
    lateinit var roomManagerFactory: RoomManagerFactory
    private lateinit var roomManager: RoomManager
    lateinit var videoCallNotificationEvents: VideoCallNotificationEvents
    private lateinit var viewModel: VideoConferenceViewModel
    lateinit var viewModelFactory: VideoConferenceViewModel.Factory
    /**
     * Both are read from required intent extras in onCreate and passed on to the view model, the
     * notification and the retry screen.
     */
    private lateinit var chatJid: String
    private lateinit var roomName: String
    /**
     * Stays null unless a token response reports a nonzero totalTime; onDestroy cancels it if it
     * is set.
     */
    private var callEndingSnackbarTask: ScheduledFuture<*>? = null

    private val permissionManager = PermissionManager(this)
    private val bluetoothHeadphoneBroadcastReceiver = BluetoothHeadsetBroadcastReceiver()
    private val wiredHeadphoneBroadcastReceiver = WiredHeadphoneBroadcastReceiver()
    /**
     * Scheduled when the activity object is constructed; the task reads vulcanService and
     * roomName, which onCreate sets, and its first run is 10 seconds after construction.
     */
    private val roomCloseCheckerFuture: ScheduledFuture<*> = scheduleRoomClosedCheckTask()

    /**
     * Fired by the self stream manager when the local video track cannot be set up; this is
     * handled like a connection failure and goes to the retry screen.
     */
    private val videoTrackInitializationErrorEventHandler = EventHandler<Void?> {
        handleConnectionFailure()
    }

    /**
     * Fired through the notification events when the call is ended from outside this screen.
     */
    private val callEndedEventHandler = EventHandler<Any> {
        finishAndShowFeedbackIfRequired()
    }

    /**
     * The order matters: inject must run before any injected field is used, roomManager must exist
     * before defineViewProperties builds the view model from it, and viewModel must exist before
     * it is added as a lifecycle observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GotoApp.getTeamComponent().inject(this)

        val intent = intent
        // The !! throws if the extra is missing, so any intent that starts this activity must
        // carry both ROOM_NAME and CHAT_JID.
        roomName = intent.getStringExtra(ROOM_NAME)!!
        chatJid = intent.getStringExtra(CHAT_JID)!!
        roomManager = roomManagerFactory.getAndCreateRoomManager()
        defineViewProperties()

        requestPermissions()
        addEventHandlers()
        notificationManager.startNotification(roomName, chatJid)
        registerBroadcastReceivers()

        lifecycle.apply {
            addObserver(notificationManager)
            addObserver(roomManager)
            addObserver(viewModel)
            addObserver(selfStreamManager)
        }
    }

    // This will periodically check if the room is closed or not. If the room is closed, it informs the user about the reason
    private fun scheduleRoomClosedCheckTask(): ScheduledFuture<*> {
        // Runs on a background pool thread every 10 seconds; a closed room leads to
        // handleRoomClosedError, which is run on the main thread.
        return ExecutorUtils.getBackgroundPoolExecutor().scheduleAtFixedRate({
            vulcanService.getRoomInfo(roomName).onSuccess { response ->
                if (response.isClosed) {
                    runOnUiThread {
                        // ROOM_TOTAL_TIME_ELAPSED becomes CALL_TIME_LIMIT_EXCEEDED; any other
                        // closing reason becomes the generic ROOM_CLOSED.
                        when(response.roomClosingReason) {
                            GetRoomInfoResponse.RoomClosingReason.ROOM_TOTAL_TIME_ELAPSED -> handleRoomClosedError(VideoCallEndedReason.CALL_TIME_LIMIT_EXCEEDED)
                            else -> handleRoomClosedError(VideoCallEndedReason.ROOM_CLOSED)
                        }
                    }
                }
            }

        }, 10, 10, TimeUnit.SECONDS)
    }

    /**
     * The Bluetooth receiver listens for headset connection-state changes and ACL connect and
     * disconnect events, while the wired receiver listens for headset plug events; both are
     * unregistered in onDestroy.
     */
    private fun registerBroadcastReceivers() {
        val bluetoothFilter = IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        this@VideoConferenceActivity.registerReceiver(wiredHeadphoneBroadcastReceiver, IntentFilter(AudioManager.ACTION_HEADSET_PLUG))
        this@VideoConferenceActivity.registerReceiver(bluetoothHeadphoneBroadcastReceiver, bluetoothFilter)
    }

    /**
     * Both handlers are removed again in onDestroy.
     */
    private fun addEventHandlers() {
        selfStreamManager.localVideoTrackNotInitializedEventListeners.addEventHandler(videoTrackInitializationErrorEventHandler)

        videoCallNotificationEvents.onCallEndedEvent.addEventHandler(callEndedEventHandler)
    }

    /**
     * Back ends the call through the same path as the close dialog instead of only popping the
     * activity.
     */
    override fun onBackPressed() {
        finishAndShowFeedbackIfRequired()
    }

    private fun defineViewProperties() {
        // The layout binds to the view model, so createViewModel has to run before the binding's
        // viewModel is set.
        val dataBinding = DataBindingUtil.setContentView<VideoConferenceActivityBinding>(this, R.layout.video_conference_activity)
        viewModel = createViewModel()
        dataBinding.viewModel = viewModel
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Makes the hardware volume keys adjust the voice call stream instead of the ringer or
        // media stream.
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
    }

    private fun createViewModel(): VideoConferenceViewModel {
        // The view model calls back into the activity through this handler for navigation,
        // connection failure, disconnection and the close button.
        val actionHandler = object : VideoRoomActionHandler {
            override fun returnToConversation() {
                // Starts the chat screen task for this chat with the "video_call" tag, leaving the
                // call running.
                videoCallHandler.getChatActivityTask(chatJid, this@VideoConferenceActivity, "video_call").startActivities()
            }

            override fun onConnectFailure() {
                handleConnectionFailure()
            }

            override fun onDisconnected() {
                finishAndShowFeedbackIfRequired()
            }

            // Asks for confirmation; only the positive button ends the call, and cancel just
            // dismisses the dialog.
            override fun onCancelButtonClick() {
                val builder = AlertDialog.Builder(this@VideoConferenceActivity)
                        .setMessage(R.string.close_video_call_dialog_message)
                builder.setPositiveButton(R.string.close_video_call_dialog_ok_button) { dialog, _ ->
                    finishAndShowFeedbackIfRequired()
                }.setNegativeButton(R.string.close_video_call_dialog_cancel_button) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()

            }
        }
        return viewModelFactory.create(actionHandler, roomManager, chatJid)
    }

    private fun requestPermissions() {
        val videoCallPermissions = AppPermissions.getVideoCallPermissions()
        val bluetoothPermissions = AppPermissions.getBluetoothPermissions()
        // Camera, mic and Bluetooth permissions are requested together as one list.
        val permissionsList = videoCallPermissions + bluetoothPermissions
        permissionManager.executeWithPermissionsAfterActivityLoads(permissionsList, object : PermissionManager.PermissionResponseListener {
            override fun onPermissionGranted() {
                // Checks the whole list again, so a partial grant is handled exactly like a
                // denial.
                if (PermissionManager.hasPermissions(this@VideoConferenceActivity, permissionsList)) {
                    fetchTokenAndStartVideoCall(roomName)
                } else {
                    onPermissionDenied()
                }
            }

            override fun onPermissionDenied() {
                logger.debug("Permission for camera and mic denied")
                PermissionManager.showCameraAndMicPermissionsRequiredMessage(this@VideoConferenceActivity)
                // finish also disconnects from the room through the override below.
                finish()
            }
        })
    }

    private fun fetchTokenAndStartVideoCall(roomName: String) {
        // The token response carries timeElapsed and recording state, so a participant who joins
        // late starts with the room's real elapsed time.
        vulcanService.getRoomToken(roomName).onSuccess { result ->
            scheduleForCallEndingSnackBar(result)
            // On the main thread, so the room's handler is added before the room reports back.
            runOnUiThread { viewModel.connectToRoom(result.token, roomName, chatJid, result.timeElapsed, result.isRecording, result.startWithoutVideo) }
        }.onFailure {
            t ->
            logger.debug("Failed to fetch access token for room : {}", roomName, t)
            // Two request failures map to their own call-ended reasons; any other error, network
            // failures included, goes to the retry screen.
            if (t is GetRoomTokenRequest.RoomClosedException) {
                handleRoomClosedError(VideoCallEndedReason.ROOM_CLOSED)
            } else if (t is GetRoomTokenRequest.ParticipantLimitExceededException) {
                handleRoomClosedError(VideoCallEndedReason.PARTICIPANT_LIMIT_EXCEEDED)
            } else {
                handleConnectionFailure()
            }
        }
    }

    private fun scheduleForCallEndingSnackBar(response: GetRoomTokenResponse) {
        // A totalTime of 0 schedules no warning at all.
        if (response.totalTime == 0L) {
            return
        }

        // For example, totalTime 1,800,000 ms and timeElapsed 600,000 ms give timeLeft 1,200,000
        // ms and a delay of 900,000 ms, so the five-minute message shows 15 minutes later.
        val timeLeft = response.totalTime - response.timeElapsed
        // Create snackbar 5 minute before call is ended
        val timeLeftForSnackbarPopup = Math.max(timeLeft - 5 * 60 * 1000L, 0)
        // Runs once after the delay; the future is stored so onDestroy can cancel it.
        callEndingSnackbarTask = ExecutorUtils.getBackgroundPoolExecutor().schedule({
            val snackbarHolder = findViewById<CoordinatorLayout>(R.id.video_call_snackbar)

            // A delay above zero means the warning fires exactly five minutes before the end.
            // Otherwise the call already had five minutes or less, so the message is chosen from
            // timeLeft: 180,000 ms shows the x-minutes text with 3, 90,000 ms shows one minute,
            // and anything under 60,000 ms, negative values included, shows less than one minute.
            val messageId: String = when {
                timeLeftForSnackbarPopup > 0 -> {
                    getString(R.string.video_call_ending_snackbar_5_minutes)
                }
                timeLeft >= 2 * 60 * 1000 -> {
                    getString(R.string.video_call_ending_snackbar_x_minutes, TimeUnit.MILLISECONDS.toMinutes(timeLeft))
                }
                timeLeft >= 1 * 60 * 1000 -> {
                    getString(R.string.video_call_ending_snackbar_1_minute)
                }
                else -> {
                    getString(R.string.video_call_ending_snackbar_less_than_1_minute)
                }
            }

            val snackbar = Snackbar.make(snackbarHolder, messageId, Snackbar.LENGTH_LONG)
            // 8000 ms replaces the LENGTH_LONG duration passed to make.
            snackbar.duration = 8000
            snackbar.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.video_call_ending_snackbar_color))
            val snackbarTextView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
            snackbarTextView.gravity = Gravity.CENTER_HORIZONTAL
            snackbar.show()
        }, timeLeftForSnackbarPopup, TimeUnit.MILLISECONDS)
    }

    private fun handleConnectionFailure() {
        // The room name and chat are passed on so the retry screen can start the call again.
        val retryActivityIntent = Intent(this, VideoConferenceRetryActivity::class.java)
        retryActivityIntent.putExtra(ROOM_NAME, roomName)
        retryActivityIntent.putExtra(CHAT_JID, chatJid)
        startActivity(retryActivityIntent)
        finish()
    }

    private fun handleRoomClosedError(reason: VideoCallEndedReason) {
        val videoCallEndedActivityIntent = Intent(this, VideoConferenceEndedActivity::class.java)
        // The reason is sent as its enum name string.
        videoCallEndedActivityIntent.putExtra(ROOM_CLOSE_REASON, reason.name)
        startActivity(videoCallEndedActivityIntent)
        finish()
    }

    /**
     * Every exit path here, including denied permissions, retry and room closed, disconnects from
     * the room before the activity finishes.
     */
    override fun finish() {
        viewModel.disconnectFromRoom()
        super.finish()
    }

    private fun finishAndShowFeedbackIfRequired() {
        val room = roomManager.room
        // Feedback is asked for only when a room object exists and has left NOT_CONNECTED, so
        // calls that never connected close without it.
        if (room != null && room.roomState != RoomState.NOT_CONNECTED) {
            val feedbackIntent = Intent(this, VideoCallFeedbackActivity::class.java)
            startActivity(feedbackIntent)
        }
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the permission manager, which calls the listener registered in
        // requestPermissions.
        permissionManager.firePermissionResponseListener(requestCode, permissions, grantResults)
    }

    /**
     * Reverses the setup from onCreate: receivers, event handlers and lifecycle observers.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(wiredHeadphoneBroadcastReceiver)
        unregisterReceiver(bluetoothHeadphoneBroadcastReceiver)
        selfStreamManager.localVideoTrackNotInitializedEventListeners.removeEventHandler(videoTrackInitializationErrorEventHandler)
        videoCallNotificationEvents.onCallEndedEvent.removeEventHandler(callEndedEventHandler)

        lifecycle.apply {
            removeObserver(notificationManager)
            removeObserver(viewModel)
            removeObserver(selfStreamManager)
            removeObserver(roomManager)
        }

        // cancel(true) stops future polls and interrupts a poll that is already running.
        roomCloseCheckerFuture.cancel(true)

        callEndingSnackbarTask?.cancel(true)
    }

    companion object {
        /**
         * These keys are shared with the retry and call-ended activities that read the extras.
         */
        const val ROOM_NAME = "room_name"
        const val CHAT_JID = "chat_jid"
        const val ROOM_CLOSE_REASON = "room_close_reason"
        private val logger: Logger = LoggerFactory.getTrimmer(VideoConferenceActivity::class.java, "video-conference-activity")
    }

}
