/*
 * Common type for inline spans that refer to a user or a channel.
 */
package to.go.welrira.spans

abstract class BasePeerSpan(val spanType: SpanType) {
    enum class SpanType {
        USER,
        CHANNEL
    }

    abstract val openingTag: String
    abstract val closingTag: String
}
