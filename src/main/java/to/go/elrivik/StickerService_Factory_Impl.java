/*
 * Adapts StickerService_Factory to the StickerService.Factory interface so callers pass only the
 * key-value store and refresh interval. The static create wraps one adapter in a Dagger
 * InstanceFactory, whose provider returns that same adapter on every get.
 */
package to.go.elrivik;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.talk.kvstore.KeyValueStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StickerService_Factory_Impl implements StickerService.Factory {
  private final StickerService_Factory delegateFactory;

  StickerService_Factory_Impl(StickerService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StickerService create(KeyValueStore keyValueStore, int stickersRefreshIntervalSeconds) {
    return delegateFactory.get(keyValueStore, stickersRefreshIntervalSeconds);
  }

  public static Provider<StickerService.Factory> create(StickerService_Factory delegateFactory) {
    return InstanceFactory.create(new StickerService_Factory_Impl(delegateFactory));
  }
}
