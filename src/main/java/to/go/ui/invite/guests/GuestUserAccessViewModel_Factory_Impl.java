/*
 * Implements GuestUserAccessViewModel.Factory by forwarding the three callbacks to the delegate
 * factory's get, which supplies the contacts, profile and search dependencies. The static create
 * wraps one Impl in a provider that returns that same object each time, while each create call on
 * it still produces a new view model.
 */
package to.go.ui.invite.guests;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import olympus.clients.commons.businessObjects.Jid;

import to.go.ui.search.items.SearchItem;

public final class GuestUserAccessViewModel_Factory_Impl implements GuestUserAccessViewModel.Factory {
  private final GuestUserAccessViewModel_Factory delegateFactory;

  GuestUserAccessViewModel_Factory_Impl(GuestUserAccessViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GuestUserAccessViewModel create(
      Function1<? super List<? extends Jid>, Unit> onUsersChanged,
      Function1<? super List<? extends SearchItem>, Unit> onSearchResults,
      Function1<? super Jid, Unit> onJidSelected) {
    return delegateFactory.get(onUsersChanged, onSearchResults, onJidSelected);
  }

  public static Provider<GuestUserAccessViewModel.Factory> create(
      GuestUserAccessViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GuestUserAccessViewModel_Factory_Impl(delegateFactory));
  }
}
