/*
 * Creates GuestUserAccessViewModel instances. Each one combines a contacts Producer, a
 * user-profile service and a SearchItemsProvider, all fetched from their providers on every create
 * call, with three callbacks from the caller. Unlike the channel-access factory, it takes no
 * create-group callback, and it needs contacts and user profiles instead of the group service.
 */
package to.go.ui.invite.guests;

import EldaRel.Producer;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.ContactsService;
import to.go.ui.search.SearchItemsProvider;
import to.go.ui.search.items.SearchItem;
import to.go.pelrivio.UserProfileService;

public final class GuestUserAccessViewModelFactory {

    /**
     * Yields a Producer around ContactsService, which the view model receives still wrapped.
     */
    private final Provider<Producer<ContactsService>> contactsServiceProvider;
    private final Provider<UserProfileService> userProfileServiceProvider;
    private final Provider<SearchItemsProvider> searchItemsProviderProvider;

    public GuestUserAccessViewModelFactory(
            Provider<Producer<ContactsService>> contactsServiceProvider,
            Provider<UserProfileService> userProfileServiceProvider,
            Provider<SearchItemsProvider> searchItemsProviderProvider) {
        this.contactsServiceProvider = contactsServiceProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
        this.searchItemsProviderProvider = searchItemsProviderProvider;
    }

    /**
     * The three callbacks are forwarded unchanged in constructor order. Their function types
     * differ, so the compiler catches a swapped argument, but null values are not rejected.
     */
    public GuestUserAccessViewModel create(
            Function1<? super List<? extends Jid>,Unit> onNextClickHandler,
            Function1<? super List<? extends SearchItem>,Unit> onItemsPopulated,
            Function1<? super Jid,Unit> onChipRemove) {
        return new GuestUserAccessViewModel(
                contactsServiceProvider.get(),
                userProfileServiceProvider.get(),
                searchItemsProviderProvider.get(),
                onNextClickHandler,
                onItemsPopulated,
                onChipRemove);
    }
}
