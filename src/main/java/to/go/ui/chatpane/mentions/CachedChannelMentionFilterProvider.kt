/*
 * Builds, on the background pool executor, the list of channel mention suggestions from the group
 * service's open groups. initMentionList has to be called before taggableGroupsListFuture is read,
 * since that lateinit field is assigned only there and reading it first throws; each later call
 * replaces the future. The mapping keeps the groups the service says can be joined, drops the
 * current channel, sorts them, and wraps each with a description of member count and creator.
 */
package to.go.ui.chatpane.mentions

import EldaRel.Producer

import com.google.common.util.concurrent.ListenableFuture

import java.util.ArrayList

import olympus.clients.commons.businessObjects.Jid

import to.go.zentarel.ContactsService
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.GroupService
import to.go.talbenor.TeamProfileService
import to.go.ui.chatpane.ChatActivity
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.utils.threading.ExecutorUtils

class CachedChannelMentionFilterProvider(
        private val groupService: Producer<GroupService>,
        private val teamProfileService: TeamProfileService,
        private val contactsService: Producer<ContactsService>) {

    fun initMentionList(channelCurrentlyTalkingTo: Jid?) {
        val openGroups = groupService.get().openGroups
        taggableGroupsListFuture = openGroups.map({ groups ->
            val filteredGroups = ArrayList<GroupDetails>()
            for (groupDetails in groups) {
                if (groupService.get().canJoinGroup(groupDetails)) {
                    filteredGroups.add(groupDetails)
                }
            }

            // With a non-null current channel, any group whose jid equals it is left out; with
            // null, every joinable group stays.
            val groups1 = if (channelCurrentlyTalkingTo != null) {
                val removedChannelCurrentlyTalkingTo = ArrayList<GroupDetails>()
                for (groupDetails in filteredGroups) {
                    if (groupDetails.groupJid != channelCurrentlyTalkingTo) {
                        removedChannelCurrentlyTalkingTo.add(groupDetails)
                    }
                }
                removedChannelCurrentlyTalkingTo
            } else {
                filteredGroups
            }

            // Orders by lowercased profile name, with ties broken by ascending member count, so
            // "Dev" with 3 members comes before "dev" with 8.
            val sortedGroups = groups1.sortedWith(Comparator { lhs, rhs ->
                val sortByName = lhs.profile.name.toLowerCase().compareTo(rhs.profile.name.toLowerCase())
                if (sortByName == 0) {
                    lhs.memberCount.compareTo(rhs.memberCount)
                } else {
                    sortByName
                }
            })

            val channelItems = ArrayList<ChannelMentionItem>()
            for (groupDetails in sortedGroups) {
                val description = ChatActivity.getMemberCountAndCreatedByText(groupDetails.memberCount, groupDetails.creatorJid, teamProfileService, contactsService.get())
                channelItems.add(ChannelMentionItem(description, groupDetails))
            }
            channelItems
        }, ExecutorUtils.getBackgroundPoolExecutor())
    }

    lateinit var taggableGroupsListFuture: ListenableFuture<List<ChannelMentionItem>>
        private set

}
