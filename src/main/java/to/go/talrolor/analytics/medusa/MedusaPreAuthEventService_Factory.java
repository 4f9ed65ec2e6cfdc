/*
 * Dagger factory that builds MedusaPreAuthEventService from seven providers, among them a client,
 * a properties helper, an events store and a Context. get() resolves every provider and passes the
 * values to newInstance, which calls the service constructor; create wraps the providers in a new
 * factory.
 */
package to.go.talrolor.analytics.medusa;

import android.content.Context;

import arda.utils.network.NetworkInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.proteus.medusa.client.MedusaClient;

import to.go.talrolor.accounts.AccountsManager;
import to.talk.app.AppForegroundMonitor;

public final class MedusaPreAuthEventService_Factory implements Factory<MedusaPreAuthEventService> {
  /**
   * Each provider stays unresolved until get() runs, so building the factory creates none of the
   * dependencies.
   */
  private final Provider<MedusaClient> medusaClientProvider;

  private final Provider<MedusaPreAuthPropertiesHelper> medusaPreAuthPropertiesHelperProvider;

  private final Provider<MedusaPreAuthEventsStore> medusaPreAuthEventsStoreProvider;

  private final Provider<NetworkInfoProvider> networkInfoProvider;

  private final Provider<AppForegroundMonitor> appForegroundMonitorProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Parameter order matches newInstance and the service constructor; here Context comes last
   * rather than first.
   */
  public MedusaPreAuthEventService_Factory(Provider<MedusaClient> medusaClientProvider,
      Provider<MedusaPreAuthPropertiesHelper> medusaPreAuthPropertiesHelperProvider,
      Provider<MedusaPreAuthEventsStore> medusaPreAuthEventsStoreProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<AccountsManager> accountsManagerProvider, Provider<Context> contextProvider) {  
    this.medusaClientProvider = medusaClientProvider;
    this.medusaPreAuthPropertiesHelperProvider = medusaPreAuthPropertiesHelperProvider;
    this.medusaPreAuthEventsStoreProvider = medusaPreAuthEventsStoreProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.appForegroundMonitorProvider = appForegroundMonitorProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MedusaPreAuthEventService get() {  
    // Providers are called left to right in the listed order, and every call constructs a new
    // service; if one provider throws, the later ones are not called and no service is built.
    return newInstance(medusaClientProvider.get(), medusaPreAuthPropertiesHelperProvider.get(), medusaPreAuthEventsStoreProvider.get(), networkInfoProvider.get(), appForegroundMonitorProvider.get(), accountsManagerProvider.get(), contextProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is resolved until its get() runs.
   */
  public static MedusaPreAuthEventService_Factory create(Provider<MedusaClient> medusaClientProvider,
      Provider<MedusaPreAuthPropertiesHelper> medusaPreAuthPropertiesHelperProvider,
      Provider<MedusaPreAuthEventsStore> medusaPreAuthEventsStoreProvider,
      Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<AppForegroundMonitor> appForegroundMonitorProvider,
      Provider<AccountsManager> accountsManagerProvider, Provider<Context> contextProvider) {  
    return new MedusaPreAuthEventService_Factory(medusaClientProvider, medusaPreAuthPropertiesHelperProvider, medusaPreAuthEventsStoreProvider, networkInfoProvider, appForegroundMonitorProvider, accountsManagerProvider, contextProvider);
  }

  /**
   * Builds the service straight from values, skipping the providers, with arguments in the same
   * order get() uses.
   */
  public static MedusaPreAuthEventService newInstance(MedusaClient medusaClient,
      MedusaPreAuthPropertiesHelper medusaPreAuthPropertiesHelper,
      MedusaPreAuthEventsStore medusaPreAuthEventsStore,
      NetworkInfoProvider networkInfoProvider, AppForegroundMonitor appForegroundMonitor,
      AccountsManager accountsManager, Context context) {  
    return new MedusaPreAuthEventService(medusaClient, medusaPreAuthPropertiesHelper, medusaPreAuthEventsStore, networkInfoProvider, appForegroundMonitor, accountsManager, context);
  }
}
