/*
 * Supplies the Retriever of RetrievedData built by
 * RetrieverModule.provideVisibleImagePathRetriever to Dagger. The instance form holds two
 * providers and asks each for a fresh value on every get, so nothing is cached here. The static
 * form lets callers pass a Context and a RetrieverFactory directly. Both paths end in
 * checkNotNullFromProvides, which throws instead of handing out a null module result.
 */
package to.go.talrolor.components.account.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.retriever.RetrieverFactory;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

public final class RetrieverModule_ProvideVisibleImagePathRetrieverFactory implements Factory<Retriever<RetrievedData>> {
  private final Provider<Context> contextProvider;

  private final Provider<RetrieverFactory> retrieverFactoryProvider;

  public RetrieverModule_ProvideVisibleImagePathRetrieverFactory(Provider<Context> contextProvider, Provider<RetrieverFactory> retrieverFactoryProvider) {
    this.contextProvider = contextProvider;
    this.retrieverFactoryProvider = retrieverFactoryProvider;
  }

  @Override
  public Retriever<RetrievedData> get() {
    // The Context is fetched before the RetrieverFactory, following Java's left-to-right argument
    // evaluation.
    return provideVisibleImagePathRetriever(contextProvider.get(), retrieverFactoryProvider.get());
  }

  public static RetrieverModule_ProvideVisibleImagePathRetrieverFactory create(Provider<Context> contextProvider, Provider<RetrieverFactory> retrieverFactoryProvider) {
    return new RetrieverModule_ProvideVisibleImagePathRetrieverFactory(contextProvider, retrieverFactoryProvider);
  }

  public static Retriever<RetrievedData> provideVisibleImagePathRetriever(Context context, RetrieverFactory retrieverFactory) {
    return Preconditions.checkNotNullFromProvides(RetrieverModule.provideVisibleImagePathRetriever(context, retrieverFactory));
  }
}
