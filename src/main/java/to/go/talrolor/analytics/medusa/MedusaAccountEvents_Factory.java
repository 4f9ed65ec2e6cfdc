/*
 * Dagger factory that builds MedusaAccountEvents from a provider of MedusaAccountEventsService.
 */
package to.go.talrolor.analytics.medusa;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedusaAccountEvents_Factory implements Factory<MedusaAccountEvents> {
  private final Provider<MedusaAccountEventsService> medusaAccountEventsServiceProvider;

  public MedusaAccountEvents_Factory(
      Provider<MedusaAccountEventsService> medusaAccountEventsServiceProvider) {  
    this.medusaAccountEventsServiceProvider = medusaAccountEventsServiceProvider;
  }

  @Override
  public MedusaAccountEvents get() {  
    // Each call builds a new MedusaAccountEvents around whatever service the provider returns;
    // that service is the only state it holds.
    return newInstance(medusaAccountEventsServiceProvider.get());
  }

  public static MedusaAccountEvents_Factory create(
      Provider<MedusaAccountEventsService> medusaAccountEventsServiceProvider) {  
    return new MedusaAccountEvents_Factory(medusaAccountEventsServiceProvider);
  }

  /**
   * Direct construction for callers that already hold the service.
   */
  public static MedusaAccountEvents newInstance(
      MedusaAccountEventsService medusaAccountEventsService) {  
    return new MedusaAccountEvents(medusaAccountEventsService);
  }
}
