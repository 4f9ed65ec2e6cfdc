/*
 * Creates GuestChannelAccessViewModel instances. Each one joins a group-service Producer and a
 * SearchItemsProvider, both fetched from their providers on every create call, with four Kotlin
 * callbacks from the caller. Nothing is cached here, so two view models may share or not share
 * these services depending on how the providers are bound.
 */
package to.go.ui.invite.guests;

import EldaRel.Producer;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.service.GroupService;
import to.go.ui.search.SearchItemsProvider;
import to.go.ui.search.items.SearchItem;

public final class GuestChannelAccessViewModelFactory {

    /**
     * Yields a Producer wrapping GroupService, not the service itself, and create forwards that
     * wrapper unchanged.
     */
    private final Provider<Producer<GroupService>> groupsServiceProvider;
    private final Provider<SearchItemsProvider> searchItemsProviderProvider;

    public GuestChannelAccessViewModelFactory(
            Provider<Producer<GroupService>> groupsServiceProvider,
            Provider<SearchItemsProvider> searchItemsProviderProvider) {
        this.groupsServiceProvider = groupsServiceProvider;
        this.searchItemsProviderProvider = searchItemsProviderProvider;
    }

    /**
     * The four callbacks are forwarded unchanged in constructor order. Each has a different
     * function type, so the compiler rejects an accidental swap, though any of them may still be
     * null.
     */
    public GuestChannelAccessViewModel create(
            Function0<Unit> createGroupHandler,
            Function1<? super List<? extends Jid>,Unit> onNextClickHandler,
            Function1<? super List<? extends SearchItem>,Unit> onItemsPopulated,
            Function1<? super Jid,Unit> onChipRemove) {
        return new GuestChannelAccessViewModel(
                groupsServiceProvider.get(),
                searchItemsProviderProvider.get(),
                createGroupHandler,
                onNextClickHandler,
                onItemsPopulated,
                onChipRemove);
    }
}
