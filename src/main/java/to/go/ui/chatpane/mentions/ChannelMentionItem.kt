/*
 * Mention suggestion for a channel, named by its group profile name.
 */
package to.go.ui.chatpane.mentions

import to.go.pellevio.businessObjects.GroupDetails

class ChannelMentionItem(
        val description: String,
        val groupDetails: GroupDetails)
    : MentionItem(groupDetails.profile.name)
