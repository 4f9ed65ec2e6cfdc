/*
 * Constructs a RemoteConfigService from an Android Context, a String store prefix and the
 * TeamProfileService. Each get() reads all three providers and builds a new service. create is
 * equivalent to the constructor, and newInstance takes already-resolved values in the order the
 * constructor expects.
 */
package to.go.ui.appConfig;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;

public final class RemoteConfigService_Factory implements Factory<RemoteConfigService> {
  private final Provider<Context> contextProvider;

  private final Provider<String> storePrefixProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public RemoteConfigService_Factory(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider, Provider<TeamProfileService> teamProfileServiceProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  @Override
  public RemoteConfigService get() {
    // Providers are read in parameter order: context, then store prefix, then team profile
    // service.
    return newInstance(contextProvider.get(), storePrefixProvider.get(), teamProfileServiceProvider.get());
  }

  public static RemoteConfigService_Factory create(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider, Provider<TeamProfileService> teamProfileServiceProvider) {
    return new RemoteConfigService_Factory(contextProvider, storePrefixProvider, teamProfileServiceProvider);
  }

  public static RemoteConfigService newInstance(Context context, String storePrefix,
      TeamProfileService teamProfileService) {
    return new RemoteConfigService(context, storePrefix, teamProfileService);
  }
}
