/*
 * Creates StickerService instances whose collections service comes from an injected provider,
 * while the key-value store and refresh interval are supplied per call. get asks the provider for
 * a collections service on each call and passes everything to newInstance, which runs the
 * StickerService constructor; create wraps a provider in a new factory.
 */
package to.go.elrivik;

import javax.inject.Provider;

import to.go.elrivik.collections.ACollectionsService;
import to.talk.kvstore.KeyValueStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StickerService_Factory {
  private final Provider<ACollectionsService> collectionsServiceProvider;

  public StickerService_Factory(Provider<ACollectionsService> collectionsServiceProvider) {
    this.collectionsServiceProvider = collectionsServiceProvider;
  }

  public StickerService get(KeyValueStore keyValueStore, int stickersRefreshIntervalSeconds) {
    return newInstance(collectionsServiceProvider.get(), keyValueStore, stickersRefreshIntervalSeconds);
  }

  public static StickerService_Factory create(
      Provider<ACollectionsService> collectionsServiceProvider) {
    return new StickerService_Factory(collectionsServiceProvider);
  }

  public static StickerService newInstance(ACollectionsService collectionsService,
      KeyValueStore keyValueStore, int stickersRefreshIntervalSeconds) {
    return new StickerService(collectionsService, keyValueStore, stickersRefreshIntervalSeconds);
  }
}
