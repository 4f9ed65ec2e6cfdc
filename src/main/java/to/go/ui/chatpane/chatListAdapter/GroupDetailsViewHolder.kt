/*
 * Keeps a group details row in step with one group's cached details: each attach pushes the
 * current details into the binding's view model and subscribes to group updates, and detach
 * unsubscribes.
 */
package to.go.ui.chatpane.chatListAdapter

import olympus.clients.commons.businessObjects.Jid

import to.go.solrovan.ChatPaneGroupDetailsBinding
import to.go.pellevio.service.GroupService
import to.go.pellevio.store.UpdateGroupsResult
import to.talk.utils.event.EventHandler

class GroupDetailsViewHolder(
    val groupInfoBinding: ChatPaneGroupDetailsBinding,
    private val jid: Jid,
    private val groupService: GroupService) : GenericViewHolder(groupInfoBinding.root) {
    /**
     * Only updates whose added or updated set contains this row's jid cause a refresh.
     */
    private val groupUpdatedEventHandler: EventHandler<UpdateGroupsResult> = EventHandler { updateGroupsResult ->
        when {
            updateGroupsResult.addedOrUpdatedGroups.contains(jid) -> {
                // Since the details have changed, update the viewModel
                setGroupDetails()
            }
        }
    }

    /**
     * Refreshes before subscribing, so the row is current even if no update event arrives.
     */
    public override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        setGroupDetails()
        groupService.addGroupsUpdatedHandler(groupUpdatedEventHandler)
    }

    /**
     * Removing the same handler instance stops updates from reaching a row that is off screen.
     */
    public override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        groupService.removeGroupsUpdatedHandler(groupUpdatedEventHandler)
    }

    private fun setGroupDetails() {
        val cachedGroupDetails = groupService.getCachedGroupDetails(jid)
        // Nothing is pushed when the group is not cached, cannot change its profile, or the
        // binding has no view model.
        if (cachedGroupDetails.isPresent && cachedGroupDetails.get().canChangeProfile()) {
            groupInfoBinding.viewModel?.setGroupDetails(cachedGroupDetails.get())
        }
    }

}
