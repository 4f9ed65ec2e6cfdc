/*
 * Builds GuestChannelAccessViewModel instances from two injected dependencies, a Producer of
 * GroupService and a SearchItemsProvider, plus four callbacks from the caller: close, channel list
 * changes, search results and single-Jid selection. create only stores the providers and fetches
 * nothing. get reads both providers on each call and hands their values with the callbacks to
 * newInstance, which calls the constructor in the same argument order.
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

public final class GuestChannelAccessViewModel_Factory {
  private final Provider<Producer<GroupService>> groupsServiceProvider;

  private final Provider<SearchItemsProvider> searchItemsProvider;

  public GuestChannelAccessViewModel_Factory(Provider<Producer<GroupService>> groupsServiceProvider,
      Provider<SearchItemsProvider> searchItemsProvider) {
    this.groupsServiceProvider = groupsServiceProvider;
    this.searchItemsProvider = searchItemsProvider;
  }

  /**
   * The callbacks pass through untouched; this factory never invokes them, so when they run is up
   * to the view model.
   */
  public GuestChannelAccessViewModel get(Function0<Unit> onClose,
      Function1<? super List<? extends Jid>, Unit> onChannelsChanged,
      Function1<? super List<? extends SearchItem>, Unit> onSearchResults,
      Function1<? super Jid, Unit> onJidSelected) {
    return newInstance(groupsServiceProvider.get(), searchItemsProvider.get(), onClose, onChannelsChanged, onSearchResults, onJidSelected);
  }

  public static GuestChannelAccessViewModel_Factory create(
      Provider<Producer<GroupService>> groupsServiceProvider,
      Provider<SearchItemsProvider> searchItemsProvider) {
    return new GuestChannelAccessViewModel_Factory(groupsServiceProvider, searchItemsProvider);
  }

  /**
   * newInstance bypasses the providers, letting a caller supply every dependency directly.
   */
  public static GuestChannelAccessViewModel newInstance(Producer<GroupService> groupsService,
      SearchItemsProvider searchItemsProvider, Function0<Unit> onClose,
      Function1<? super List<? extends Jid>, Unit> onChannelsChanged,
      Function1<? super List<? extends SearchItem>, Unit> onSearchResults,
      Function1<? super Jid, Unit> onJidSelected) {
    return new GuestChannelAccessViewModel(groupsService, searchItemsProvider, onClose, onChannelsChanged, onSearchResults, onJidSelected);
  }
}
