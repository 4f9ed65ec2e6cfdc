/*
 * Bold style span that marks a mention inside editable text, pairing the text shown for it with
 * typed data saying what the mention points to. Each constructor sets mentionDisplayString and
 * data. The is*Mention checks compare the mentionSpanType carried by the data subclass, so the
 * span's kind comes from whichever data class a constructor built.
 */
package to.go.ui.chatpane

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.mention.MentionType

import to.go.ui.chatpane.mentions.AffiliateMentionItem
import to.go.ui.chatpane.mentions.ChannelMentionItem
import to.go.ui.chatpane.mentions.MentionItem
import to.go.ui.chatpane.mentions.MentionSpanInfo.MentionSpanType
import to.go.ui.chatpane.mentions.SpecialMentionItem
import to.go.ui.utils.DisplayStrings

class EditTextMentionSpan : StyleSpan {
    /**
     * Starts empty. The MentionItem constructor first sets the unknown-user string, which stays
     * only when the item is none of the three handled kinds.
     */
    var mentionDisplayString: String = ""

    /**
     * Each constructor sets this only for the kinds it handles. Reading an unset lateinit property
     * throws, so the is*Mention checks need it set.
     */
    lateinit var data: EditTextSpanData

    constructor(mentionItem: MentionItem, context: Context) : super(Typeface.BOLD) {
        mentionDisplayString = DisplayStrings.getUnknownUserString(context)

        if (mentionItem is AffiliateMentionItem) {
            mentionDisplayString = "@" + DisplayStrings.getTrimmedName(mentionItem.name, context)
            data = UserSpanData(mentionItem.jid)
        } else if (mentionItem is SpecialMentionItem) {
            mentionDisplayString = "@" + DisplayStrings.getTrimmedName(mentionItem.name, context)
            data = SpecialSpanData(mentionItem.mentionType)
        } else if (mentionItem is ChannelMentionItem) {
            val trimmedChannelName = DisplayStrings.getTrimmedChannelName(mentionItem.name, context)
            mentionDisplayString =
                "#" + (if (trimmedChannelName.isBlank()) "emoji" else trimmedChannelName)
            data = ChannelSpanData(mentionItem.groupDetails.groupJid)
        }
    }

    fun isSpecialMention(): Boolean {
        return data.mentionSpanType == MentionSpanType.SPECIAL
    }

    fun isUserMention(): Boolean {
        return data.mentionSpanType == MentionSpanType.USER
    }

    fun isChannelMention(): Boolean {
        return data.mentionSpanType == MentionSpanType.CHANNEL
    }

    constructor(
        jid: Jid,
        mentionDisplayString: String,
        mentionSpanType: MentionSpanType
    ) : super(Typeface.BOLD) {
        this.mentionDisplayString = mentionDisplayString

        // Only USER and CHANNEL are handled here, and a SPECIAL type leaves data unset. Special
        // mentions go through the MentionType constructor instead.
        if (mentionSpanType == MentionSpanType.USER) {
            data = UserSpanData(jid)
        } else if (mentionSpanType == MentionSpanType.CHANNEL) {
            data = ChannelSpanData(jid)
        }
    }

    constructor(mentionType: MentionType, mentionDisplayString: String) : super(Typeface.BOLD) {
        this.mentionDisplayString = mentionDisplayString
        this.data = SpecialSpanData(mentionType)
    }

    data class ChannelSpanData(val channelJid: Jid) : EditTextSpanData(MentionSpanType.CHANNEL)

    data class UserSpanData(val userJid: Jid) : EditTextSpanData(MentionSpanType.USER)

    data class SpecialSpanData(val mentionType: MentionType) : EditTextSpanData(MentionSpanType.SPECIAL)

    /**
     * Base of the three data kinds; the data subclasses compare equal by jid or by mention type.
     */
    abstract class EditTextSpanData(val mentionSpanType: MentionSpanType)
}
