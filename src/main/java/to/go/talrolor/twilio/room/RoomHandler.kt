/*
 * Every method is an empty default, so subclasses override only the room and participant events
 * they need. onParticipantConnected passes in the participant's video and audio subjects, shaped
 * like those ParticipantStateHandler publishes.
 */
package to.go.talrolor.twilio.room

import com.google.common.base.Optional
import com.twilio.video.AudioTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.VideoTrack
import io.reactivex.subjects.Subject

open class RoomHandler {
    open fun onConnected(room: Room) {}

    open fun onConnectFailure() {}

    open fun onParticipantConnected(
        room: Room,
        participant: RemoteParticipant,
        videoObservable: Subject<Optional<VideoTrack>>,
        audioObservable: Subject<Optional<AudioTrack>>
    ) {

    }

    open fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
    }

    open fun onDisconnected() {
    }
}
