/*
 * Names message actions with lowercase labels; toString returns the label, so Forward prints as
 * forward.
 */
package to.go.talrolor.analytics.uiAnalytics

enum class MessageActionEnum(val value: String) {
    Copy("copy"),
    Forward("forward"),
    Delete("delete"),
    Edit("edit"),
    Reply("reply"),
    Message("message"),
    Download("download"),
    Resend("resend"),
    Share("share");

    override fun toString(): String {
        return value
    }
}
