/*
 * Backs the guest-access contact picker: it searches through SearchItemsProvider, narrows the
 * results to non-bot contacts, and hands them to the onItemsPopulated callback on the UI thread.
 * Construction runs an empty-query search and seeds chipItems with a chip for the signed-in user,
 * built from the cached CompleteProfile. Later searches come through searchItems. A result is
 * delivered only if its query still matches searchText when it arrives, so a slow earlier search
 * cannot overwrite a newer one.
 */
package to.go.ui.invite.guests

import EldaRel.Producer

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.zeus.api.response.CompleteProfile

import to.go.zentarel.ContactsService
import to.go.zentarel.businessObjects.ContactWithPresence
import to.go.ui.search.SearchItemsProvider
import to.go.ui.search.items.SearchItem
import to.go.pelrivio.UserProfileService
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.async.UICaller

class GuestUserAccessViewModel (
    private val contactsService: Producer<ContactsService>,
    private val userProfileService: UserProfileService,
    private val searchItemsProvider: SearchItemsProvider,
    onNextClickHandler: (List<Jid>) -> Unit,
    private val onItemsPopulated: (List<SearchItem>) -> Unit,
    onChipRemove: (Jid) -> Unit
) : GuestAccessViewModel(onNextClickHandler, onChipRemove) {

    interface Factory {
        fun create(
                onNextClickHandler: (List<Jid>) -> Unit,
                onItemsPopulated: (List<SearchItem>) -> Unit,
                onChipRemove: (Jid) -> Unit
        ) : GuestUserAccessViewModel
    }

    init {
        searchItems("")
        // Chip for the current user
        userProfileService.cachedProfile.get().let {
            // The cached profile must be a CompleteProfile, or this cast throws during
            // construction.
            it as CompleteProfile
            chipItems.add(ChipItem(userProfileService.userJid,
                    it.imageUri,
                    it.name.fullName,
                    true))
        }
    }

    override fun searchItems(query: String) {
        // Keep only contacts and invites with a jid that belong to cached non-bot contacts
        searchItemsProvider.searchItemsForQueryAsync(query).map{
            it.filter { it.type == SearchItem.Type.CONTACT || it.type == SearchItem.Type.INVITE}
                    .filter { it.jid != null }
                    .filter {
                    (contactsService.get().getCachedContactForJid(it.jid!!, ContactsService.CacheRepopulationStrategy.NONE)
                            .orNull() as ContactWithPresence?)?.let { !it.isBot } ?: false
                }
        }.onSuccess {
            UICaller.runOnUI({
                logger.debug("searchedQuery:{}, currentQuery:{}", query, searchText.get())
                // Example: typing "a" then "ab" starts two searches. If the "a" search finishes
                // last, its result is ignored because searchText is now "ab".
                if (query == searchText.get()) {
                    onItemsPopulated(it)
                }
            }, logger)
        }
    }

    override fun getLogger(): Logger {
        return logger
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(GuestUserAccessViewModel::class.java, "guest-user-access")
    }
}
