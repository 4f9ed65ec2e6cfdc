/*
 * Keeps one current RoomManager and publishes it. getAndCreateRoomManager swaps in a fresh manager
 * and emits it, so subscribers start with the manager built at construction.
 */
package to.go.talrolor.twilio.room

import io.reactivex.subjects.BehaviorSubject

class RoomManagerFactory(private val roomFactory: Room.Factory) {
    private var roomManager = RoomManager(roomFactory)
    val roomManagerObservable = BehaviorSubject.createDefault(roomManager)

    fun getAndCreateRoomManager(): RoomManager {
        roomManager = RoomManager(roomFactory)
        roomManagerObservable.onNext(roomManager)
        return roomManager
    }

    fun getCurrentRoomManager() = roomManager
}
