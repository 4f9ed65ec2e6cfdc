/*
 * Supplies app-start dependencies that do no real work: contact and group services that return no
 * data, a group-change string formatter that returns an empty string for every input, and the user
 * guid read from the initial data store.
 */
package to.go.talrolor.components.appStart.modules

import EldaRel.Producer
import com.google.common.base.Optional
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import olympus.clients.commons.businessObjects.Jid
import to.go.talrolor.preinit.InitialDataStore
import to.go.zentarel.ContactsService
import to.go.zentarel.IContactsService
import to.go.zentarel.businessObjects.ContactWithPresence
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.IGroupService
import to.go.ui.utils.IGroupChangeMessageDisplayStrings

class AppStartModule {
    /**
     * The service comes wrapped in a future that is already complete, so a Producer consumer gets
     * it without waiting.
     */
    fun providesNoOpContactsService(): Producer<IContactsService> {
        return Producer(Futures.immediateFuture<IContactsService>(object : IContactsService {
            // The cached lookup reports an absent contact for every jid and strategy, and it never
            // consults a cache.
            override fun getCachedContactForJid(
                jid: Jid?,
                cacheRepopulationStrategy: ContactsService.CacheRepopulationStrategy?
            ): Optional<ContactWithPresence> = Optional.absent<ContactWithPresence>()

            // Gives a future that is already completed with null instead of a contact.
            override fun getContactForJid(jid: Jid?): ListenableFuture<ContactWithPresence> {
                return Futures.immediateFuture(null)
            }
        }))
    }

    fun provideNoOpGroupService(): Producer<IGroupService> {
        return Producer(Futures.immediateFuture<IGroupService>(object : IGroupService {
            override fun getGroupDetails(jid: Jid?): ListenableFuture<GroupDetails> {
                // The future is already cancelled, so a caller's get() throws
                // CancellationException and no details are ever delivered.
                return Futures.immediateCancelledFuture()
            }
        }))
    }

    /**
     * The guid is read straight from the initial data store, so it is available only as far as
     * that store's data is loaded.
     */
    fun provideUserGuid(initialDataStore: InitialDataStore): String {
        return initialDataStore.guid
    }

    fun provideNoOpGroupChangeMessageDisplayStrings(): IGroupChangeMessageDisplayStrings {
        return IGroupChangeMessageDisplayStrings { _, _, _ -> "" }
    }
}
