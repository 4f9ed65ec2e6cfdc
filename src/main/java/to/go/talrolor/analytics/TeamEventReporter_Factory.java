/*
 * Builds TeamEventReporter objects for Dagger from five providers. get reads each provider at call
 * time and passes the values to newInstance, which always constructs a new reporter. create only
 * wraps the providers without calling them.
 */
package to.go.talrolor.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.facebook.FacebookReporter;
import to.go.talrolor.analytics.firebase.FirebaseTracker;
import to.go.talrolor.medusa.MedusaService;

public final class TeamEventReporter_Factory implements Factory<TeamEventReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<FacebookReporter> facebookReporterProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  private final Provider<MedusaService> medusaServiceProvider;

  private final Provider<String> storePrefixProvider;

  public TeamEventReporter_Factory(Provider<Context> contextProvider,
      Provider<FacebookReporter> facebookReporterProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<MedusaService> medusaServiceProvider, Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.facebookReporterProvider = facebookReporterProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.medusaServiceProvider = medusaServiceProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public TeamEventReporter get() {
    // In this factory the store prefix is the last argument, after the Medusa service. This
    // differs from AccountEventReporter_Factory, so the two must not be wired by position alike.
    return newInstance(contextProvider.get(), facebookReporterProvider.get(), firebaseTrackerProvider.get(), medusaServiceProvider.get(), storePrefixProvider.get());
  }

  public static TeamEventReporter_Factory create(Provider<Context> contextProvider,
      Provider<FacebookReporter> facebookReporterProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<MedusaService> medusaServiceProvider, Provider<String> storePrefixProvider) {
    return new TeamEventReporter_Factory(contextProvider, facebookReporterProvider, firebaseTrackerProvider, medusaServiceProvider, storePrefixProvider);
  }

  /**
   * Builds the reporter directly from resolved values, skipping the providers.
   */
  public static TeamEventReporter newInstance(Context context, FacebookReporter facebookReporter,
      FirebaseTracker firebaseTracker, MedusaService medusaService, String storePrefix) {
    return new TeamEventReporter(context, facebookReporter, firebaseTracker, medusaService, storePrefix);
  }
}
