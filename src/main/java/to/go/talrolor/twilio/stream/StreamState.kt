/*
 * Two-valued on/off state, named ON and OFF, for a stream.
 */
package to.go.talrolor.twilio.stream

enum class StreamState {
    ON, OFF
}
