/*
 * Origins of a jump to a message; toString returns the lowercase source.
 */
package to.go.talrolor.analytics.uiAnalytics

enum class JumpToMessageSource(val source: String) {
    REPLY("reply"),
    SEARCH("search");

    override fun toString(): String {
        return source
    }
}
