/*
 * Keeps one local camera track and one microphone track alive across requests and lifecycle
 * changes. getSelfStream builds only the tracks marked released and wraps the current pair in a
 * SelfStream. ON_STOP releases video and ON_DESTROY releases audio, and each sets its flag so the
 * next request rebuilds that track. A failure to create video is reported through an event and a
 * null return, not an exception.
 */
package to.go.talrolor.twilio.stream

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.VideoDimensions
import com.twilio.video.VideoFormat

import to.go.talrolor.AppConstants
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.utils.event.Event
import to.talk.utils.event.EventListeners

import tvi.webrtc.voiceengine.WebRtcAudioUtils

class SelfStreamManager(private val context: Context) : LifecycleObserver {
    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(SelfStreamManager::class.java, "self-stream")
    }

    /**
     * Capture format requested for the camera track: 1920x1080 at 30 frames per second.
     */
    private val videoFormat = VideoFormat(VideoDimensions.HD_1080P_VIDEO_DIMENSIONS, 30)
    /**
     * Nullable; when it is null, every attempt to create the video track fails.
     */
    private val cameraCapturer: CameraCapturerCompat? = CameraCapturerCompat.newInstance(context)

    private var selfStream: SelfStream? = null
    /**
     * Both flags start true, so the first getSelfStream call creates both tracks; a flag is
     * cleared only after its track is created.
     */
    private var isAudioReleased = true
    private var isVideoReleased = true
    /**
     * Raised with a null payload whenever creating the video track throws.
     */
    private val localVideoTrackNotInitializedEvent = Event<Void?>()

    val localVideoTrackNotInitializedEventListeners: EventListeners<Void?> = localVideoTrackNotInitializedEvent.eventListeners

    @Synchronized
    fun getSelfStream(isVideo: Boolean = true, isAudio: Boolean = true): SelfStream? {
        var videoStream = selfStream?.videoStream
        if (isVideoReleased) {
            try {
                videoStream = createSelfVideoStream(isVideo)
            } catch (e: Exception) {
                logger.error("Error occurred while initializing video track : {}", e)
                localVideoTrackNotInitializedEvent.raiseEvent(null)
                // Returns before audio is touched, and isVideoReleased stays true, so the next
                // call tries again.
                return null
            }
            isVideoReleased = false
        }

        var audioStream = selfStream?.audioStream
        if (isAudioReleased) {
            audioStream = createSelfAudioStream(isAudio)
            isAudioReleased = false
        }

        // A new SelfStream is built on every call; instances returned earlier keep the tracks they
        // held.
        selfStream = SelfStream(videoStream!!, audioStream!!)
        return selfStream
    }

    /**
     * Runs on ON_DESTROY of an observed lifecycle; the released track stays in selfStream until
     * getSelfStream replaces it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Synchronized
    fun releaseLocalAudioStream() {
        logger.debug("Releasing local audio track : {}", selfStream?.audioStream?.name)
        isAudioReleased = true
        selfStream?.audioStream?.release()
    }

    /**
     * Runs on ON_STOP, so video is dropped while audio lasts until destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Synchronized
    fun releaseLocalVideoStream() {
        logger.debug("Releasing local video track : {}", selfStream?.videoStream?.name)
        isVideoReleased = true
        selfStream?.videoStream?.release()
    }

    /**
     * Switches the camera the capturer reads from; returns null when there is no capturer.
     */
    fun flipCamera() = cameraCapturer?.run { switchCamera() }

    private fun createSelfAudioStream(isAudio: Boolean): LocalAudioTrack {
        // OnePlus devices use the WebRTC software audio processing instead of the platform one
        if (AppConstants.isDeviceOnePlus()) {
            // [AEC]
            WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true)
            // [NS]
            WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true)
            // [AGC]
            WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true)
        }

        // isAudio is the track's initial enabled state; a null result throws here and propagates
        // out of getSelfStream.
        return LocalAudioTrack.create(context, isAudio, "microphone_android")!!
    }

    /**
     * Throws if no camera capturer exists or the track cannot be created; getSelfStream catches
     * this and raises the not-initialized event.
     */
    private fun createSelfVideoStream(isVideo: Boolean) =
        LocalVideoTrack.create(context, isVideo, cameraCapturer!!, videoFormat, "camera_android")!!
}
