/*
 * Builds AccountService instances for dependency injection. It keeps one Provider per constructor
 * argument, and each get pulls a value from every provider and calls the constructor. Only the
 * tracking id is wrapped with DoubleCheck.lazy, so it is fetched when AccountService first asks
 * for it and then kept for that instance.
 */
package to.go.melberio;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.cyclops.client.AccountCyclopsClient;
import olympus.clients.zeus.client.ZeusClient;

public final class AccountService_Factory implements Factory<AccountService> {
  private final Provider<Context> contextProvider;
  private final Provider<ZeusClient> zeusClientProvider;
  private final Provider<AccountCyclopsClient> cyclopsClientProvider;
  private final Provider<String> storePrefixProvider;
  private final Provider<UserLocaleService> userLocaleServiceProvider;
  private final Provider<String> trackingIdProvider;

  public AccountService_Factory(
      Provider<Context> contextProvider,
      Provider<ZeusClient> zeusClientProvider,
      Provider<AccountCyclopsClient> cyclopsClientProvider,
      Provider<String> storePrefixProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<String> trackingIdProvider) {
    this.contextProvider = contextProvider;
    this.zeusClientProvider = zeusClientProvider;
    this.cyclopsClientProvider = cyclopsClientProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.userLocaleServiceProvider = userLocaleServiceProvider;
    this.trackingIdProvider = trackingIdProvider;
  }

  /**
   * Each call creates a new AccountService and a new Lazy; nothing is cached here, so any sharing
   * depends on the providers.
   */
  @Override
  public AccountService get() {
    return newInstance(
        contextProvider.get(),
        zeusClientProvider.get(),
        cyclopsClientProvider.get(),
        storePrefixProvider.get(),
        userLocaleServiceProvider.get(),
        DoubleCheck.lazy(trackingIdProvider));
  }

  /**
   * Static entry point equivalent to the constructor, taking the same six providers.
   */
  public static AccountService_Factory create(
      Provider<Context> contextProvider,
      Provider<ZeusClient> zeusClientProvider,
      Provider<AccountCyclopsClient> cyclopsClientProvider,
      Provider<String> storePrefixProvider,
      Provider<UserLocaleService> userLocaleServiceProvider,
      Provider<String> trackingIdProvider) {
    return new AccountService_Factory(
        contextProvider,
        zeusClientProvider,
        cyclopsClientProvider,
        storePrefixProvider,
        userLocaleServiceProvider,
        trackingIdProvider);
  }

  /**
   * Builds the service directly from values a caller already holds, without going through
   * providers.
   */
  public static AccountService newInstance(
      Context context,
      ZeusClient zeusClient,
      AccountCyclopsClient cyclopsClient,
      String storePrefix,
      UserLocaleService userLocaleService,
      Lazy<String> trackingId) {
    return new AccountService(
        context, zeusClient, cyclopsClient, storePrefix, userLocaleService, trackingId);
  }
}
