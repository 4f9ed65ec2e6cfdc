/*
 * Wraps one Twilio video room: building a Room connects at once, with the self stream's tracks in
 * the connect options, and then passes SDK callbacks on to the registered RoomHandlers. Remote
 * track events go through roomParticipantListener into two ParticipantStateHandlers, one for video
 * and one for audio, keyed by participant identity. Their observablesMap entries are handed to
 * handlers when a participant connects. VideoCallAudioManager reports audio focus changes back
 * through onFocusGained and onFocusLost, which mute or restore local audio and remote playback.
 * audioState keeps the user's own mute choice so that regaining focus does not override it, and
 * disconnect() leaves the room and ends the call in the audio manager.
 */
package to.go.talrolor.twilio.room

import android.content.Context
import android.os.SystemClock
import com.twilio.video.AudioTrack
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalAudioTrackPublication
import com.twilio.video.LocalDataTrack
import com.twilio.video.LocalDataTrackPublication
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.LocalVideoTrackPublication
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoTrack
import com.twilio.video.Vp8Codec
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.CopyOnWriteArrayList
import to.go.talrolor.twilio.audio.VideoCallAudioManager
import to.go.talrolor.twilio.stream.SelfStreamManager
import to.go.talrolor.twilio.stream.StreamState
import to.talk.logging.LoggerFactory

/**
 * Constructing the object has side effects: the init block starts the network connection and
 * prepares audio, so creating a Room joins the call. roomState is mutable and is set by connect
 * callbacks and by disconnect(). startTime defaults to elapsedRealtime at construction, which is a
 * monotonic clock reading rather than wall time.
 */
class Room @AssistedInject constructor(private val context: Context,
                                       private val selfStreamManager: SelfStreamManager,
                                       @Assisted("token") val token: String,
                                       @Assisted("name") val name: String,
                                       @Assisted("chatJid") val chatJid: String,
                                       @Assisted var roomState: RoomState,
                                       @Assisted val startTime: Long = SystemClock.elapsedRealtime())
  : VideoCallAudioManager.AudioFocusListener {

  companion object {
    private val logger = LoggerFactory.getTrimmer(Room::class.java, "video-room")
  }

  /**
   * CopyOnWriteArrayList lets callbacks iterate while handlers are added or removed elsewhere
   * without ConcurrentModificationException. No past event is replayed, so a handler added after a
   * callback has fired never sees that callback.
   */
  var roomHandlers = CopyOnWriteArrayList<RoomHandler>()

  /**
   * Assigned only in the init block from Video.connect, which is why it can be a non-null val.
   */
  private val twilioRoom: com.twilio.video.Room
  /**
   * Property initializers and init blocks run in declaration order, so audioManager and
   * roomParticipantListener already exist when the init block below uses them. Moving the init
   * block above them would leave them null during connect.
   */
  private val audioManager = VideoCallAudioManager(context, this)

  /**
   * Video and audio track state are kept apart but follow the same per-identity lifecycle:
   * connected, subscribed or enabled, and finally disconnected.
   */
  private val participantVideoHandler = ParticipantStateHandler<VideoTrack>()
  private val participantAudioHandler = ParticipantStateHandler<AudioTrack>()

  /**
   * Starts ON and changes only in updateSelfAudio. Focus loss leaves it untouched, so
   * onFocusGained can tell a user mute from a focus mute.
   */
  private var audioState: StreamState = StreamState.ON

  /**
   * Attached to each remote participant in onParticipantConnected. Every callback forwards the
   * participant identity and the track to the matching state handler.
   */
  private val roomParticipantListener = object: RoomParticipantListener {
    override fun onVideoTrackSubscribed(remoteParticipant: RemoteParticipant,
                                        remoteVideoTrackPublication: RemoteVideoTrackPublication,
                                        remoteVideoTrack: RemoteVideoTrack) {
      logger.debug("Video subscribed for participant: {}", remoteParticipant.identity)
      participantVideoHandler.onSubscribed(remoteParticipant.identity, remoteVideoTrack)
    }

    override fun onVideoTrackUnsubscribed(remoteParticipant: RemoteParticipant,
                                          remoteVideoTrackPublication: RemoteVideoTrackPublication,
                                          remoteVideoTrack: RemoteVideoTrack) {
      logger.debug("Video unsubscribed for participant: {}", remoteParticipant.identity)
      participantVideoHandler.onUnsubscribed(remoteParticipant.identity, remoteVideoTrack)
    }

    override fun onVideoTrackEnabled(remoteParticipant: RemoteParticipant,
                                     remoteVideoTrackPublication: RemoteVideoTrackPublication) {
      logger.debug("Video enabled for participant: {}", remoteParticipant.identity)
      // Enabled and disabled events carry only the publication, whose track can be null if it is
      // not subscribed yet. A null track is logged and skipped here.
      val videoTrack = remoteVideoTrackPublication.remoteVideoTrack
      if (videoTrack != null) {
        participantVideoHandler.onEnabled(remoteParticipant.identity, videoTrack)
      } else {
        logger.debug("Received empty video track for participant: {}", remoteParticipant.identity)
      }
    }

    override fun onVideoTrackDisabled(remoteParticipant: RemoteParticipant,
                                      remoteVideoTrackPublication: RemoteVideoTrackPublication) {
      logger.debug("Video disabled for participant: {}", remoteParticipant.identity)
      // Unlike the enabled case, a null track is ignored here without logging.
      val videoTrack = remoteVideoTrackPublication.remoteVideoTrack
      if (videoTrack != null) {
        participantVideoHandler.onDisabled(remoteParticipant.identity, videoTrack)
      }
    }

    override fun onAudioTrackEnabled(remoteParticipant: RemoteParticipant,
                                     remoteAudioTrackPublication: RemoteAudioTrackPublication) {
      logger.debug("Audio enabled for participant: {}", remoteParticipant.identity)
      val audioTrack = remoteAudioTrackPublication.remoteAudioTrack
      if (audioTrack != null) {
        participantAudioHandler.onEnabled(remoteParticipant.identity, audioTrack)
      } else {
        logger.debug("Received empty audio track for participant: {}", remoteParticipant.identity)
      }
    }

    override fun onAudioTrackDisabled(remoteParticipant: RemoteParticipant,
                                      remoteAudioTrackPublication: RemoteAudioTrackPublication) {
      logger.debug("Audio disabled for participant: {}", remoteParticipant.identity)
      val audioTrack = remoteAudioTrackPublication.remoteAudioTrack
      if (audioTrack != null) {
        participantAudioHandler.onDisabled(remoteParticipant.identity, audioTrack)
      }
    }

    override fun onAudioTrackSubscribed(remoteParticipant: RemoteParticipant,
                                        remoteAudioTrackPublication: RemoteAudioTrackPublication,
                                        remoteAudioTrack: RemoteAudioTrack) {
      logger.debug("Audio subscribed for participant: {}", remoteParticipant.identity)
      // A track subscribed while audio focus is not held starts with playback off. onFocusGained
      // later turns playback back on for every remote audio track.
      if (!audioManager.audioInFocus) {
        remoteAudioTrack.enablePlayback(false)
      }
      participantAudioHandler.onSubscribed(remoteParticipant.identity, remoteAudioTrack)
    }

    override fun onAudioTrackUnsubscribed(remoteParticipant: RemoteParticipant,
                                          remoteAudioTrackPublication: RemoteAudioTrackPublication,
                                          remoteAudioTrack: RemoteAudioTrack) {
      logger.debug("Audio unsubscribed for participant: {}", remoteParticipant.identity)
      participantAudioHandler.onUnsubscribed(remoteParticipant.identity, remoteAudioTrack)
    }
  }

  init {
    val roomListener = object : com.twilio.video.Room.Listener {
      // this@Room is needed because roomState and the handlers belong to the outer Room, not this
      // anonymous listener.
      override fun onConnectFailure(room: com.twilio.video.Room, exception: TwilioException) {
        logger.error("Connection to video room : {} failed : {} {}", name, exception, exception.explanation)
        this@Room.roomState = RoomState.DISCONNECTED
        roomHandlers.forEach { handler -> handler.onConnectFailure() }
      }

      override fun onParticipantConnected(room: com.twilio.video.Room, participant: RemoteParticipant) {
        logger.debug("Participant {} connected to room: {}", participant.identity, name)
        // The listener is set before handlers hear of the participant, so track events that follow
        // reach the state handlers.
        participant.setListener(roomParticipantListener)
        participantVideoHandler.onConnected(participant.identity)
        participantAudioHandler.onConnected(participant.identity)
        // The !! calls rely on the onConnected calls just above having put an entry for this
        // identity in each observablesMap. A missing entry throws NullPointerException.
        for (roomHandler in roomHandlers) {
          roomHandler.onParticipantConnected(this@Room, participant,
              participantVideoHandler.observablesMap[participant.identity]!!,
              participantAudioHandler.observablesMap[participant.identity]!!)
        }
      }

      override fun onParticipantDisconnected(room: com.twilio.video.Room, participant: RemoteParticipant) {
        logger.debug("Participant {} disconnected from room: {}", participant.identity, name)
        // Handlers are told first, and only then is the per-identity state dropped from both state
        // handlers.
        for (roomHandler in roomHandlers) { roomHandler.onParticipantDisconnected(this@Room, participant) }
        participantVideoHandler.onDisconnected(participant.identity)
        participantAudioHandler.onDisconnected(participant.identity)
      }

      override fun onRecordingStarted(rom: com.twilio.video.Room) {}

      override fun onRecordingStopped(p0: com.twilio.video.Room) {}

      override fun onReconnected(room: com.twilio.video.Room) {}

      // Participants already present at connect time go through the same onParticipantConnected
      // path as later joiners, so they get the same listener and handler setup. Local tracks are
      // then published, the state is set to CONNECTED, and only after that are handlers notified.
      override fun onConnected(room: com.twilio.video.Room) {
        logger.debug("Connected to room : {}", name)
        for (participant in room.remoteParticipants) {
          onParticipantConnected(room, participant)
        }

        publishSelfStream()
        roomState = RoomState.CONNECTED
        for (roomHandler in roomHandlers) roomHandler.onConnected(this@Room)
      }

      override fun onReconnecting(room: com.twilio.video.Room,
                                  twilioException: TwilioException) {}

      // Only logs and notifies handlers. roomState is changed here by neither branch, but by
      // disconnect() and onConnectFailure.
      override fun onDisconnected(room: com.twilio.video.Room, e: TwilioException?) {
        when {
          e != null -> logger.error("Disconnected from video room: {} , {}", name, e)
          else -> logger.debug("Disconnected from video room: {} ", name)
        }
        for (roomHandler in roomHandlers) roomHandler.onDisconnected()
      }
    }
    // Video.connect returns at once and results arrive through roomListener. prepareForCall runs
    // right after the connect request is made.
    twilioRoom = Video.connect(context, getVideoConnectionOptions().build(), roomListener)
    audioManager.prepareForCall()
  }

  /**
   * Installs a LocalParticipant listener that only logs publication results, then publishes the
   * self stream's video and audio tracks. The !! throws if the room has no local participant. The
   * same tracks were also passed in the connect options.
   */
  private fun publishSelfStream() {
    val localParticipant = twilioRoom.localParticipant!!.apply {
      setListener(object: LocalParticipant.Listener {
        override fun onVideoTrackPublicationFailed(localParticipant: LocalParticipant, localVideoTrack: LocalVideoTrack, twilioException: TwilioException) {
          logger.debug("Local video track publication failed : {} {}", localVideoTrack.name, twilioException)
        }

        override fun onAudioTrackPublished(localParticipant: LocalParticipant, localAudioTrackPublication: LocalAudioTrackPublication) {
          logger.debug("Local audio track published : {} isEnabled : {}", localAudioTrackPublication.localAudioTrack.name, localAudioTrackPublication.isTrackEnabled)
        }

        override fun onAudioTrackPublicationFailed(localParticipant: LocalParticipant, localAudioTrack: LocalAudioTrack, twilioException: TwilioException) {
          logger.debug("Local audio track publication failed : {} {}", localAudioTrack.name, twilioException)
        }

        override fun onVideoTrackPublished(localParticipant: LocalParticipant, localVideoTrackPublication: LocalVideoTrackPublication) {
          logger.debug("Local video track published : {}  isEnabled : {}", localVideoTrackPublication.localVideoTrack.name, localVideoTrackPublication.isTrackEnabled)
        }

        override fun onDataTrackPublicationFailed(localParticipant: LocalParticipant, localDataTrack: LocalDataTrack, twilioException: TwilioException) {
        }

        override fun onDataTrackPublished(localParticipant: LocalParticipant, localDataTrackPublication: LocalDataTrackPublication) {
        }
      })
    }

    val selfStream = selfStreamManager.getSelfStream()
    // safeLet receives the local participant together with the self stream, which getSelfStream
    // may return as null.
    Pair(localParticipant, selfStream).safeLet { (localParticipant, selfStream) ->
      localParticipant.publishTrack(selfStream.videoStream)
      localParticipant.publishTrack(selfStream.audioStream)
    }
  }

  /**
   * Asks selfStreamManager for a stream built with the requested enabled flag and publishes only
   * its video track. The audio track is left alone.
   */
  fun createAndSendSelfVideo(isEnabled: Boolean) {
    val localParticipant = twilioRoom.localParticipant
    val selfStream = selfStreamManager.getSelfStream(isEnabled)
    Pair(localParticipant, selfStream).safeLet { (localParticipant, stream) ->
      localParticipant.publishTrack(stream.videoStream)
      logger.debug("Publishing new local video track : {} isEnabled : {}", stream.videoStream.name, isEnabled)
    }
  }

  /**
   * Unpublishes only the current self stream's video track, so audio keeps flowing.
   */
  fun removeSelfVideo() {
    val localParticipant = twilioRoom.localParticipant
    val selfStream = selfStreamManager.getSelfStream()
    Pair(localParticipant, selfStream).safeLet { (localParticipant, selfStream) ->
      localParticipant.unpublishTrack(selfStream.videoStream)
      logger.debug("Removing local video track : {} from room", selfStream.videoStream.name)
    }
  }

  /**
   * The token authenticates the connection, name picks the room, and VP8 is listed as the
   * preferred video codec. With no self stream, the room is joined without any local tracks.
   */
  private fun getVideoConnectionOptions(): ConnectOptions.Builder {
    val videoCodec = Vp8Codec()

    val connectOptionsBuilder = ConnectOptions.Builder(token)
        .roomName(name)
        .preferVideoCodecs(listOf(videoCodec))

    val selfStream = selfStreamManager.getSelfStream()
    selfStream?.let {
      connectOptionsBuilder.videoTracks(listOf(it.videoStream))
      connectOptionsBuilder.audioTracks(listOf(it.audioStream))
    }

    return connectOptionsBuilder
  }

  /**
   * Local audio is re-enabled only if the user had not muted it (audioState ON). Playback of every
   * remote audio track is turned back on.
   */
  override fun onFocusGained() {
    twilioRoom.localParticipant?.localAudioTracks?.forEach { it.localAudioTrack.enable(audioState == StreamState.ON) }

    for (participant in twilioRoom.remoteParticipants) {
      for (track in participant.remoteAudioTracks) {
        track.remoteAudioTrack?.enablePlayback(true)
      }
    }
  }

  /**
   * Mutes local audio and all remote playback regardless of audioState, which stays unchanged so a
   * later focus gain restores the user's choice.
   */
  override fun onFocusLost() {
    twilioRoom.localParticipant?.localAudioTracks?.forEach { it.localAudioTrack.enable(false) }
    for (participant in twilioRoom.remoteParticipants) {
      for (track in participant.remoteAudioTracks) {
        track.remoteAudioTrack?.enablePlayback(false)
      }
    }
  }

  /**
   * Toggles the enabled flag of already published video tracks. Nothing is published or
   * unpublished here, unlike createAndSendSelfVideo and removeSelfVideo.
   */
  fun updateSelfVideo(value: Boolean) {
    twilioRoom.localParticipant?.localVideoTracks?.forEach {
      logger.debug("Updating local video track : {} isEnabled : {}", it.localVideoTrack.name, value)
      it.localVideoTrack.enable(value)
    }
  }

  fun updateSelfAudio(value: Boolean) {
    // Stored before the tracks are touched, so onFocusGained later honours this choice.
    audioState = if (value) StreamState.ON else StreamState.OFF
    twilioRoom.localParticipant?.localAudioTracks?.forEach {
      logger.debug("Updating local video track : {} isEnabled : {}", it.localAudioTrack.name, value)
      it.localAudioTrack.enable(value)
    }
  }

  /**
   * roomState is set locally right after the disconnect request, without waiting for the
   * onDisconnected callback.
   */
  fun disconnect() {
    twilioRoom.disconnect()
    roomState = RoomState.DISCONNECTED
    audioManager.finishCall()
  }

  @AssistedFactory
  interface Factory {
    fun create(@Assisted("token") token: String, @Assisted("name") roomName: String, @Assisted("chatJid") chatJid: String,
               roomState: RoomState, startTime: Long = SystemClock.elapsedRealtime()): Room
  }
}
