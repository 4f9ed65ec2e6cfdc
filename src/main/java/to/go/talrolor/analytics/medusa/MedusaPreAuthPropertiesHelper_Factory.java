/*
 * Builds MedusaPreAuthPropertiesHelper for Dagger from four providers: accounts manager, app
 * version string, network info and Android Context. The factory holds only the providers. Each
 * get() resolves all four again and passes them to the static newInstance, which calls the
 * constructor with the arguments in the same order. create() is a static alternative to the public
 * constructor.
 */
package to.go.talrolor.analytics.medusa;

import android.content.Context;

import arda.utils.network.NetworkInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;

public final class MedusaPreAuthPropertiesHelper_Factory implements Factory<MedusaPreAuthPropertiesHelper> {
  private final Provider<AccountsManager> accountsManagerProvider;

  private final Provider<String> appVersionProvider;

  private final Provider<NetworkInfoProvider> networkInfoProvider;

  private final Provider<Context> contextProvider;

  public MedusaPreAuthPropertiesHelper_Factory(Provider<AccountsManager> accountsManagerProvider,
      Provider<String> appVersionProvider, Provider<NetworkInfoProvider> networkInfoProvider,
      Provider<Context> contextProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
    this.appVersionProvider = appVersionProvider;
    this.networkInfoProvider = networkInfoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MedusaPreAuthPropertiesHelper get() {
    // Resolves all four providers on every call, in the order accounts, version, network info,
    // context, and builds a new helper from them; nothing is cached here.
    return newInstance(accountsManagerProvider.get(), appVersionProvider.get(), networkInfoProvider.get(), contextProvider.get());
  }

  public static MedusaPreAuthPropertiesHelper_Factory create(
      Provider<AccountsManager> accountsManagerProvider, Provider<String> appVersionProvider,
      Provider<NetworkInfoProvider> networkInfoProvider, Provider<Context> contextProvider) {
    return new MedusaPreAuthPropertiesHelper_Factory(accountsManagerProvider, appVersionProvider, networkInfoProvider, contextProvider);
  }

  public static MedusaPreAuthPropertiesHelper newInstance(AccountsManager accountsManager,
      String appVersion, NetworkInfoProvider networkInfoProvider, Context context) {
    return new MedusaPreAuthPropertiesHelper(accountsManager, appVersion, networkInfoProvider, context);
  }
}
