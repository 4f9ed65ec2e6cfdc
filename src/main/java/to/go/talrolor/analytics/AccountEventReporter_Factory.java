/*
 * Builds AccountEventReporter objects for Dagger from six providers, one for each constructor
 * argument. get reads a value from every provider at call time, not when the factory is built, and
 * hands them to newInstance. newInstance always constructs a new reporter, so the factory itself
 * caches nothing. create is a static wrapper around the constructor and only stores the providers.
 * newInstance can also be called directly with ready values, bypassing the providers entirely.
 */
package to.go.talrolor.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.facebook.FacebookReporter;
import to.go.talrolor.analytics.firebase.FirebaseTracker;
import to.go.talrolor.analytics.medusa.MedusaAccountEventsService;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventService;

public final class AccountEventReporter_Factory implements Factory<AccountEventReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<FacebookReporter> facebookReporterProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  private final Provider<String> storePrefixProvider;

  private final Provider<MedusaAccountEventsService> medusaAccountEventsServiceProvider;

  private final Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider;

  public AccountEventReporter_Factory(Provider<Context> contextProvider,
      Provider<FacebookReporter> facebookReporterProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<String> storePrefixProvider,
      Provider<MedusaAccountEventsService> medusaAccountEventsServiceProvider,
      Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider) {
    this.contextProvider = contextProvider;
    this.facebookReporterProvider = facebookReporterProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.medusaAccountEventsServiceProvider = medusaAccountEventsServiceProvider;
    this.medusaPreAuthEventServiceProvider = medusaPreAuthEventServiceProvider;
  }

  @Override
  public AccountEventReporter get() {
    // The argument order must match the AccountEventReporter constructor: context, Facebook,
    // Firebase, the store prefix string, then the two Medusa services. Any provider whose get
    // fails makes this call fail before a reporter is built.
    return newInstance(contextProvider.get(), facebookReporterProvider.get(), firebaseTrackerProvider.get(), storePrefixProvider.get(), medusaAccountEventsServiceProvider.get(), medusaPreAuthEventServiceProvider.get());
  }

  /**
   * Only stores the six providers. None of them is called until get runs.
   */
  public static AccountEventReporter_Factory create(Provider<Context> contextProvider,
      Provider<FacebookReporter> facebookReporterProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<String> storePrefixProvider,
      Provider<MedusaAccountEventsService> medusaAccountEventsServiceProvider,
      Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider) {
    return new AccountEventReporter_Factory(contextProvider, facebookReporterProvider, firebaseTrackerProvider, storePrefixProvider, medusaAccountEventsServiceProvider, medusaPreAuthEventServiceProvider);
  }

  /**
   * Builds the reporter from values already resolved, so callers holding concrete objects need no
   * providers.
   */
  public static AccountEventReporter newInstance(Context context,
      FacebookReporter facebookReporter, FirebaseTracker firebaseTracker, String storePrefix,
      MedusaAccountEventsService medusaAccountEventsService,
      MedusaPreAuthEventService medusaPreAuthEventService) {
    return new AccountEventReporter(context, facebookReporter, firebaseTracker, storePrefix, medusaAccountEventsService, medusaPreAuthEventService);
  }
}
