/*
 * Builds StickerService instances that pair a collections service, read from its provider at build
 * time, with a key-value store and check interval that the caller supplies.
 */
package to.go.elrivik;

import javax.inject.Provider;

import to.go.elrivik.collections.ACollectionsService;
import to.talk.kvstore.KeyValueStore;

public final class StickerServiceFactory {
  private final Provider<ACollectionsService> collectionsServiceProvider;

  public StickerServiceFactory(Provider<ACollectionsService> collectionsServiceProvider) {
    this.collectionsServiceProvider = collectionsServiceProvider;
  }

  /**
   * Each call asks the provider again, so services built one after another may get different
   * stores and intervals.
   */
  public StickerService create(
      KeyValueStore keyValueStore, int intervalToCheckForUpdateAndFirePostalEventInSeconds) {
    return new StickerService(
        collectionsServiceProvider.get(), keyValueStore, intervalToCheckForUpdateAndFirePostalEventInSeconds);
  }
}
