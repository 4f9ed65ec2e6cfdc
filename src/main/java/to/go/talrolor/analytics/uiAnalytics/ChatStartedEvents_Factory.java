/*
 * Dagger factory for ChatStartedEvents. get() obtains a UITracker from the stored provider on
 * every call and passes it to the static newInstance, which constructs a new ChatStartedEvents.
 * create() offers a static way to build the factory from a provider.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.UITracker;

public final class ChatStartedEvents_Factory implements Factory<ChatStartedEvents> {
  private final Provider<UITracker> uiTrackerProvider;

  public ChatStartedEvents_Factory(Provider<UITracker> uiTrackerProvider) {
    this.uiTrackerProvider = uiTrackerProvider;
  }

  @Override
  public ChatStartedEvents get() {
    return newInstance(uiTrackerProvider.get());
  }

  public static ChatStartedEvents_Factory create(Provider<UITracker> uiTrackerProvider) {
    return new ChatStartedEvents_Factory(uiTrackerProvider);
  }

  public static ChatStartedEvents newInstance(UITracker uiTracker) {
    return new ChatStartedEvents(uiTracker);
  }
}
