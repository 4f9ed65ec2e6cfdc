/*
 * Builds TeamProfileService instances from six javax.inject Providers, one for each constructor
 * argument. get() asks every provider for its value and passes them through newInstance in
 * constructor order, so each call constructs a new service, and with it a new TeamProfileStore.
 */
package to.go.talbenor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.zeus.client.ZeusClient;

import to.go.melberio.AccountService;

public final class TeamProfileService_Factory implements Factory<TeamProfileService> {
  private final Provider<Context> contextProvider;

  private final Provider<Jid> userJidProvider;

  private final Provider<String> appDomainProvider;

  private final Provider<String> accountEpochNamespaceProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<ZeusClient> zeusClientProvider;

  public TeamProfileService_Factory(Provider<Context> contextProvider,
      Provider<Jid> userJidProvider,
      Provider<String> appDomainProvider,
      Provider<String> accountEpochNamespaceProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ZeusClient> zeusClientProvider) {
    this.contextProvider = contextProvider;
    this.userJidProvider = userJidProvider;
    this.appDomainProvider = appDomainProvider;
    this.accountEpochNamespaceProvider = accountEpochNamespaceProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.zeusClientProvider = zeusClientProvider;
  }

  @Override
  public TeamProfileService get() {
    // Provider values are fetched when get() is called, not when the factory is constructed.
    return newInstance(
        contextProvider.get(),
        userJidProvider.get(),
        appDomainProvider.get(),
        accountEpochNamespaceProvider.get(),
        accountServiceProvider.get(),
        zeusClientProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only keeps the providers and builds no service yet.
   */
  public static TeamProfileService_Factory create(
      Provider<Context> contextProvider,
      Provider<Jid> userJidProvider,
      Provider<String> appDomainProvider,
      Provider<String> accountEpochNamespaceProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<ZeusClient> zeusClientProvider) {
    return new TeamProfileService_Factory(
        contextProvider,
        userJidProvider,
        appDomainProvider,
        accountEpochNamespaceProvider,
        accountServiceProvider,
        zeusClientProvider);
  }

  /**
   * Skips the providers entirely. Arguments must follow the service constructor's order, where the
   * two Strings, appDomain then accountEpochNamespace, could be swapped without a type error.
   */
  public static TeamProfileService newInstance(
      Context context,
      Jid userJid,
      String appDomain,
      String accountEpochNamespace,
      AccountService accountService,
      ZeusClient zeusClient) {
    return new TeamProfileService(
        context, userJid, appDomain, accountEpochNamespace, accountService, zeusClient);
  }
}
