/*
 * Holds the current room built by the factory and ties it to an Android lifecycle: a pause removes
 * self video, and destroy disconnects the room and clears it. Each new room also goes to a
 * BehaviorSubject, so late subscribers receive the latest one.
 */
package to.go.talrolor.twilio.room

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RoomManager(private val roomFactory: Room.Factory) : LifecycleObserver {

    private val roomSubject = BehaviorSubject.create<Room>()
    var room: Room? = null
        private set

    /**
     * Each call replaces the held room with a new one that starts in NOT_CONNECTED.
     */
    fun connect(token: String, roomName: String, chatJid: String, fromGihpyCode: Long) =
        roomFactory.create(token, roomName, chatJid, RoomState.NOT_CONNECTED, fromGihpyCode).also {
            room = it
            roomSubject.onNext(it)
        }

    inline fun onRoom(block: (Room) -> Unit) = room?.run(block)

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun removeSelfVideo() {
        room?.removeSelfVideo()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun disconnectRoom() {
        room?.disconnect()
        // Only the field is cleared, so subscribers to the room observable still hold the last
        // room.
        room = null
    }

    fun getRoomObservable(): Observable<Room> = roomSubject

    /**
     * Returns false when there is no room.
     */
    fun hasOngoingCall() = room?.roomState == RoomState.CONNECTED
}
