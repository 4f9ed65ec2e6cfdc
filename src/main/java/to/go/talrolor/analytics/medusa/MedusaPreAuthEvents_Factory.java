/*
 * Builds MedusaPreAuthEvents for Dagger from a TrackingStore provider and a
 * MedusaPreAuthEventService provider, both given at creation. get() asks each provider for a value
 * on every call and passes both to newInstance, so any sharing of those objects depends on the
 * providers and not on this factory. The static newInstance can also build the object directly
 * when no providers are involved.
 */
package to.go.talrolor.analytics.medusa;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.tracking.TrackingStore;

public final class MedusaPreAuthEvents_Factory implements Factory<MedusaPreAuthEvents> {
  private final Provider<TrackingStore> trackingStoreProvider;

  private final Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider;

  public MedusaPreAuthEvents_Factory(Provider<TrackingStore> trackingStoreProvider,
      Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider) {
    this.trackingStoreProvider = trackingStoreProvider;
    this.medusaPreAuthEventServiceProvider = medusaPreAuthEventServiceProvider;
  }

  @Override
  public MedusaPreAuthEvents get() {
    // The providers are queried in constructor-argument order: tracking store first, then the
    // event service.
    return newInstance(trackingStoreProvider.get(), medusaPreAuthEventServiceProvider.get());
  }

  public static MedusaPreAuthEvents_Factory create(Provider<TrackingStore> trackingStoreProvider,
      Provider<MedusaPreAuthEventService> medusaPreAuthEventServiceProvider) {
    return new MedusaPreAuthEvents_Factory(trackingStoreProvider, medusaPreAuthEventServiceProvider);
  }

  public static MedusaPreAuthEvents newInstance(TrackingStore trackingStore,
      MedusaPreAuthEventService medusaPreAuthEventService) {
    return new MedusaPreAuthEvents(trackingStore, medusaPreAuthEventService);
  }
}
