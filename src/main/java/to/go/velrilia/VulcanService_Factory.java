/*
 * Creates VulcanService instances from five providers. get draws a fresh value from each provider
 * per call and builds a new service through newInstance. create builds the factory from providers,
 * and newInstance builds straight from resolved values.
 */
package to.go.velrilia;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.calbenex.IntegrationsService;
import to.go.velrilia.client.VulcanClient;

public final class VulcanService_Factory implements Factory<VulcanService> {
  private final Provider<Context> contextProvider;

  private final Provider<String> storePrefixProvider;

  private final Provider<VulcanClient> vulcanClientProvider;

  private final Provider<IntegrationsService> integrationsServiceProvider;

  /**
   * Same String type as storePrefixProvider, so only position tells the two apart when they are
   * passed on.
   */
  private final Provider<String> twilioAppIDProvider;

  /**
   * Keeps the providers without calling any; each is queried only in get.
   */
  public VulcanService_Factory(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<VulcanClient> vulcanClientProvider,
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<String> twilioAppIDProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.vulcanClientProvider = vulcanClientProvider;
    this.integrationsServiceProvider = integrationsServiceProvider;
    this.twilioAppIDProvider = twilioAppIDProvider;
  }

  @Override
  public VulcanService get() {
    // Order must match the VulcanService constructor: context, store prefix, client, integrations
    // service, app ID.
    return newInstance(
        contextProvider.get(),
        storePrefixProvider.get(),
        vulcanClientProvider.get(),
        integrationsServiceProvider.get(),
        twilioAppIDProvider.get());
  }

  public static VulcanService_Factory create(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<VulcanClient> vulcanClientProvider,
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<String> twilioAppIDProvider) {
    return new VulcanService_Factory(
        contextProvider,
        storePrefixProvider,
        vulcanClientProvider,
        integrationsServiceProvider,
        twilioAppIDProvider);
  }

  /**
   * Static, so a caller with values already in hand can skip the providers entirely.
   */
  public static VulcanService newInstance(
      Context context,
      String storePrefix,
      VulcanClient vulcanClient,
      IntegrationsService integrationsService,
      String twilioAppID) {
    return new VulcanService(
        context,
        storePrefix,
        vulcanClient,
        integrationsService,
        twilioAppID);
  }
}
