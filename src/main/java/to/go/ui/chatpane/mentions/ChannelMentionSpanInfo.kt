/*
 * Span record for a channel mention, tagged CHANNEL and carrying the channel's jid.
 */
package to.go.ui.chatpane.mentions

import olympus.clients.commons.businessObjects.Jid

class ChannelMentionSpanInfo(val jid: Jid, spanStart: Int, spanEnd: Int, displayString: String) : MentionSpanInfo(spanStart, spanEnd, displayString, MentionSpanInfo.MentionSpanType.CHANNEL)
