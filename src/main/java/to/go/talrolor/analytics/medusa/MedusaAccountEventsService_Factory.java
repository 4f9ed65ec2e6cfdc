/*
 * Dagger factory that builds MedusaAccountEventsService from eight providers. get() resolves every
 * provider in constructor order and passes the results to newInstance, which calls the
 * constructor; create wraps the providers in a new factory. The service subscribes to foreground,
 * network and auth events in its constructor, so each get() call registers a fresh set of
 * listeners.
 */
package to.go.talrolor.analytics.medusa;

import arda.utils.network.NetworkInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.proteus.medusa.client.MedusaClient;

import to.go.melberio.AccountService;
import to.go.melberio.UserLocaleService;
import to.go.talrolor.teams.TeamsManager;
import to.talk.app.AppForegroundMonitor;

public final class MedusaAccountEventsService_Factory implements Factory<MedusaAccountEventsService> {
  /**
   * Providers are held unresolved, so no dependency is built until get() runs.
   */
  private final Provider<MedusaClient> medusaClientProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<MedusaAccountEventsStore> medusaAccountEventsStoreProvider;

  private final Provider<UserLocaleService> userLocaleServiceProvider;

  private final Provider<NetworkInfoProvider> networkInfoProvider;

  private final Provider<MedusaPreAuthPropertiesHelper> medusaPreAuthPropertiesHelperProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  /**
   * Parameters follow the service constructor's order, and get() and newInstance use that same
   * order.
   */
  public MedusaAccountEventsService_Factory(Provider<MedusaClient> medusaClientProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<MedusaAccountEventsStore> medusaAccountEventsStoreProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<MedusaPreAuthPropertiesHelper> medusaPreAuthPropertiesHelperProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider) {  
    this.medusaClientProvider = medusaClientProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.medusaAccountEventsStoreProvider = medusaAccountEventsStoreProvider;
    this.userLocaleServiceProvider = userLocaleServiceProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.medusaPreAuthPropertiesHelperProvider = medusaPreAuthPropertiesHelperProvider;
    this.teamsManagerProvider = teamsManagerProvider;
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
  }

  @Override
  public MedusaAccountEventsService get() {  
    // Java evaluates these provider calls left to right, so dependencies resolve in parameter
    // order; if one provider throws, the later ones are never asked and no service is built.
    return newInstance(medusaClientProvider.get(), accountServiceProvider.get(), medusaAccountEventsStoreProvider.get(), userLocaleServiceProvider.get(), networkInfoProvider.get(), medusaPreAuthPropertiesHelperProvider.get(), teamsManagerProvider.get(), appForegroundMonitorProvider.get());
  }

  /**
   * Returns a new factory on each call and resolves nothing.
   */
  public static MedusaAccountEventsService_Factory create(Provider<MedusaClient> medusaClientProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<MedusaAccountEventsStore> medusaAccountEventsStoreProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<MedusaPreAuthPropertiesHelper> medusaPreAuthPropertiesHelperProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider) {  
    return new MedusaAccountEventsService_Factory(medusaClientProvider, accountServiceProvider, medusaAccountEventsStoreProvider, userLocaleServiceProvider, networkInfoProvider, medusaPreAuthPropertiesHelperProvider, teamsManagerProvider, appForegroundMonitorProvider);
  }

  // The store is package-private, so it is passed as Object and cast here.
  public static MedusaAccountEventsService newInstance(MedusaClient medusaClient,
      AccountService accountService, Object medusaAccountEventsStore,
      UserLocaleService userLocaleService, NetworkInfoProvider networkInfoProvider,
      MedusaPreAuthPropertiesHelper medusaPreAuthPropertiesHelper, TeamsManager teamsManager,
      AppForegroundMonitor appForegroundMonitor) {  
    // The cast throws ClassCastException if the object is not a MedusaAccountEventsStore; get()
    // passes the store provider's result, which has that type.
    return new MedusaAccountEventsService(medusaClient, accountService, (MedusaAccountEventsStore) medusaAccountEventsStore, userLocaleService, networkInfoProvider, medusaPreAuthPropertiesHelper, teamsManager, appForegroundMonitor);
  }
}
