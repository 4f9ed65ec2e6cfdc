/*
 * Supplies DebugNotificationManagerFactory for injection by handing it the AppNotifier and
 * content-factory providers unresolved. No notifier or content factory is obtained until a manager
 * is actually created for an event handler. Each get returns a fresh
 * DebugNotificationManagerFactory.
 */
package to.go.talrolor.notifications.debug;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.AppNotifier;

public final class DebugNotificationManagerFactory_Factory
    implements Factory<DebugNotificationManagerFactory> {
  private final Provider<AppNotifier> appNotifierProvider;

  private final Provider<DebugNotificationContentFactory> debugNotificationContentFactoryProvider;

  public DebugNotificationManagerFactory_Factory(
      Provider<AppNotifier> appNotifierProvider,
      Provider<DebugNotificationContentFactory> debugNotificationContentFactoryProvider) {
    this.appNotifierProvider = appNotifierProvider;
    this.debugNotificationContentFactoryProvider = debugNotificationContentFactoryProvider;
  }

  @Override
  public DebugNotificationManagerFactory get() {
    // Passes providers, not values, matching the constructor's Provider parameters and keeping the
    // lookups lazy.
    return new DebugNotificationManagerFactory(
        appNotifierProvider, debugNotificationContentFactoryProvider);
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static DebugNotificationManagerFactory_Factory create(
      Provider<AppNotifier> appNotifierProvider,
      Provider<DebugNotificationContentFactory> debugNotificationContentFactoryProvider) {
    return new DebugNotificationManagerFactory_Factory(
        appNotifierProvider, debugNotificationContentFactoryProvider);
  }
}
