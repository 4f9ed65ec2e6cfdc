/*
 * Builds ActiveChatsService objects from seven injected providers. The constructor only stores the
 * providers; each get() call asks every provider for a value and hands the seven results to
 * newInstance, which calls the ActiveChatsService constructor in the same argument order. Three
 * dependencies arrive wrapped in Producer and are passed on still wrapped, so resolving those
 * services is left to ActiveChatsService. create is a static way to build the factory from the
 * same providers.
 */
package to.go.garroLia;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.medusa.ResponsivenessTracker;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.calbenex.IntegrationsHelper;
import to.go.lantaLix.LantaLixService;
import to.go.evtavia.MessagingService;

public final class ActiveChatsService_Factory implements Factory<ActiveChatsService> {
  /**
   * One provider per constructor argument of ActiveChatsService; field order matches the argument
   * order used in get and newInstance.
   */
  private final Provider<MessagingService> messagingServiceProvider;

  /**
   * Yields a Producer rather than a HistoryService, so get passes the Producer through unresolved.
   */
  private final Provider<Producer<HistoryService>> historyServiceProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<LantaLixService> lantaLixServiceProvider;

  private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;

  private final Provider<IntegrationsHelper> integrationsHelperProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public ActiveChatsService_Factory(
      Provider<MessagingService> messagingServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<LantaLixService> lantaLixServiceProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider,
      Provider<IntegrationsHelper> integrationsHelperProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.messagingServiceProvider = messagingServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.lantaLixServiceProvider = lantaLixServiceProvider;
    this.responsivenessTrackerProvider = responsivenessTrackerProvider;
    this.integrationsHelperProvider = integrationsHelperProvider;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  @Override
  public ActiveChatsService get() {
    return newInstance(
        messagingServiceProvider.get(),
        historyServiceProvider.get(),
        groupServiceProvider.get(),
        lantaLixServiceProvider.get(),
        responsivenessTrackerProvider.get(),
        integrationsHelperProvider.get(),
        contactsServiceProvider.get());
  }

  public static ActiveChatsService_Factory create(
      Provider<MessagingService> messagingServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<LantaLixService> lantaLixServiceProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider,
      Provider<IntegrationsHelper> integrationsHelperProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new ActiveChatsService_Factory(
        messagingServiceProvider,
        historyServiceProvider,
        groupServiceProvider,
        lantaLixServiceProvider,
        responsivenessTrackerProvider,
        integrationsHelperProvider,
        contactsServiceProvider);
  }

  /**
   * Builds the service directly from values the caller already holds, without any provider; the
   * argument order must match the ActiveChatsService constructor.
   */
  public static ActiveChatsService newInstance(
      MessagingService messagingService,
      Producer<HistoryService> historyService,
      Producer<GroupService> groupService,
      LantaLixService lantaLixService,
      ResponsivenessTracker responsivenessTracker,
      IntegrationsHelper integrationsHelper,
      Producer<ContactsService> contactsService) {
    return new ActiveChatsService(
        messagingService,
        historyService,
        groupService,
        lantaLixService,
        responsivenessTracker,
        integrationsHelper,
        contactsService);
  }
}
