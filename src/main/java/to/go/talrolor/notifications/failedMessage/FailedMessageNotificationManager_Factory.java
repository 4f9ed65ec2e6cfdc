/*
 * Builds FailedMessageNotificationManager objects for Dagger from seven providers held in final
 * fields. The constructor and create() only store the providers, so no dependency is resolved
 * until get() runs. get() then resolves every provider in a fixed order and hands the values to
 * newInstance, which calls the manager's constructor directly. Each get() call therefore yields a
 * new manager. Contacts, group and history services arrive wrapped in Producer and are passed on
 * still wrapped, not resolved here.
 */
package to.go.talrolor.notifications.failedMessage;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.AppNotifier;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.evtavia.MessagingService;
import to.talk.app.AppForegroundMonitor;

public final class FailedMessageNotificationManager_Factory implements Factory<FailedMessageNotificationManager> {
  private final Provider<AppNotifier> appNotifierProvider;

  private final Provider<MessagingService> messagingServiceProvider;

  /**
   * The provider yields a Producer of ContactsService rather than the service, and this factory
   * never calls into the Producer; the same holds for the group and history fields.
   */
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<Producer<HistoryService>> historyServiceProvider;

  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<FailedMessageNotificationContent.Factory>
      failedMessageNotificationContentFactoryProvider;

  /**
   * Only stores the seven providers; calling them here would resolve dependencies before a manager
   * is actually requested.
   */
  public FailedMessageNotificationManager_Factory(Provider<AppNotifier> appNotifierProvider, 
      Provider<MessagingService> messagingServiceProvider, 
      Provider<Producer<ContactsService>> contactsServiceProvider, 
      Provider<Producer<GroupService>> groupServiceProvider, 
      Provider<Producer<HistoryService>> historyServiceProvider, 
      Provider<AppForegroundMonitor> appForegroundMonitorProvider, 
      Provider<FailedMessageNotificationContent.Factory>
          failedMessageNotificationContentFactoryProvider) {
    this.appNotifierProvider = appNotifierProvider;
    this.messagingServiceProvider = messagingServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    this.failedMessageNotificationContentFactoryProvider = failedMessageNotificationContentFactoryProvider;
  }

  @Override
  public FailedMessageNotificationManager get() {  
    // Argument order must match newInstance's parameter order, because several parameters could
    // not be told apart if two Producer-typed arguments were swapped.
    return newInstance(
        appNotifierProvider.get(),
        messagingServiceProvider.get(),
        contactsServiceProvider.get(),
        groupServiceProvider.get(),
        historyServiceProvider.get(),
        appForegroundMonitorProvider.get(),
        failedMessageNotificationContentFactoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning a factory that wraps the same providers
   * without resolving them.
   */
  public static FailedMessageNotificationManager_Factory create(
      Provider<AppNotifier> appNotifierProvider, 
      Provider<MessagingService> messagingServiceProvider, 
      Provider<Producer<ContactsService>> contactsServiceProvider, 
      Provider<Producer<GroupService>> groupServiceProvider, 
      Provider<Producer<HistoryService>> historyServiceProvider, 
      Provider<AppForegroundMonitor> appForegroundMonitorProvider, 
      Provider<FailedMessageNotificationContent.Factory>
          failedMessageNotificationContentFactoryProvider) {  
    return new FailedMessageNotificationManager_Factory(
        appNotifierProvider,
        messagingServiceProvider,
        contactsServiceProvider,
        groupServiceProvider,
        historyServiceProvider,
        appForegroundMonitorProvider,
        failedMessageNotificationContentFactoryProvider);
  }

  /**
   * Builds a manager from dependencies already in hand, bypassing providers, and creates a new
   * instance on every call.
   */
  public static FailedMessageNotificationManager newInstance(
      AppNotifier appNotifier,
      MessagingService messagingService,
      Producer<ContactsService> contactsService,
      Producer<GroupService> groupService,
      Producer<HistoryService> historyService,
      AppForegroundMonitor appForegroundMonitor,
      FailedMessageNotificationContent.Factory failedMessageNotificationContentFactory) {  
    return new FailedMessageNotificationManager(
        appNotifier,
        messagingService,
        contactsService,
        groupService,
        historyService,
        appForegroundMonitor,
        failedMessageNotificationContentFactory);
  }
}
