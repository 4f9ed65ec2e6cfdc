/*
 * Supplies RetrieverFactory to Dagger from an OkHttpClient provider and a Context provider. get()
 * resolves the Context immediately but wraps the OkHttpClient provider in DoubleCheck.lazy, so the
 * client is fetched only when first needed and then reused for that RetrieverFactory. Each get()
 * builds a new factory with its own Lazy.
 */
package to.go.talrolor.retriever;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrieverFactory_Factory implements Factory<RetrieverFactory> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public RetrieverFactory_Factory(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrieverFactory get() {
    return newInstance(DoubleCheck.lazy(okHttpClientProvider), contextProvider.get());
  }

  public static RetrieverFactory_Factory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new RetrieverFactory_Factory(okHttpClientProvider, contextProvider);
  }

  public static RetrieverFactory newInstance(Lazy<OkHttpClient> okHttpClient, Context context) {
    return new RetrieverFactory(okHttpClient, context);
  }
}
