/*
 * Dagger factory for EmoticonEvents. Each get() resolves a UITracker from the provider and hands
 * it to the static newInstance, which calls the EmoticonEvents constructor. create() builds a
 * factory around a given provider.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.UITracker;

public final class EmoticonEvents_Factory implements Factory<EmoticonEvents> {
  private final Provider<UITracker> uiTrackerProvider;

  public EmoticonEvents_Factory(Provider<UITracker> uiTrackerProvider) {
    this.uiTrackerProvider = uiTrackerProvider;
  }

  @Override
  public EmoticonEvents get() {
    return newInstance(uiTrackerProvider.get());
  }

  public static EmoticonEvents_Factory create(Provider<UITracker> uiTrackerProvider) {
    return new EmoticonEvents_Factory(uiTrackerProvider);
  }

  public static EmoticonEvents newInstance(UITracker uiTracker) {
    return new EmoticonEvents(uiTracker);
  }
}
