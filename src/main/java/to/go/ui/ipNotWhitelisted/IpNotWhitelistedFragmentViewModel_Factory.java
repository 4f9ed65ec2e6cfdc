/*
 * Builds IpNotWhitelistedFragmentViewModel objects for Dagger. It holds one Provider for each of
 * the four constructor arguments. get() asks every Provider for a value and passes the results
 * through newInstance in the order context, team profile service, accounts manager, stream
 * service. The static create wraps ready providers into a factory, and newInstance calls the
 * constructor directly for callers that already hold the objects.
 */
package to.go.ui.ipNotWhitelisted;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talbenor.TeamProfileService;

public final class IpNotWhitelistedFragmentViewModel_Factory implements Factory<IpNotWhitelistedFragmentViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  private final Provider<StreamService> streamServiceProvider;

  public IpNotWhitelistedFragmentViewModel_Factory(Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<StreamService> streamServiceProvider) {
    this.contextProvider = contextProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.streamServiceProvider = streamServiceProvider;
  }

  @Override
  public IpNotWhitelistedFragmentViewModel get() {
    // All four providers are resolved again on each call. Whether two view models share a service
    // instance therefore depends on how each provider is scoped, not on this factory.
    return newInstance(
        contextProvider.get(), teamProfileServiceProvider.get(), accountsManagerProvider.get(), streamServiceProvider.get());
  }

  public static IpNotWhitelistedFragmentViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<StreamService> streamServiceProvider) {
    return new IpNotWhitelistedFragmentViewModel_Factory(contextProvider, teamProfileServiceProvider, accountsManagerProvider, streamServiceProvider);
  }

  public static IpNotWhitelistedFragmentViewModel newInstance(Context context,
      TeamProfileService teamProfileService,
      AccountsManager accountsManager,
      StreamService streamService) {
    return new IpNotWhitelistedFragmentViewModel(context, teamProfileService, accountsManager, streamService);
  }
}
