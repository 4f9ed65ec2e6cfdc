package to.go.talrolor.components.account.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.retriever.RetrieverFactory;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

/**
 * Factory for the download-folder Retriever<RetrievedData>: get() resolves a Context and a
 * RetrieverFactory and calls the static RetrieverModule.provideFileRetriever. Because that method
 * is static, no module instance is held.
 */
public final class RetrieverModule_ProvideFileRetrieverFactory
    implements Factory<Retriever<RetrievedData>> {
  private final Provider<Context> contextProvider;

  private final Provider<RetrieverFactory> retrieverFactoryProvider;

  public RetrieverModule_ProvideFileRetrieverFactory(
      Provider<Context> contextProvider, Provider<RetrieverFactory> retrieverFactoryProvider) {
    this.contextProvider = contextProvider;
    this.retrieverFactoryProvider = retrieverFactoryProvider;
  }

  @Override
  public Retriever<RetrievedData> get() {
    // The Context is resolved before the RetrieverFactory; both are requested again on every call,
    // and the find-or-create folder step repeats each time.
    return provideFileRetriever(contextProvider.get(), retrieverFactoryProvider.get());
  }

  public static RetrieverModule_ProvideFileRetrieverFactory create(
      Provider<Context> contextProvider, Provider<RetrieverFactory> retrieverFactoryProvider) {
    return new RetrieverModule_ProvideFileRetrieverFactory(contextProvider, retrieverFactoryProvider);
  }

  public static Retriever<RetrievedData> provideFileRetriever(
      Context context, RetrieverFactory retrieverFactory) {
    // A null retriever from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        RetrieverModule.provideFileRetriever(context, retrieverFactory));
  }
}
