/*
 * Dagger factory for ApolloProteusClient: it holds one provider per constructor argument and
 * builds a new client on each get.
 */
package olympus.clients.apollo.proteus;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import olympus.clients.commons.config.OlympusConfig;

public final class ApolloProteusClient_Factory implements Factory<ApolloProteusClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<OlympusConfig> olympusConfigProvider;

  private final Provider<String> guidProvider;

  private final Provider<ApolloProteusClient.ApolloProteusClientDataProvider> providerProvider;

  public ApolloProteusClient_Factory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OlympusConfig> olympusConfigProvider,
      Provider<String> guidProvider,
      Provider<ApolloProteusClient.ApolloProteusClientDataProvider> providerProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.olympusConfigProvider = olympusConfigProvider;
    this.guidProvider = guidProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public ApolloProteusClient get() {
    // Config, guid and data provider are fetched now. The OkHttp provider is wrapped in
    // DoubleCheck.lazy, so the HTTP client is only obtained when this client first asks for it,
    // and that same instance is then reused by this client.
    return newInstance(
        DoubleCheck.lazy(okHttpClientProvider),
        olympusConfigProvider.get(),
        guidProvider.get(),
        providerProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is fetched until get.
   */
  public static ApolloProteusClient_Factory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OlympusConfig> olympusConfigProvider,
      Provider<String> guidProvider,
      Provider<ApolloProteusClient.ApolloProteusClientDataProvider> providerProvider) {
    return new ApolloProteusClient_Factory(
        okHttpClientProvider, olympusConfigProvider, guidProvider, providerProvider);
  }

  /**
   * Builds a client from ready values without going through providers.
   */
  public static ApolloProteusClient newInstance(
      Lazy<OkHttpClient> okHttpClient,
      OlympusConfig olympusConfig,
      String guid,
      ApolloProteusClient.ApolloProteusClientDataProvider provider) {
    return new ApolloProteusClient(okHttpClient, olympusConfig, guid, provider);
  }
}
