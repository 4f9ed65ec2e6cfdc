package to.go.ui.chatpane.mentions

import olympus.clients.commons.businessObjects.Jid

/**
 * jid is null only when a searched mention carries no jid; WelriRa spans always parse one.
 */
class UserMentionSpanInfo(val jid: Jid?, val userSpanType: UserSpanType,
                          startIndex: Int, endIndex: Int, displayString: String):
        MentionSpanInfo(startIndex, endIndex, displayString, MentionSpanInfo.MentionSpanType.USER) {
        enum class UserSpanType {
                SELF, PEER
        }
}
