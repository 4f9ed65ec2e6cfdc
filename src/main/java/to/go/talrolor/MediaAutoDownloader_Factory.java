/*
 * Dagger factory that builds a MediaAutoDownloader from five providers: create returns an instance
 * that holds them, and each get call reads every provider once and passes the values to
 * newInstance, which calls the constructor. Whether get yields a fresh object each time depends
 * only on the providers and on how the graph scopes this binding. newInstance can also be called
 * directly with ready values, bypassing the providers.
 */
package to.go.talrolor;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;

import to.go.talrolor.retriever.FileRetriever;
import to.go.talrolor.settings.SettingsStore;
import to.go.lorbelix.HistoryService;

public final class MediaAutoDownloader_Factory implements Factory<MediaAutoDownloader> {
  private final Provider<Context> contextProvider;

  /**
   * This provider yields a Producer of HistoryService, so the downloader receives the Producer
   * rather than a resolved service.
   */
  private final Provider<Producer<HistoryService>> historyServiceProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<FileRetriever> fileRetrieverProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public MediaAutoDownloader_Factory(Provider<Context> contextProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<ApolloClient> apolloClientProvider, Provider<FileRetriever> fileRetrieverProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.contextProvider = contextProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.fileRetrieverProvider = fileRetrieverProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public MediaAutoDownloader get() {
    // Providers are read in constructor order: context, history producer, Apollo client, file
    // retriever, then settings store.
    return newInstance(contextProvider.get(), historyServiceProvider.get(),
        apolloClientProvider.get(), fileRetrieverProvider.get(), settingsStoreProvider.get());
  }

  public static MediaAutoDownloader_Factory create(Provider<Context> contextProvider,
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<ApolloClient> apolloClientProvider, Provider<FileRetriever> fileRetrieverProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new MediaAutoDownloader_Factory(contextProvider, historyServiceProvider,
        apolloClientProvider, fileRetrieverProvider, settingsStoreProvider);
  }

  public static MediaAutoDownloader newInstance(Context context,
      Producer<HistoryService> historyServiceProducer, ApolloClient apolloClient,
      FileRetriever fileRetriever, SettingsStore settingsStore) {
    return new MediaAutoDownloader(context, historyServiceProducer, apolloClient, fileRetriever,
        settingsStore);
  }
}
