/*
 * Dagger factory that supplies ChatEvents instances, each built from a UITracker taken from the
 * injected provider when get() is called. The static newInstance does the construction, and
 * create() returns a new factory that wraps the provider.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.UITracker;

public final class ChatEvents_Factory implements Factory<ChatEvents> {
  private final Provider<UITracker> uiTrackerProvider;

  public ChatEvents_Factory(Provider<UITracker> uiTrackerProvider) {
    this.uiTrackerProvider = uiTrackerProvider;
  }

  @Override
  public ChatEvents get() {
    return newInstance(uiTrackerProvider.get());
  }

  public static ChatEvents_Factory create(Provider<UITracker> uiTrackerProvider) {
    return new ChatEvents_Factory(uiTrackerProvider);
  }

  public static ChatEvents newInstance(UITracker uiTracker) {
    return new ChatEvents(uiTracker);
  }
}
