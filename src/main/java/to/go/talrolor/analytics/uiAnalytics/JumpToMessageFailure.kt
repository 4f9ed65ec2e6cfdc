/*
 * Lists the reasons a jump to a message fails; toString returns the lowercase reason string.
 */
package to.go.talrolor.analytics.uiAnalytics

enum class JumpToMessageFailure(val reason: String) {
    DELETION("deletion"),
    PAYWALL("paywall"),
    NETWORK("network"),
    OTHER("other");

    override fun toString(): String {
        return reason
    }
}
