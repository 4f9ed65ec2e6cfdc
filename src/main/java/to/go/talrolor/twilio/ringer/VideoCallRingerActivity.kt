package to.go.talrolor.twilio.ringer

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.twilio.VideoConferenceActivity
import to.go.talrolor.twilio.notifications.IncomingVideoCallNotificationManager
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel
import to.go.solrovan.VideoCallRingerActivityBinding
import to.go.ui.BaseVideoActivity
import to.go.velrilia.VulcanService

class VideoCallRingerActivity : BaseVideoActivity() {

    @Inject
    lateinit var videoCallRingerViewModelFactory: VideoCallRingerViewModel.Factory

    @Inject
    lateinit var videoRingerService: VideoRingerService

    @Inject
    lateinit var notificationManager: IncomingVideoCallNotificationManager

    @Inject
    lateinit var vulcanService: VulcanService

    @Inject
    lateinit var _ringerMedusaEventManager: RingerMedusaEventManager

    private lateinit var roomName: String
    private var ringerDismissEventDisposable: Disposable? = null
    private var ringerTimeoutEventDisposable: Disposable? = null

    private lateinit var chatJid: String
    private lateinit var guid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three extras are required; a missing one throws on launch.
        roomName = intent.getStringExtra(ROOM_NAME)!!
        chatJid = intent.getStringExtra(CHAT_JID)!!
        guid = intent.getStringExtra(GUID)!!

        val currentGuid = GotoApp.getAccountComponent().teamsManager.getCurrentGuid()
        // Switch to the account the call is for before injecting, so the team component supplies
        // that team's services.
        if (guid != currentGuid) {
            GotoApp.getAppComponent().accountsManager.setCurrentAccountAndTeam(guid)
        }
        // Injection must follow the account switch and precede any use of the injected fields
        // below.
        GotoApp.getTeamComponent().inject(this)

        notificationManager.startNotification(roomName, chatJid, guid)

        setView()
        addEventHandlers()

        lifecycle.addObserver(notificationManager)
    }

    private fun addEventHandlers() {
        // Closes the ringer after the configured maximum and reports a timeout miss; finish
        // disposes this timer first, which is harmless since it has already fired.
        ringerTimeoutEventDisposable = Observable.timer(vulcanService.getCachedRingerConfig().maxRingerDurationInSeconds.toLong(), TimeUnit.SECONDS).subscribe {
            finish()
            _ringerMedusaEventManager.ringerMissed(RingerMissedReason.TIMEOUT)
        }

        // A dismissal from elsewhere closes the screen and clears the notification without logging
        // a miss here.
        ringerDismissEventDisposable = videoRingerService.ringerDismissEvent.subscribe {
            finish()
            notificationManager.clearNotification()
        }
    }

    private fun setView() {
        val binding = DataBindingUtil.setContentView<VideoCallRingerActivityBinding>(this, R.layout.video_call_ringer_activity)
        binding.viewModel = videoCallRingerViewModelFactory.create(chatJid, getActionHandler())

        binding.rippleView.startRippleAnimation()
    }

    private fun getActionHandler() = object : ActionHandler {
        override fun acceptCall() {
            videoRingerService.onCallAccepted()

            // Only the room name and chat jid are passed on; the guid is not.
            startActivity(Intent(activity, VideoConferenceActivity::class.java).apply {
                putExtra(ROOM_NAME, roomName)
                putExtra(CHAT_JID, chatJid)
            })

            finish()
        }

        override fun declineCall() {
            videoRingerService.onCallDeclined()
            finish()
        }

        override fun silenceCall() {
            videoRingerService.onCallSilenced()
        }
    }

    /**
     * Volume keys only silence the ring and are consumed, so they do not change the volume while
     * ringing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                videoRingerService.onCallSilenced()
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    /**
     * Disposing here, not only in onDestroy, stops a late timer or dismiss event from firing after
     * finish was requested.
     */
    override fun finish() {
        disposeSubscribers()

        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also disposes when destroyed without finish, such as by the system; disposing twice is
        // harmless.
        disposeSubscribers()

        lifecycle.removeObserver(notificationManager)
    }

    private fun disposeSubscribers() {
        ringerTimeoutEventDisposable?.dispose()
        ringerDismissEventDisposable?.dispose()
    }

    interface ActionHandler {
        fun acceptCall()
        fun declineCall()
        fun silenceCall()
    }

    companion object {
        const val ROOM_NAME = "room_name"
        const val CHAT_JID = "chat_jid"
        const val GUID = "guid"
    }
}
