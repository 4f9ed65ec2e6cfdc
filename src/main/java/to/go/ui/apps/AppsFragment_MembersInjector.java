/*
 * Dagger members injector for AppsFragment. It holds one provider for each injected field.
 * injectMembers takes a value from each provider and assigns it straight to the fragment's
 * package-visible field, in the order service, app store helper, analytics. The static inject_
 * methods each set a single field.
 */
package to.go.ui.apps;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.AppEvents;
import to.go.talrolor.utils.FlockAppStoreHelper;
import to.go.calbenex.IntegrationsService;

public final class AppsFragment_MembersInjector implements MembersInjector<AppsFragment> {
  private final Provider<IntegrationsService> _integrationsServiceProvider;

  private final Provider<FlockAppStoreHelper> _flockAppStoreHelperProvider;

  private final Provider<AppEvents> _appEventsProvider;

  public AppsFragment_MembersInjector(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<FlockAppStoreHelper> flockAppStoreHelperProvider,
      Provider<AppEvents> appEventsProvider) {
    this._integrationsServiceProvider = integrationsServiceProvider;
    this._flockAppStoreHelperProvider = flockAppStoreHelperProvider;
    this._appEventsProvider = appEventsProvider;
  }

  /**
   * A static factory that builds exactly what the constructor builds from the same three
   * providers.
   */
  public static MembersInjector<AppsFragment> create(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<FlockAppStoreHelper> flockAppStoreHelperProvider,
      Provider<AppEvents> appEventsProvider) {
    return new AppsFragment_MembersInjector(
        integrationsServiceProvider, flockAppStoreHelperProvider, appEventsProvider);
  }

  @Override
  public void injectMembers(AppsFragment instance) {
    // Each call to get() happens per injection, so whether fragments share instances depends on
    // how each provider is scoped.
    inject_integrationsService(instance, _integrationsServiceProvider.get());
    inject_flockAppStoreHelper(instance, _flockAppStoreHelperProvider.get());
    inject_appEvents(instance, _appEventsProvider.get());
  }

  public static void inject_integrationsService(AppsFragment instance,
      IntegrationsService integrationsService) {
    instance._integrationsService = integrationsService;
  }

  public static void inject_flockAppStoreHelper(AppsFragment instance,
      FlockAppStoreHelper flockAppStoreHelper) {
    instance._flockAppStoreHelper = flockAppStoreHelper;
  }

  public static void inject_appEvents(AppsFragment instance,
      AppEvents appEvents) {
    instance._appEvents = appEvents;
  }
}
