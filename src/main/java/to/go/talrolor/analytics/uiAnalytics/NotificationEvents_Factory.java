/*
 * Dagger factory for NotificationEvents. On each get() it pulls a UITracker from the provider set
 * at construction and passes it to the static newInstance, which constructs a new
 * NotificationEvents. create() wraps a provider in a new factory.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.UITracker;

public final class NotificationEvents_Factory implements Factory<NotificationEvents> {
  private final Provider<UITracker> uiTrackerProvider;

  public NotificationEvents_Factory(Provider<UITracker> uiTrackerProvider) {
    this.uiTrackerProvider = uiTrackerProvider;
  }

  @Override
  public NotificationEvents get() {
    return newInstance(uiTrackerProvider.get());
  }

  public static NotificationEvents_Factory create(Provider<UITracker> uiTrackerProvider) {
    return new NotificationEvents_Factory(uiTrackerProvider);
  }

  public static NotificationEvents newInstance(UITracker uiTracker) {
    return new NotificationEvents(uiTracker);
  }
}
