/*
 * Tracks, per participant identity, the set of tracks of one kind and publishes which track to
 * show, or absent, through a BehaviorSubject, so new subscribers get the latest state at once.
 * onConnected must run first for an identity, because every other call uses safe lookups and does
 * nothing for an unknown identity.
 */
package to.go.talrolor.twilio.room

import com.google.common.base.Optional
import com.twilio.video.Track
import com.twilio.video.VideoTrack
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class ParticipantStateHandler<A : Track> {
    /**
     * Callers read a participant's subject from here after onConnected has created it.
     */
    val observablesMap = mutableMapOf<String, Subject<Optional<A>>>()
    private val tracks = mutableMapOf<String, MutableSet<A>>()

    fun onConnected(identity: String) {
        val observable = BehaviorSubject.create<Optional<A>>()
        observablesMap[identity] = observable
        tracks[identity] = mutableSetOf()
        // The first value is absent, so a subscriber sees "no track" before any track arrives.
        observablesMap[identity]?.onNext(Optional.absent())
    }

    fun onEnabled(identity: String, track: A) {
        tracks[identity]?.add(track)
        observablesMap[identity]?.onNext(Optional.fromNullable(track))
    }

    fun onDisabled(identity: String, track: A) {
        tracks[identity]?.remove(track)
        observablesMap[identity]?.onNext(Optional.absent())
    }

    fun onSubscribed(identity: String, track: A) {
        tracks[identity]?.add(track)
        val observer = observablesMap[identity]
        // A disabled track is still recorded, so a later fallback can pick it once it is enabled.
        if (track.isEnabled) {
            observer?.onNext(Optional.of(track))
        } else {
            observer?.onNext(Optional.absent())
        }
    }

    fun onUnsubscribed(identity: String, track: A) {
        tracks[identity]?.remove(track)
        // Only video falls back to another track. For example, with enabled video tracks T1 and
        // T2, unsubscribing T2 emits T1, while an audio unsubscribe always emits absent.
        if (track is VideoTrack){
            // Fall back to the last still-enabled track of this participant
            tracks[identity]?.lastOrNull { it.isEnabled }?.let {
                observablesMap[identity]?.onNext(Optional.fromNullable(it))
                return
            }
        }
        observablesMap[identity]?.onNext(Optional.absent())
    }

    fun onDisconnected(identity: String) {
        // Both entries are dropped without a final emission, so a later call for this identity
        // does nothing until onConnected runs again.
        observablesMap.remove(identity)
        tracks.remove(identity)
    }
}
