/*
 * Supplies the thumbnail Retriever of BitmapResult. It hands a RetrieverFactory from its provider
 * to the static RetrieverModule.provideThumbNailRetriever and throws if that gives null. It has
 * the same shape as the bitmap preview factory but calls a different module method. The static
 * proxy serves callers that already hold a RetrieverFactory.
 */
package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.retriever.BitmapResult;
import to.go.talrolor.retriever.RetrieverFactory;
import to.talk.droid.retriever.Retriever;

public final class RetrieverModule_ProvideThumbNailRetrieverFactory
    implements Factory<Retriever<BitmapResult>> {
  private final Provider<RetrieverFactory> retrieverFactoryProvider;

  public RetrieverModule_ProvideThumbNailRetrieverFactory(
      Provider<RetrieverFactory> retrieverFactoryProvider) {
    this.retrieverFactoryProvider = retrieverFactoryProvider;
  }

  @Override
  public Retriever<BitmapResult> get() {
    // Nothing is stored between calls, so each get goes back through the provider and the module.
    return Preconditions.checkNotNull(
        RetrieverModule.provideThumbNailRetriever(retrieverFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrieverModule_ProvideThumbNailRetrieverFactory create(
      Provider<RetrieverFactory> retrieverFactoryProvider) {
    return new RetrieverModule_ProvideThumbNailRetrieverFactory(retrieverFactoryProvider);
  }

  public static Retriever<BitmapResult> proxyProvideThumbNailRetriever(
      RetrieverFactory retrieverFactory) {
    return Preconditions.checkNotNull(
        RetrieverModule.provideThumbNailRetriever(retrieverFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
