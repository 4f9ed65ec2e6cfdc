/*
 * Channel reference span. A channelId of 42 gives the opening tag <channel channelId="42">.
 */
package to.go.welrira.spans

data class ChannelSpan(val channelId: String = "") : BasePeerSpan(SpanType.CHANNEL) {
    override val openingTag: String
        get() = """<channel channelId="$channelId">"""

    override val closingTag: String
        get() = "</channel>"
}
