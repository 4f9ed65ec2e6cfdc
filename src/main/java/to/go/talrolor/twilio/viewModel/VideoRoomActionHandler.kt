/*
 * Lists the room events and taps that a video room's handler must implement.
 */
package to.go.talrolor.twilio.viewModel

interface VideoRoomActionHandler {
    fun onDisconnected()
    fun onConnectFailure()
    fun onCancelButtonClick()
    fun returnToConversation()
}
