/*
 * Dagger members injector that sets the networkInfoProvider field of LoggedInWebViewActivity.
 * injectMembers asks the stored Provider for a value on each call and writes it straight into the
 * field, which therefore cannot be private.
 */
package to.go.ui;

import arda.utils.network.NetworkInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggedInWebViewActivity_MembersInjector implements MembersInjector<LoggedInWebViewActivity> {
  private final Provider<NetworkInfoProvider> networkInfoProvider;

  public LoggedInWebViewActivity_MembersInjector(Provider<NetworkInfoProvider> networkInfoProvider) {
    this.networkInfoProvider = networkInfoProvider;
  }

  public static MembersInjector<LoggedInWebViewActivity> create(
      Provider<NetworkInfoProvider> networkInfoProvider) {
    return new LoggedInWebViewActivity_MembersInjector(networkInfoProvider);
  }

  @Override
  public void injectMembers(LoggedInWebViewActivity instance) {
    // Resolved at injection time, so whether a shared instance comes back depends on the binding's
    // scope.
    injectNetworkInfoProvider(instance, networkInfoProvider.get());
  }

  public static void injectNetworkInfoProvider(LoggedInWebViewActivity instance,
      NetworkInfoProvider networkInfoProvider) {
    instance.networkInfoProvider = networkInfoProvider;
  }
}
