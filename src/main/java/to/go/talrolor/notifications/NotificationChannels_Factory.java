/*
 * Dagger factory for NotificationChannels. get() takes a NotificationManager from its provider and
 * builds a new NotificationChannels through newInstance on every call. The static create() wraps
 * the provider, and newInstance calls the constructor directly.
 */
package to.go.talrolor.notifications;

import android.app.NotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationChannels_Factory implements Factory<NotificationChannels> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationChannels_Factory(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationChannels get() {
    return newInstance(notificationManagerProvider.get());
  }

  public static NotificationChannels_Factory create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationChannels_Factory(notificationManagerProvider);
  }

  public static NotificationChannels newInstance(NotificationManager notificationManager) {
    return new NotificationChannels(notificationManager);
  }
}
