/*
 * Dagger factory that builds a new AccountCyclopsClient on every get(), taking the config from its
 * provider and wrapping the OkHttpClient provider in a Lazy.
 */
package olympus.clients.cyclops.client;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.cyclops.config.CyclopsConfig;

public final class AccountCyclopsClient_Factory implements Factory<AccountCyclopsClient> {
  private final Provider<CyclopsConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AccountCyclopsClient_Factory(
      Provider<CyclopsConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AccountCyclopsClient get() {
    // DoubleCheck.lazy defers the OkHttpClient lookup until the client first calls get() on the
    // Lazy, and then caches that instance for this client.
    return newInstance(configProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static AccountCyclopsClient_Factory create(
      Provider<CyclopsConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AccountCyclopsClient_Factory(configProvider, okHttpClientProvider);
  }

  /**
   * Static entry point, also used by get(), that builds a client from values the caller already
   * has.
   */
  public static AccountCyclopsClient newInstance(
      CyclopsConfig config, Lazy<OkHttpClient> okHttpClient) {
    return new AccountCyclopsClient(config, okHttpClient);
  }
}
