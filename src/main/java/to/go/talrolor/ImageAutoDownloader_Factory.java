/*
 * Supplies ImageAutoDownloader instances for dagger. The four providers are held unchanged. Each
 * get() resolves all four and passes them, in declaration order, to the ImageAutoDownloader
 * constructor: the history producer, the Apollo client, the chat image retriever, then the
 * settings store.
 */
package to.go.talrolor;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;

import to.go.talrolor.retriever.ChatImageRetriever;
import to.go.talrolor.settings.SettingsStore;
import to.go.lorbelix.HistoryService;

public final class ImageAutoDownloader_Factory implements Factory<ImageAutoDownloader> {
  /**
   * Yields a Producer wrapping HistoryService, not the service itself, so get() hands the
   * downloader that Producer object.
   */
  private final Provider<Producer<HistoryService>> historyServiceProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  private final Provider<ChatImageRetriever> chatImageRetrieverProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public ImageAutoDownloader_Factory(
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<ChatImageRetriever> chatImageRetrieverProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.historyServiceProvider = historyServiceProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.chatImageRetrieverProvider = chatImageRetrieverProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public ImageAutoDownloader get() {
    return new ImageAutoDownloader(
        historyServiceProvider.get(),
        apolloClientProvider.get(),
        chatImageRetrieverProvider.get(),
        settingsStoreProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; none of them is called until get() runs.
   */
  public static ImageAutoDownloader_Factory create(
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<ApolloClient> apolloClientProvider,
      Provider<ChatImageRetriever> chatImageRetrieverProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new ImageAutoDownloader_Factory(
        historyServiceProvider, apolloClientProvider, chatImageRetrieverProvider, settingsStoreProvider);
  }
}
