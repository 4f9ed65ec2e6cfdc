/*
 * Hands the dependency graph an OkHttpClient from the static OkHttpModule.provideOkHttpClient,
 * using a Context that the provider supplies on each get. The method is static, so no module
 * instance is held.
 */
package to.go.talrolor.components.app.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a new OkHttpClient on every get(); the app component caches it.
 */
public final class OkHttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> appContextProvider;

  public OkHttpModule_ProvideOkHttpClientFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(appContextProvider.get());
  }

  public static OkHttpModule_ProvideOkHttpClientFactory create(Provider<Context> appContextProvider) {
    return new OkHttpModule_ProvideOkHttpClientFactory(appContextProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context appContext) {
    // A null client from OkHttpModule fails here with NullPointerException rather than reaching a
    // consumer.
    return Preconditions.checkNotNullFromProvides(OkHttpModule.provideOkHttpClient(appContext));
  }
}
