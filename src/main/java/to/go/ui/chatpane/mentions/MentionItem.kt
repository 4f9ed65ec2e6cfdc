/*
 * Base type for entries in the mention suggestion list. It holds the display name and a normalized
 * form of it. It also gives per-subtype type checks, unchecked casts, and getters for view text
 * that pick fields by the item's concrete subclass.
 */
package to.go.ui.chatpane.mentions

import org.apache.commons.lang3.StringUtils

abstract class MentionItem(val name: String) {
    val normalizedName: String

    init {
        // Trimmed, lowercased and accent-stripped, so " Élise " becomes "elise"; two names
        // differing only in case, accents or outer spaces normalize alike.
        this.normalizedName = StringUtils.stripAccents(name.trim().toLowerCase())
    }

    val isAffiliateMention: Boolean
        get() = this is AffiliateMentionItem

    val isSpecialMention: Boolean
        get() = this is SpecialMentionItem

    val isChannelMention: Boolean
        get() = this is ChannelMentionItem

    val isLoadingMention: Boolean
        get() = this is LoadingMentionItem

    /**
     * These casts throw ClassCastException unless the matching is…Mention check is true, so
     * callers must test first.
     */
    val affiliateMentionItem: AffiliateMentionItem
        get() = this as AffiliateMentionItem

    val specialMentionItem: SpecialMentionItem
        get() = this as SpecialMentionItem

    val channelMentionItem: ChannelMentionItem
        get() = this as ChannelMentionItem

    val loadingMentionItem: LoadingMentionItem
        get() = this as LoadingMentionItem

    /**
     * Falls back to an empty string for subtypes that have no avatar, such as special and loading
     * items.
     */
    val urlForAvatarView: String
        get() {
            if (isAffiliateMention) {
                return affiliateMentionItem.avatarUrl
            } else if (isChannelMention) {
                return channelMentionItem.groupDetails.profile.avatar
            }
            return ""
        }

    val textForNameView: String
        get() {
            if (isAffiliateMention) {
                return affiliateMentionItem.nameWithRoleInfo.toString()
            } else if (isChannelMention) {
                return channelMentionItem.groupDetails.profile.name
            }
            return ""
        }

    val textForDescriptionView: String
        get() {
            if (isSpecialMention) {
                return specialMentionItem.description
            } else if (isChannelMention) {
                return channelMentionItem.description
            } else if (isLoadingMention) {
                return loadingMentionItem.description
            }
            return ""
        }
}
