/*
 * A banner that shows while a video call is connected, with a running call timer, and reopens the
 * conference screen when tapped. It follows the app's current room manager. Each manager emitted
 * is stored, and it shows the banner if its room is already connected. Its room stream is also
 * watched, so the shared room handler is added to every room the stream emits. That handler shows
 * or hides the banner as the room connects, disconnects or fails, and all subscriptions end when
 * the view leaves the window.
 */
package to.go.ui.utils.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import io.reactivex.disposables.CompositeDisposable
import to.go.R
import to.go.talrolor.GotoApp
import to.go.talrolor.twilio.VideoConferenceActivity
import to.go.talrolor.twilio.room.Room
import to.go.talrolor.twilio.room.RoomHandler
import to.go.talrolor.twilio.room.RoomManager
import to.go.talrolor.twilio.room.RoomState

class VideoCallBannerView : LinearLayout {
    private lateinit var view: View
    lateinit var bannerView: View
    private val compositeDisposable = CompositeDisposable()
    private lateinit var currentRoomManager: RoomManager

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.video_call_banner_layout, this, true)
        bannerView = view.findViewById(R.id.video_call_banner)

        // A tap does nothing while the current manager has no room. Otherwise it passes the room's
        // name and chat jid to the conference screen as extras.
        view.setOnClickListener { v ->
            currentRoomManager.room?.let {
                val intent = Intent(v.context, VideoConferenceActivity::class.java)
                intent.putExtra("room_name", it.name)
                intent.putExtra("chat_jid", it.chatJid)
                v.context.startActivity(intent)
            }
        }
        showVideoCallBannerIfRequired()
    }

    private fun showVideoCallBannerIfRequired() {
        compositeDisposable.add(
                GotoApp.getAppComponent().roomManagerFactory.roomManagerObservable.subscribe {
                    currentRoomManager = it
                    it.room?.let {
                        if (it.roomState == RoomState.CONNECTED) {
                            showVideoCallBanner(it)
                        }
                    }
                    compositeDisposable.add(it.getRoomObservable().subscribe {
                        it.roomHandlers.add(roomListener)
                    })
                }
        )

    }

    override fun onDetachedFromWindow() {
        // Disposing ends both the manager stream and every room stream that was added to the same
        // container.
        compositeDisposable.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * A lazy single instance, so every room gets the same handler object.
     */
    private val roomListener: RoomHandler by lazy {
        object : RoomHandler() {
            override fun onConnected(room: Room) {
                showVideoCallBanner(room)
            }

            override fun onDisconnected() {
                bannerView.visibility = GONE
            }

            override fun onConnectFailure() {
                bannerView.visibility = GONE
            }
        }
    }

    @VisibleForTesting
    internal fun showVideoCallBanner(room: Room) {
        val videoCallTime = view.findViewById<Chronometer>(R.id.video_call_time)
        // A disconnected room leaves the banner as it is. The chronometer shows elapsedRealtime
        // minus startTime, so startTime has to be on that clock.
        if (room.roomState != RoomState.DISCONNECTED) {
            bannerView.visibility = VISIBLE
            videoCallTime.base = room.startTime
            videoCallTime.start()
        }
    }
}
