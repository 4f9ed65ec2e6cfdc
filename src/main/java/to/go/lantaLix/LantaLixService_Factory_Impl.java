/*
 * Adapts LantaLixService_Factory to the LantaLixService.Factory interface. create forwards the
 * caller's extractor and indexing flag to the delegate's get, which supplies every injected
 * dependency.
 */
package to.go.lantaLix;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LantaLixService_Factory_Impl implements LantaLixService.Factory {
  // Holds the provider-backed factory that does all the construction; this class only forwards to
  // it.
  private final LantaLixService_Factory delegateFactory;

  LantaLixService_Factory_Impl(LantaLixService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LantaLixService create(IChatMsgTextExtractor chatMsgTextExtractor,
      boolean indexingEnabled) {
    return delegateFactory.get(chatMsgTextExtractor, indexingEnabled);
  }

  // Wraps one factory instance so every injection of LantaLixService.Factory gets that same
  // object.
  public static Provider<LantaLixService.Factory> create(
      LantaLixService_Factory delegateFactory) {
    return InstanceFactory.create(new LantaLixService_Factory_Impl(delegateFactory));
  }
}
