/*
 * Dagger factory that builds ProfileEvents from a UITracker provider. get() resolves the tracker
 * on each call and delegates to the static newInstance, which invokes the ProfileEvents
 * constructor. create() constructs the factory from a provider.
 */
package to.go.talrolor.analytics.uiAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.UITracker;

public final class ProfileEvents_Factory implements Factory<ProfileEvents> {
  private final Provider<UITracker> _uiTrackerProvider;

  public ProfileEvents_Factory(Provider<UITracker> _uiTrackerProvider) {
    this._uiTrackerProvider = _uiTrackerProvider;
  }

  @Override
  public ProfileEvents get() {
    return newInstance(_uiTrackerProvider.get());
  }

  public static ProfileEvents_Factory create(Provider<UITracker> _uiTrackerProvider) {
    return new ProfileEvents_Factory(_uiTrackerProvider);
  }

  public static ProfileEvents newInstance(UITracker _uiTracker) {
    return new ProfileEvents(_uiTracker);
  }
}
