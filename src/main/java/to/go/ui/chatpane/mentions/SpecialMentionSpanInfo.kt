package to.go.ui.chatpane.mentions

import olympus.clients.messaging.businessObjects.message.mention.MentionType

/**
 * userSpanType is null for mentions built from WelriRa group spans and set for mentions found by
 * text search.
 */
class SpecialMentionSpanInfo(val specialMentionType: MentionType?,
                             val userSpanType: UserMentionSpanInfo.UserSpanType?,
                             startIndex: Int, endIndex: Int, displayString: String):
        MentionSpanInfo(startIndex, endIndex, displayString, MentionSpanInfo.MentionSpanType.SPECIAL)
