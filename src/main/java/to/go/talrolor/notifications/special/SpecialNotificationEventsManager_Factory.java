/*
 * Builds SpecialNotificationEventsManager objects for dagger from providers of the user GUID,
 * MedusaService and NotificationEvents. get() pulls a value from each and constructs a new manager
 * per call. The static create wraps providers without calling them, and newInstance takes the
 * values directly.
 */
package to.go.talrolor.notifications.special;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.medusa.MedusaService;

public final class SpecialNotificationEventsManager_Factory
    implements Factory<SpecialNotificationEventsManager> {
  private final Provider<String> userGuidProvider;

  private final Provider<MedusaService> medusaServiceProvider;

  private final Provider<NotificationEvents> notificationEventsProvider;

  public SpecialNotificationEventsManager_Factory(Provider<String> userGuidProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<NotificationEvents> notificationEventsProvider) {
    this.userGuidProvider = userGuidProvider;
    this.medusaServiceProvider = medusaServiceProvider;
    this.notificationEventsProvider = notificationEventsProvider;
  }

  @Override
  public SpecialNotificationEventsManager get() {
    // Arguments follow constructor order: user GUID, MedusaService, then NotificationEvents.
    return newInstance(userGuidProvider.get(), medusaServiceProvider.get(), notificationEventsProvider.get());
  }

  public static SpecialNotificationEventsManager_Factory create(Provider<String> userGuidProvider,
      Provider<MedusaService> medusaServiceProvider,
      Provider<NotificationEvents> notificationEventsProvider) {
    return new SpecialNotificationEventsManager_Factory(userGuidProvider, medusaServiceProvider, notificationEventsProvider);
  }

  public static SpecialNotificationEventsManager newInstance(String userGuid,
      MedusaService medusaService, NotificationEvents notificationEvents) {
    return new SpecialNotificationEventsManager(userGuid, medusaService, notificationEvents);
  }
}
