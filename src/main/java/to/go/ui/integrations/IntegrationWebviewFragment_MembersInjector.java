/*
 * Dagger members injector for IntegrationWebviewFragment. It holds one Provider per @Inject field.
 * injectMembers asks each provider for an instance and writes it straight into the fragment's
 * field. That direct write works because the fragment's fields are package-private and this class
 * is in the same package.
 */
package to.go.ui.integrations;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.calbenex.IntegrationsService;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.web.flockback.IntegrationFlockBackHandler;

/**
 * Fills the fields of IntegrationWebviewFragment.
 */
public final class IntegrationWebviewFragment_MembersInjector implements MembersInjector<IntegrationWebviewFragment> {
  /**
   * Each provider is asked again on every injectMembers call; whether the instance is new or
   * shared depends on the provider.
   */
  private final Provider<IntegrationsService> _integrationServiceProvider;

  private final Provider<IntegrationFlockBackHandler.Factory> _integrationFlockBackHandlerFactoryProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  public IntegrationWebviewFragment_MembersInjector(
      Provider<IntegrationsService> _integrationServiceProvider,
      Provider<IntegrationFlockBackHandler.Factory> _integrationFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider) {
    this._integrationServiceProvider = _integrationServiceProvider;
    this._integrationFlockBackHandlerFactoryProvider = _integrationFlockBackHandlerFactoryProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<IntegrationWebviewFragment> create(
      Provider<IntegrationsService> _integrationServiceProvider,
      Provider<IntegrationFlockBackHandler.Factory> _integrationFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider) {
    return new IntegrationWebviewFragment_MembersInjector(_integrationServiceProvider, _integrationFlockBackHandlerFactoryProvider, _medusaAccountEventsProvider);
  }

  @Override
  public void injectMembers(IntegrationWebviewFragment instance) {
    // The order of the three calls does not matter, because none of them reads another field.
    inject_integrationService(instance, _integrationServiceProvider.get());
    inject_integrationFlockBackHandlerFactory(instance, _integrationFlockBackHandlerFactoryProvider.get());
    inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
  }

  /**
   * Each static setter sets one field by itself, without going through the providers.
   */
  public static void inject_integrationService(IntegrationWebviewFragment instance, IntegrationsService _integrationService) {
    instance._integrationService = _integrationService;
  }

  public static void inject_integrationFlockBackHandlerFactory(IntegrationWebviewFragment instance, IntegrationFlockBackHandler.Factory _integrationFlockBackHandlerFactory) {
    instance._integrationFlockBackHandlerFactory = _integrationFlockBackHandlerFactory;
  }

  public static void inject_medusaAccountEvents(IntegrationWebviewFragment instance, MedusaAccountEvents _medusaAccountEvents) {
    instance._medusaAccountEvents = _medusaAccountEvents;
  }
}
