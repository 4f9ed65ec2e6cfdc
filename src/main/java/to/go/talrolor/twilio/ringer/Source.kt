/*
 * Origin of a ringer dismissal or update; toString gives the lowercase text sent as the source
 * property.
 */
package to.go.talrolor.twilio.ringer

enum class Source(private val source: String) {
    NOTIFICATION("notification"),
    STREAM("stream"),
    HESTIA_DATA("hestia_data"),
    HESTIA_DISCONNECTION("hestia_disconnection"),
    HESTIA_NO_CONNECTION("hestia_no_connection");

    override fun toString() = source
}
