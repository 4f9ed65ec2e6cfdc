/*
 * Builds UserProfileService instances for dependency injection from seven providers. get pulls one
 * value from each provider on every call and passes them through newInstance, so each call yields
 * a new service. create wraps providers into a factory, and newInstance lets callers build
 * directly from ready values.
 */
package to.go.pelrivio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.zeus.client.ZeusClient;

import to.go.melberio.AccountService;

public final class UserProfileService_Factory implements Factory<UserProfileService> {
  private final Provider<Context> contextProvider;

  private final Provider<String> storePrefixProvider;

  private final Provider<ZeusClient> zeusClientProvider;

  private final Provider<TeamCyclopsClient> cyclopsClientProvider;

  private final Provider<Jid> userJidProvider;

  /**
   * Shares the String type with storePrefixProvider, so only argument position keeps the two apart
   * in every call below.
   */
  private final Provider<String> appDomainProvider;

  private final Provider<AccountService> accountServiceProvider;

  /**
   * Only stores the providers; none is called until get.
   */
  public UserProfileService_Factory(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<ZeusClient> zeusClientProvider,
      Provider<TeamCyclopsClient> cyclopsClientProvider,
      Provider<Jid> userJidProvider,
      Provider<String> appDomainProvider,
      Provider<AccountService> accountServiceProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.zeusClientProvider = zeusClientProvider;
    this.cyclopsClientProvider = cyclopsClientProvider;
    this.userJidProvider = userJidProvider;
    this.appDomainProvider = appDomainProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public UserProfileService get() {
    // Argument order must match the service constructor exactly: context, store prefix, Zeus
    // client, Cyclops client, user Jid, app domain, account service.
    return newInstance(
        contextProvider.get(),
        storePrefixProvider.get(),
        zeusClientProvider.get(),
        cyclopsClientProvider.get(),
        userJidProvider.get(),
        appDomainProvider.get(),
        accountServiceProvider.get());
  }

  public static UserProfileService_Factory create(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<ZeusClient> zeusClientProvider,
      Provider<TeamCyclopsClient> cyclopsClientProvider,
      Provider<Jid> userJidProvider,
      Provider<String> appDomainProvider,
      Provider<AccountService> accountServiceProvider) {
    return new UserProfileService_Factory(
        contextProvider,
        storePrefixProvider,
        zeusClientProvider,
        cyclopsClientProvider,
        userJidProvider,
        appDomainProvider,
        accountServiceProvider);
  }

  /**
   * Takes resolved values rather than providers, so it calls no provider itself.
   */
  public static UserProfileService newInstance(
      Context context,
      String storePrefix,
      ZeusClient zeusClient,
      TeamCyclopsClient cyclopsClient,
      Jid userJid,
      String appDomain,
      AccountService accountService) {
    return new UserProfileService(
        context,
        storePrefix,
        zeusClient,
        cyclopsClient,
        userJid,
        appDomain,
        accountService);
  }
}
