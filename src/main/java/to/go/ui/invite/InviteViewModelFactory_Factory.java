/*
 * A Dagger Factory that builds InviteViewModelFactory. It holds the same five Provider handles and
 * passes the handles themselves, not their values, to the constructor. As a result, no service is
 * resolved until InviteViewModelFactory.create is called. The public constructor and the static
 * create are two equivalent ways to build this factory.
 */
package to.go.ui.invite;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.zentarel.ContactsService;
import to.go.talbenor.TeamProfileService;

public final class InviteViewModelFactory_Factory implements Factory<InviteViewModelFactory> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<InviteEvents> inviteEventsProvider;

  private final Provider<AccountService> accountServiceProvider;

  public InviteViewModelFactory_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Context> contextProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<InviteEvents> inviteEventsProvider,
      Provider<AccountService> accountServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.contextProvider = contextProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.inviteEventsProvider = inviteEventsProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public InviteViewModelFactory get() {
    return new InviteViewModelFactory(
        teamProfileServiceProvider, contextProvider, contactsServiceProvider, inviteEventsProvider, accountServiceProvider);
  }

  /**
   * Adds no checks of its own, so a null provider is stored as given. It only fails, with a
   * NullPointerException, when InviteViewModelFactory.create later calls get on it.
   */
  public static InviteViewModelFactory_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Context> contextProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<InviteEvents> inviteEventsProvider,
      Provider<AccountService> accountServiceProvider) {
    return new InviteViewModelFactory_Factory(
        teamProfileServiceProvider, contextProvider, contactsServiceProvider, inviteEventsProvider, accountServiceProvider);
  }
}
