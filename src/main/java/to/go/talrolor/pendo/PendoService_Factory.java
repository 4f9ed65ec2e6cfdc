/*
 * Builds PendoService instances for Dagger from two providers, an application Context and a String
 * app key. get() pulls a fresh value from each provider and passes both to newInstance, which
 * calls the constructor directly, while create() only wraps the providers and builds nothing yet.
 */
package to.go.talrolor.pendo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendoService_Factory implements Factory<PendoService> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<String> pendoAppKeyProvider;

  public PendoService_Factory(Provider<Context> applicationContextProvider, Provider<String> pendoAppKeyProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.pendoAppKeyProvider = pendoAppKeyProvider;
  }

  @Override
  public PendoService get() {
    return newInstance(applicationContextProvider.get(), pendoAppKeyProvider.get());
  }

  public static PendoService_Factory create(Provider<Context> applicationContextProvider, Provider<String> pendoAppKeyProvider) {
    return new PendoService_Factory(applicationContextProvider, pendoAppKeyProvider);
  }

  public static PendoService newInstance(Context applicationContext, String pendoAppKey) {
    return new PendoService(applicationContext, pendoAppKey);
  }
}
