/*
 * Dependency-injection factory that builds SpecialNotificationManager from five providers. create
 * and the public constructor only store the providers. Each get() call pulls a value from every
 * provider and constructs a new manager through newInstance. Because the manager registers its
 * listeners in its own constructor, each get() call adds another set of packet and push handlers.
 */
package to.go.talrolor.notifications.special;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.AppNotifier;
import to.go.dorsarex.TransportService;
import to.go.melvirex.RavenService;

public final class SpecialNotificationManager_Factory implements Factory<SpecialNotificationManager> {
  private final Provider<TransportService> transportServiceProvider;

  private final Provider<AppNotifier> appNotifierProvider;

  private final Provider<SpecialNotificationContent.Factory> specialNotificationContentFactoryProvider;

  private final Provider<RavenService> ravenServiceProvider;

  private final Provider<SpecialNotificationEventsManager> specialNotificationEventsManagerProvider;

  public SpecialNotificationManager_Factory(
      Provider<TransportService> transportServiceProvider,
      Provider<AppNotifier> appNotifierProvider,
      Provider<SpecialNotificationContent.Factory> specialNotificationContentFactoryProvider,
      Provider<RavenService> ravenServiceProvider,
      Provider<SpecialNotificationEventsManager> specialNotificationEventsManagerProvider) {  
    this.transportServiceProvider = transportServiceProvider;
    this.appNotifierProvider = appNotifierProvider;
    this.specialNotificationContentFactoryProvider = specialNotificationContentFactoryProvider;
    this.ravenServiceProvider = ravenServiceProvider;
    this.specialNotificationEventsManagerProvider = specialNotificationEventsManagerProvider;
  }

  @Override
  public SpecialNotificationManager get() {  
    // Provider values are passed in the same order as the newInstance parameters: transport,
    // notifier, content factory, push service, events manager.
    return newInstance(transportServiceProvider.get(), appNotifierProvider.get(), specialNotificationContentFactoryProvider.get(), ravenServiceProvider.get(), specialNotificationEventsManagerProvider.get());
  }

  public static SpecialNotificationManager_Factory create(
      Provider<TransportService> transportServiceProvider,
      Provider<AppNotifier> appNotifierProvider,
      Provider<SpecialNotificationContent.Factory> specialNotificationContentFactoryProvider,
      Provider<RavenService> ravenServiceProvider,
      Provider<SpecialNotificationEventsManager> specialNotificationEventsManagerProvider) {  
    return new SpecialNotificationManager_Factory(transportServiceProvider, appNotifierProvider, specialNotificationContentFactoryProvider, ravenServiceProvider, specialNotificationEventsManagerProvider);
  }

  /**
   * The content factory parameter is typed Object and cast to SpecialNotificationContent.Factory,
   * so passing any other type fails with ClassCastException here.
   */
  public static SpecialNotificationManager newInstance(
      TransportService transportService,
      AppNotifier appNotifier,
      Object specialNotificationContentFactory, RavenService ravenService,
      SpecialNotificationEventsManager specialNotificationEventsManager) { 
    return new SpecialNotificationManager(transportService, appNotifier, (SpecialNotificationContent.Factory) specialNotificationContentFactory, ravenService, specialNotificationEventsManager);
  }
}
