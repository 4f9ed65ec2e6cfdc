/*
 * Lists the groups a search matches that the user may add affiliates to, so they can be picked as
 * guest channel chips. searchItems filters the provider's results using cached group details. It
 * reports them on the UI thread only while the query still equals the search text. Adding a
 * channel makes a chip and reruns the search. Dagger builds the class through Factory with four
 * callbacks, and init searches an empty query first.
 */
package to.go.ui.invite.guests

import EldaRel.Producer
import android.view.View
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import olympus.clients.commons.businessObjects.Jid
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.GroupService
import to.go.ui.search.SearchItemsProvider
import to.go.ui.search.items.SearchItem
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.async.UICaller

class GuestChannelAccessViewModel @AssistedInject constructor (
    private val groupsService: Producer<GroupService>,
    private val searchItemsProvider: SearchItemsProvider,
    @Assisted private val createGroupHandler : () -> Unit,
    @Assisted onNextClickHandler : (List<Jid>) -> Unit,
    @Assisted private val onItemsPopulated: (List<SearchItem>) -> Unit,
    @Assisted onChipRemove: (Jid) -> Unit
) : GuestAccessViewModel(onNextClickHandler, onChipRemove){
    init {
        // An empty query fills the list before anything is typed.
        searchItems("")
    }

    override fun searchItems(query: String) {
        searchItemsProvider.searchItemsForQueryAsync(query).map { searchedItems ->
                searchedItems
                    .filter { it.type == SearchItem.Type.GROUP }
                    .filter { it.jid != null }
                    .filter {  groupsService.get().getCachedGroupDetails(it.jid).orNull()?.canAddAffiliate() == true } //Keep only groups to which the user can add affiliates
        }.onSuccess { groupsSearchItems ->
            UICaller.runOnUI({
                logger.debug("searchedQuery:{}, currentQuery:{}", query, searchText.get())
                // Stale results are dropped: if a search for "ab" finishes after the text became
                // "abc", nothing is populated.
                if (query == searchText.get()) {
                    onItemsPopulated(groupsSearchItems)
                }
            }, logger)
        }
    }

    fun addChannel(groupDetails: GroupDetails) {
        chipItems.add(ChipItem(groupDetails.groupJid, groupDetails.profile.avatar, groupDetails.profile.name))
        // Reruns the search for the current text so the list is refreshed after the add, and a
        // null text skips it.
        searchText.get()?.let { searchItems(it) }
    }

    fun onCreateChannelButtonClick(view: View){
        createGroupHandler()
    }

    /**
     * The caller supplies the four callbacks, and injection supplies groupsService and
     * searchItemsProvider.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            createGroupHandler : () -> Unit,
            onNextClickHandler : (List<Jid>) -> Unit,
            onItemsPopulated: (List<SearchItem>) -> Unit,
            onChipRemove: (Jid) -> Unit
        ) : GuestChannelAccessViewModel
    }

    companion object {
        /**
         * One logger is shared by every instance and returned to the base class by getLogger.
         */
        private val logger = LoggerFactory.getTrimmer(GuestChannelAccessViewModel::class.java, "guest-channel-access")
    }

    override fun getLogger(): Logger {
        return logger
    }

}
