/*
 * Implements GuestChannelAccessViewModel.Factory by forwarding the four callbacks to the delegate
 * factory's get, which adds the group service and search provider itself. The static create wraps
 * a single Impl in a provider that returns that same object every time, so every consumer of that
 * provider shares one factory while each create call still yields a new view model.
 */
package to.go.ui.invite.guests;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import olympus.clients.commons.businessObjects.Jid;

import to.go.ui.search.items.SearchItem;

public final class GuestChannelAccessViewModel_Factory_Impl implements GuestChannelAccessViewModel.Factory {
  private final GuestChannelAccessViewModel_Factory delegateFactory;

  GuestChannelAccessViewModel_Factory_Impl(
      GuestChannelAccessViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GuestChannelAccessViewModel create(Function0<Unit> onClose,
      Function1<? super List<? extends Jid>, Unit> onChannelsChanged,
      Function1<? super List<? extends SearchItem>, Unit> onSearchResults,
      Function1<? super Jid, Unit> onJidSelected) {
    return delegateFactory.get(onClose, onChannelsChanged, onSearchResults, onJidSelected);
  }

  public static Provider<GuestChannelAccessViewModel.Factory> create(
      GuestChannelAccessViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GuestChannelAccessViewModel_Factory_Impl(delegateFactory));
  }
}
