/*
 * Records where a mention sits in text, its shown string, and its kind.
 */
package to.go.ui.chatpane.mentions

open class MentionSpanInfo(
        val spanStart: Int,
        val spanEnd: Int,
        val displayString: String,
        val mentionSpanType: MentionSpanInfo.MentionSpanType) {

    enum class MentionSpanType {
        USER,
        SPECIAL,
        CHANNEL,
        UNKNOWN
    }
}
