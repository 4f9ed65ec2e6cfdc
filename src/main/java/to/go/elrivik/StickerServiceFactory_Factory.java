/*
 * Implements Dagger's Factory so a StickerServiceFactory can be obtained. The collections-service
 * provider is passed through without being read, so the built factory defers each lookup until its
 * own create runs.
 */
package to.go.elrivik;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.elrivik.collections.ACollectionsService;

public final class StickerServiceFactory_Factory implements Factory<StickerServiceFactory> {
  private final Provider<ACollectionsService> collectionsServiceProvider;

  public StickerServiceFactory_Factory(
      Provider<ACollectionsService> collectionsServiceProvider) {
    this.collectionsServiceProvider = collectionsServiceProvider;
  }

  @Override
  public StickerServiceFactory get() {
    return new StickerServiceFactory(collectionsServiceProvider);
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static StickerServiceFactory_Factory create(
      Provider<ACollectionsService> collectionsServiceProvider) {
    return new StickerServiceFactory_Factory(collectionsServiceProvider);
  }
}
