/*
 * Builds UIAnalyticsEventReporter for Dagger from four providers: a Context, a FacebookReporter, a
 * FirebaseTracker and a String store prefix. get() draws one value from each provider and passes
 * them to newInstance(), which calls the constructor. create() packages the four providers into a
 * new factory.
 */
package to.go.talrolor.analytics.uiAnalytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.facebook.FacebookReporter;
import to.go.talrolor.analytics.firebase.FirebaseTracker;

public final class UIAnalyticsEventReporter_Factory implements Factory<UIAnalyticsEventReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<FacebookReporter> facebookReporterProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  /**
   * The type is a bare String, so the type alone does not decide which string arrives; whoever
   * builds this factory chooses the provider.
   */
  private final Provider<String> storePrefixProvider;

  public UIAnalyticsEventReporter_Factory(
      Provider<Context> contextProvider,
      Provider<FacebookReporter> facebookReporterProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.facebookReporterProvider = facebookReporterProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public UIAnalyticsEventReporter get() {
    // The argument order must match the constructor's parameter order; every call draws fresh
    // values and builds a new reporter.
    return newInstance(contextProvider.get(), facebookReporterProvider.get(), firebaseTrackerProvider.get(), storePrefixProvider.get());
  }

  public static UIAnalyticsEventReporter_Factory create(
      Provider<Context> contextProvider,
      Provider<FacebookReporter> facebookReporterProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<String> storePrefixProvider) {
    return new UIAnalyticsEventReporter_Factory(contextProvider, facebookReporterProvider, firebaseTrackerProvider, storePrefixProvider);
  }

  public static UIAnalyticsEventReporter newInstance(Context context, FacebookReporter facebookReporter, FirebaseTracker firebaseTracker, String storePrefix) {
    return new UIAnalyticsEventReporter(context, facebookReporter, firebaseTracker, storePrefix);
  }
}
