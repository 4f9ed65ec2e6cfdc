/*
 * Dagger factory for GuestService. It keeps one provider per dependency, and on each get call it
 * resolves all four and passes them to newInstance, which calls the GuestService constructor, so
 * every get builds a new instance. Contacts and history arrive as Producer wrappers and are passed
 * on without being unwrapped here.
 */
package to.go.obnevel;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.lorbelix.HistoryService;
import to.go.evtavia.MessagingService;
import to.go.talbenor.TeamProfileService;

public final class GuestService_Factory implements Factory<GuestService> {
  private final Provider<MessagingService> messagingServiceProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * Only the Producer is resolved here; this factory never asks it for a HistoryService.
   */
  private final Provider<Producer<HistoryService>> historyServiceProvider;

  public GuestService_Factory(
      Provider<MessagingService> messagingServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider) {
    this.messagingServiceProvider = messagingServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
  }

  /**
   * Arguments are resolved left to right in constructor order; a provider that throws stops
   * construction before GuestService is created.
   */
  @Override
  public GuestService get() {
    return newInstance(
        messagingServiceProvider.get(),
        contactsServiceProvider.get(),
        teamProfileServiceProvider.get(),
        historyServiceProvider.get());
  }

  public static GuestService_Factory create(
      Provider<MessagingService> messagingServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<HistoryService>> historyServiceProvider) {
    return new GuestService_Factory(
        messagingServiceProvider,
        contactsServiceProvider,
        teamProfileServiceProvider,
        historyServiceProvider);
  }

  /**
   * Direct construction path for callers that already hold the values; get goes through it too.
   */
  public static GuestService newInstance(
      MessagingService messagingService,
      Producer<ContactsService> contactsService,
      TeamProfileService teamProfileService,
      Producer<HistoryService> historyService) {
    return new GuestService(
        messagingService, contactsService, teamProfileService, historyService);
  }
}
