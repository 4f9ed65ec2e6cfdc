/*
 * Turns mention spans in chat text into display strings and position records, and also finds
 * mentions by plain text search. On the span path, user and channel spans are read from one
 * Spanned but positioned in a SpannableStringBuilder. Their text is first rewritten to names from
 * the profile, contact and group caches. Both maps are then rebuilt so the returned offsets fit
 * the rewritten text. Each record's start is inclusive and its end exclusive.
 */
package to.go.ui.chatpane.mentions

import EldaRel.Producer

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

import java.util.regex.Pattern

import kotlin.text.Regex

import olympus.clients.commons.businessObjects.JidParser
import olympus.clients.messaging.businessObjects.message.mention.Mention
import olympus.clients.messaging.businessObjects.message.mention.MentionAttribute
import olympus.clients.messaging.businessObjects.message.mention.MentionType

import to.go.zentarel.ContactsService
import to.go.welrira.spans.ChannelSpan
import to.go.welrira.spans.UserSpan
import to.go.pellevio.service.GroupService
import to.go.ui.utils.DisplayStrings
import to.go.pelrivio.UserProfileService

class MentionsHelper(private val userProfileService: UserProfileService, private val contactsService: Producer<ContactsService>, private val groupService: Producer<GroupService>, private val jidParser: JidParser) {

    // textWithWelriRa is used for getting sub spans
    // textWithMentions is used to set the mentions and is modified in place
    fun setMentionsForWelriRaText(textWithWelriRa: Spanned, textWithMentions: SpannableStringBuilder, context: Context): List<MentionSpanInfo> {
        preprocessMentionSpans(textWithMentions, textWithWelriRa, context)
        // The maps are built again rather than reused from preprocessing, because each replace
        // shifted later spans and changed lengths; this pass reads the already rewritten text, so
        // offsets fit the builder. User records come before channel records.
        return getUserMentionsMap(textWithWelriRa, textWithMentions, context).values.toList() +
                getChannelMentionsMap(textWithWelriRa, textWithMentions, context).values.toList()
    }

    // Replaces the text of each channel and user mention span with its display string
    private fun preprocessMentionSpans(textWithMentions: SpannableStringBuilder, textWithWelriRa: Spanned, context: Context) {
        replaceSpanWithUpdatedString(textWithMentions, getChannelMentionsMap(textWithWelriRa, textWithMentions, context))
        // Channels are rewritten first, and the user map is computed only after those edits, so
        // its positions reflect the current builder.
        replaceSpanWithUpdatedString(textWithMentions, getUserMentionsMap(textWithWelriRa, textWithMentions, context))
    }

    private fun replaceSpanWithUpdatedString(textWithMentions: SpannableStringBuilder, spanMap: Map<Any, MentionSpanInfo>) {
        // Positions are read from the builder just before each replace rather than taken from
        // spanInfo, because SpannableStringBuilder moves attached spans when earlier replacements
        // change the text length.
        spanMap.forEach { (span, spanInfo) ->
            val start = textWithMentions.getSpanStart(span)
            val end = textWithMentions.getSpanEnd(span)
            textWithMentions.replace(start, end, spanInfo.displayString)
        }
    }

    // Get map of UserSpans and the text to set on those spans
    private fun getUserMentionsMap(textWithWelriRa: Spanned, textWithMentions: SpannableStringBuilder, context: Context): Map<Any, MentionSpanInfo> {
        val userSpanMap = mutableMapOf<Any, MentionSpanInfo>()

        // Spans are looked up on the WelriRa text but positioned in the builder, so every span
        // must also be attached to textWithMentions.
        val userSpans = textWithWelriRa.getSpans(0, textWithWelriRa.length, UserSpan::class.java)
        for (userSpan in userSpans) {
            var mentionSpanInfo: MentionSpanInfo? = null
            val start = textWithMentions.getSpanStart(userSpan)
            val end = textWithMentions.getSpanEnd(userSpan)
            var text = textWithMentions.subSequence(start, end).toString()
            var unknownUserOrGroupString = DisplayStrings.getUnknownUserString(context)
            // A non-empty group takes precedence over userId; a span with neither a group nor a
            // userId starting with "u:" gets no entry, so its text is neither rewritten nor
            // returned.
            if (userSpan.group.isNotEmpty()) {
                // Special mention named by the span's group
                mentionSpanInfo = MentionType.getMentionType(userSpan.group)?.let {
                    // The fallback string is overwritten with "@" plus the group so the end index
                    // counts the rewritten text, e.g. a 4-character group at start 4 gives end 9.
                    unknownUserOrGroupString = "@${userSpan.group}"
                    SpecialMentionSpanInfo(it,null, start, start + unknownUserOrGroupString.length, unknownUserOrGroupString)
                }

                // Fall back to the span's own text, or the unknown user string if it is empty
                if (mentionSpanInfo == null) {
                    mentionSpanInfo = if (text.isEmpty()) {
                        MentionSpanInfo(start, start + unknownUserOrGroupString.length, unknownUserOrGroupString, MentionSpanInfo.MentionSpanType.UNKNOWN)
                    } else {
                        // Here the mention type comes from the span text itself and may be null.
                        SpecialMentionSpanInfo(MentionType.getMentionType(text),null, start, start + text.length, text)
                    }
                }
            } else if (userSpan.userId.isNotEmpty() && userSpan.userId.startsWith("u:")) {
                val accountJid = jidParser.parse(userSpan.userId)
                // Self is detected by comparing the cached profile guid with the parsed jid's
                // username; with no cached profile the mention is treated as a peer.
                val currentUserProfile = userProfileService.getCachedProfile().orNull()
                // Double check if this is self
                if (currentUserProfile != null && currentUserProfile.guid == accountJid.username) {
                    text = "@${DisplayStrings.getTrimmedName(currentUserProfile.name.fullName, context)}"
                    mentionSpanInfo = UserMentionSpanInfo(accountJid, UserMentionSpanInfo.UserSpanType.SELF, start, start + text.length, text)
                } else {
                    // The name comes only from a cached contact; when none is returned, the span
                    // text is kept unless it is empty.
                    val contact = contactsService.get().getCachedContactForJid(accountJid, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK).orNull()
                    if (contact != null) {
                        text = "@${DisplayStrings.getTrimmedName(contact.fullName, context)}"
                    } else if (text.isEmpty()) {
                        text = unknownUserOrGroupString
                    }
                    // End is start plus the display length, e.g. start 10 with "@Robert" gives end
                    // 17, the range this text occupies after replacement.
                    mentionSpanInfo = UserMentionSpanInfo(accountJid, UserMentionSpanInfo.UserSpanType.PEER, start, start + text.length, text)
                }
            }
            mentionSpanInfo?.let {
                userSpanMap.put(userSpan, it)
            }
        }
        return userSpanMap
    }

    private fun getChannelMentionsMap(textWithWelriRa: Spanned, textWithMentions: SpannableStringBuilder, context: Context): Map<Any, MentionSpanInfo> {
        // Only channel ids starting with "g:" are kept; other channel spans are neither rewritten
        // nor reported.
        val channelSpans = textWithWelriRa.getSpans(0, textWithWelriRa.length, ChannelSpan::class.java).filter { it.channelId.isNotEmpty() && it.channelId.startsWith("g:") }.toList()
        return channelSpans.map { channelSpan ->
            val start = textWithMentions.getSpanStart(channelSpan)
            val end = textWithMentions.getSpanEnd(channelSpan)
            var text = textWithMentions.subSequence(start, end).toString()
            val unknownUserOrGroupString = DisplayStrings.getUnknownGroupName(context)
            val groupJid = jidParser.parse(channelSpan.channelId)
            val groupDetails = groupService.get().getCachedGroupDetails(groupJid).orNull()
            if (groupDetails != null) {
                // A blank trimmed channel name is shown as the literal word emoji after the hash
                // sign.
                text = "#${DisplayStrings.getTrimmedChannelName(groupDetails.profile.name, context).let {
                    if (it.isBlank()) "emoji" else it
                }}"
            } else if (text.isEmpty()) {
                text = unknownUserOrGroupString
            }
            // Keying by the span object lets replaceSpanWithUpdatedString look up the span's
            // current position in the builder.
            channelSpan to ChannelMentionSpanInfo(groupJid, start, start + text.length, text)
        }.toMap()
    }

    fun searchMentionTextAndGetSpans(textWithMentions: Spannable, mentionAttribute: MentionAttribute): List<MentionSpanInfo> {
        val mentionSpanInfoList = mutableListOf<MentionSpanInfo>()

        // An absent list contributes nothing; the same text can yield records in both groups if it
        // matches a self name and a peer name.
        val selfMentionList = mentionAttribute.selfMentions.orNull()
        mentionSpanInfoList += getMentionSpanInfo(textWithMentions, selfMentionList, UserMentionSpanInfo.UserSpanType.SELF)
        val peerMentionList = mentionAttribute.peerMentions.orNull()
        mentionSpanInfoList += getMentionSpanInfo(textWithMentions, peerMentionList, UserMentionSpanInfo.UserSpanType.PEER)
        return mentionSpanInfoList
    }

    private fun getMentionSpanInfo(spannable: Spannable, mentionList: List<Mention>?, userSpanType: UserMentionSpanInfo.UserSpanType): List<MentionSpanInfo> {
        val mentionSpanInfo = mentionList
                ?.flatMap { mention -> mention.name
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { mentionName ->
                            val pattern = Regex(Pattern.quote(mentionName.toString()))
                            // The quoted name makes regex metacharacters match literally; findAll
                            // yields non-overlapping matches, and a match over 5..8 becomes start
                            // 5, end 9. Mentions with a null or empty name give no records.
                            pattern.findAll(spannable).map {
                                // A present mention type yields a special record; otherwise a user
                                // record is made whose jid may be null.
                                if (mention.mentionType.isPresent)
                                    SpecialMentionSpanInfo(mention.mentionType.get(), userSpanType, it.range.start, it.range.endInclusive + 1, it.value)
                                else
                                    UserMentionSpanInfo(mention.jid.orNull(), userSpanType, it.range.start, it.range.endInclusive + 1, it.value)
                            }.toList()
                        } ?: listOf()
                } ?: listOf()
        return mentionSpanInfo
    }
}
