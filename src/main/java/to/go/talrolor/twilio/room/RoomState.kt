/*
 * A room's connection states. Only CONNECTED counts as an ongoing call in RoomManager.
 */
package to.go.talrolor.twilio.room

enum class RoomState {
    NOT_CONNECTED, CONNECTED, DISCONNECTED
}
