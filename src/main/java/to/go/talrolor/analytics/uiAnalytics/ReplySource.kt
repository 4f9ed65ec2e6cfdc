/*
 * Names the two places a reply can start from, and each one carries the lowercase text that
 * analytics events send.
 */
package to.go.talrolor.analytics.uiAnalytics

/**
 * Where a reply was started from: the message's menu or a swipe on the message.
 */
enum class ReplySource(val source: String) {
    Menu("menu"),
    Swipe("swipe");

    /**
     * Returns the lowercase source so the enum can be passed as a property value as it stands.
     */
    override fun toString(): String {
        return source
    }
}
