/*
 * Supplies RingerMedusaEventManager objects for Dagger from a single MedusaService provider. get()
 * takes the service from the provider and hands it to newInstance, which runs the manager's
 * constructor.
 */
package to.go.talrolor.twilio.ringer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.medusa.MedusaService;

public final class RingerMedusaEventManager_Factory implements Factory<RingerMedusaEventManager> {
  private final Provider<MedusaService> medusaServiceProvider;

  public RingerMedusaEventManager_Factory(Provider<MedusaService> medusaServiceProvider) {
    this.medusaServiceProvider = medusaServiceProvider;
  }

  @Override
  public RingerMedusaEventManager get() {
    // A new manager is made on every call, holding whatever service the provider returns at that
    // moment.
    return newInstance(medusaServiceProvider.get());
  }

  public static RingerMedusaEventManager_Factory create(
      Provider<MedusaService> medusaServiceProvider) {
    return new RingerMedusaEventManager_Factory(medusaServiceProvider);
  }

  public static RingerMedusaEventManager newInstance(MedusaService medusaService) {
    return new RingerMedusaEventManager(medusaService);
  }
}
