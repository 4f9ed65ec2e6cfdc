package to.go.talrolor.components.account.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.talrolor.retriever.RetrieverFactory;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

/**
 * Factory for the avatar-folder Retriever<RetrievedData>. It has the same shape as the
 * download-folder factory and differs only in calling
 * RetrieverModule.provideHiddenImagePathRetriever, which roots the retriever in AppConfig's avatar
 * folder. No module instance is needed because that method is static.
 */
public final class RetrieverModule_ProvideHiddenImagePathRetrieverFactory
    implements Factory<Retriever<RetrievedData>> {
  private final Provider<Context> contextProvider;

  private final Provider<RetrieverFactory> retrieverFactoryProvider;

  public RetrieverModule_ProvideHiddenImagePathRetrieverFactory(
      Provider<Context> contextProvider, Provider<RetrieverFactory> retrieverFactoryProvider) {
    this.contextProvider = contextProvider;
    this.retrieverFactoryProvider = retrieverFactoryProvider;
  }

  @Override
  public Retriever<RetrievedData> get() {
    // Each get() resolves both dependencies and asks the module for a retriever again; nothing is
    // cached in this factory.
    return provideHiddenImagePathRetriever(contextProvider.get(), retrieverFactoryProvider.get());
  }

  public static RetrieverModule_ProvideHiddenImagePathRetrieverFactory create(
      Provider<Context> contextProvider, Provider<RetrieverFactory> retrieverFactoryProvider) {
    return new RetrieverModule_ProvideHiddenImagePathRetrieverFactory(
        contextProvider, retrieverFactoryProvider);
  }

  public static Retriever<RetrievedData> provideHiddenImagePathRetriever(
      Context context, RetrieverFactory retrieverFactory) {
    // checkNotNullFromProvides throws NullPointerException on a null retriever, so a missing
    // retriever fails here rather than where it is used.
    return Preconditions.checkNotNullFromProvides(
        RetrieverModule.provideHiddenImagePathRetriever(context, retrieverFactory));
  }
}
