/*
 * Implements Dagger's MembersInjector for SignupManualInviteActivity. It holds four providers and,
 * on injectMembers, pulls one value from each and writes it into the activity's package-visible
 * fields. These field names have no leading underscore, and the static setters use the injectX
 * naming rather than inject_x. The contacts service is supplied wrapped in a Producer, so the
 * activity decides when to resolve it.
 */
package to.go.ui.signup.invite;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.zentarel.ContactsService;

public final class SignupManualInviteActivity_MembersInjector implements MembersInjector<SignupManualInviteActivity> {
  /**
   * Provides the Producer wrapper; the activity calls it later to obtain ContactsService.
   */
  private final Provider<Producer<ContactsService>> contactsServiceProducerProvider;

  private final Provider<OnBoardingManager> onBoardingManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<InviteEvents> inviteEventsProvider;

  public SignupManualInviteActivity_MembersInjector(Provider<Producer<ContactsService>> contactsServiceProducerProvider, Provider<OnBoardingManager> onBoardingManagerProvider, Provider<AccountService> accountServiceProvider, Provider<InviteEvents> inviteEventsProvider) {  
    this.contactsServiceProducerProvider = contactsServiceProducerProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.inviteEventsProvider = inviteEventsProvider;
  }

  public static MembersInjector<SignupManualInviteActivity> create(Provider<Producer<ContactsService>> contactsServiceProducerProvider, Provider<OnBoardingManager> onBoardingManagerProvider, Provider<AccountService> accountServiceProvider, Provider<InviteEvents> inviteEventsProvider) {  
      return new SignupManualInviteActivity_MembersInjector(contactsServiceProducerProvider, onBoardingManagerProvider, accountServiceProvider, inviteEventsProvider);
  }

  /**
   * Each injection calls every provider once, so instance sharing depends on how each provider is
   * scoped.
   */
  @Override
  public void injectMembers(SignupManualInviteActivity instance) {  
    injectContactsServiceProducer(instance, contactsServiceProducerProvider.get());
    injectOnBoardingManager(instance, onBoardingManagerProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
    injectInviteEvents(instance, inviteEventsProvider.get());
  }

  /**
   * The static setters write one field each with no null check and can be called without an
   * injector instance.
   */
  public static void injectContactsServiceProducer(SignupManualInviteActivity instance, Producer<ContactsService> contactsServiceProducer) {
    instance.contactsServiceProducer = contactsServiceProducer;
  }

  public static void injectOnBoardingManager(SignupManualInviteActivity instance, OnBoardingManager onBoardingManager) {
    instance.onBoardingManager = onBoardingManager;
  }

  public static void injectAccountService(SignupManualInviteActivity instance, AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectInviteEvents(SignupManualInviteActivity instance, InviteEvents inviteEvents) {
    instance.inviteEvents = inviteEvents;
  }
}
