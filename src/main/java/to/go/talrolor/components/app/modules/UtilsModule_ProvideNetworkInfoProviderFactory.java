/*
 * Dagger factory for NetworkInfoProvider. get takes the Application from its provider and
 * delegates to UtilsModule.provideNetworkInfoProvider, which asks NetworkUtils for the instance.
 * The constructor and create build the same factory. The static provide method serves callers that
 * already hold the Application. A null result throws through checkNotNullFromProvides.
 */
package to.go.talrolor.components.app.modules;

import android.app.Application;

import arda.utils.network.NetworkInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideNetworkInfoProviderFactory implements Factory<NetworkInfoProvider> {
  private final Provider<Application> applicationProvider;

  public UtilsModule_ProvideNetworkInfoProviderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkInfoProvider get() {
    return provideNetworkInfoProvider(applicationProvider.get());
  }

  public static UtilsModule_ProvideNetworkInfoProviderFactory create(Provider<Application> applicationProvider) {
    return new UtilsModule_ProvideNetworkInfoProviderFactory(applicationProvider);
  }

  public static NetworkInfoProvider provideNetworkInfoProvider(Application application) {
    return Preconditions.checkNotNullFromProvides(UtilsModule.provideNetworkInfoProvider(application));
  }
}
