/*
 * Dagger factory that builds a HebeClient from a config resolved at get time and an OkHttpClient
 * held back behind a Lazy.
 */
package to.go.normerix.client;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public final class HebeClient_Factory implements Factory<HebeClient> {
  private final Provider<OlympusConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public HebeClient_Factory(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HebeClient get() {
    // DoubleCheck.lazy does not ask the provider until the Lazy is first used, and then reuses
    // that client; each get call wraps the provider in a new Lazy.
    return newInstance(configProvider.get(), DoubleCheck.lazy(okHttpClientProvider));
  }

  public static HebeClient_Factory create(
      Provider<OlympusConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new HebeClient_Factory(configProvider, okHttpClientProvider);
  }

  public static HebeClient newInstance(OlympusConfig config, Lazy<OkHttpClient> okHttpClient) {
    return new HebeClient(config, okHttpClient);
  }
}
