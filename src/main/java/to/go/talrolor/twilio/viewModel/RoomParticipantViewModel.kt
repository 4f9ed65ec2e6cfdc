/*
 * Adapts one room participant's video stream into data-binding fields that a view can observe.
 * Construction subscribes to the participant's subject, so each emitted Optional updates
 * videoTrack. A click hands the identity and that same subject to the supplied action handler.
 */
package to.go.talrolor.twilio.viewModel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.common.base.Optional
import com.twilio.video.VideoTrack
import io.reactivex.subjects.Subject

class RoomParticipantViewModel(
        val identity: ParticipantIdentity,
        val streamObservable: Subject<Optional<VideoTrack>>,
        private val actionHandler: (ParticipantIdentity, Subject<Optional<VideoTrack>>) -> Unit) {

    val videoTrack: ObservableField<VideoTrack> = ObservableField()
    val isSelected = ObservableBoolean(false)
    val isMuted = ObservableBoolean(false)
    val isOutOfFocus = ObservableBoolean(false)

    init {
        // The subscription lives as long as the subject emits; an absent Optional sets null so a
        // bound view can drop its track.
        streamObservable.subscribe {
            if (it.isPresent)
                videoTrack.set(it.get())
            else
                videoTrack.set(null)

        }
    }

    /**
     * Passes the same subject, not a snapshot, so the handler receives later track changes too.
     */
    fun handleOnClick() {
        actionHandler(identity, streamObservable)
    }
}
