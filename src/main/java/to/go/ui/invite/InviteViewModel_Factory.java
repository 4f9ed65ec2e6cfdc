/*
 * Builds InviteViewModel instances by combining five injected dependencies with three values
 * supplied per call. The constructor only stores the providers, and get pulls a value from each
 * one on every call before handing everything to newInstance. newInstance and the static create
 * are the plain entry points: one calls the view model constructor directly, the other builds the
 * factory itself.
 */
package to.go.ui.invite;

import EldaRel.Producer;

import android.content.Context;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.zentarel.ContactsService;
import to.go.talbenor.TeamProfileService;

public final class InviteViewModel_Factory {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<InviteEvents> inviteEventsProvider;

  private final Provider<AccountService> accountServiceProvider;

  public InviteViewModel_Factory(Provider<TeamProfileService> teamProfileServiceProvider,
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

  public InviteViewModel get(boolean isSignup, InviteController inviteController,
      InviteViewModel.OpenedFrom openedFrom) {
    // Each call asks every provider again, so whether instances are shared across view models
    // depends on how the providers are bound.
    return newInstance(teamProfileServiceProvider.get(), contextProvider.get(), contactsServiceProvider.get(), inviteEventsProvider.get(), accountServiceProvider.get(), isSignup, inviteController, openedFrom);
  }

  public static InviteViewModel_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Context> contextProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<InviteEvents> inviteEventsProvider,
      Provider<AccountService> accountServiceProvider) {
    return new InviteViewModel_Factory(teamProfileServiceProvider, contextProvider, contactsServiceProvider, inviteEventsProvider, accountServiceProvider);
  }

  /**
   * Argument order matches the InviteViewModel constructor; the contacts dependency is passed as a
   * Producer, and the view model calls get on it once, at construction.
   */
  public static InviteViewModel newInstance(TeamProfileService teamProfileService, Context context,
      Producer<ContactsService> contactsServiceProducer, InviteEvents inviteEvents,
      AccountService accountService, boolean isSignup, InviteController inviteController,
      InviteViewModel.OpenedFrom openedFrom) {
    return new InviteViewModel(teamProfileService, context, contactsServiceProducer, inviteEvents, accountService, isSignup, inviteController, openedFrom);
  }
}
