/*
 * Dagger factory that builds a SearchActionManager from four providers. Each get resolves every
 * provider and constructs a new manager, so repeated calls never share an instance through this
 * class.
 */
package to.go.ralmeno;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.normerix.client.HebeClient;
import to.go.talbenor.TeamProfileService;

public final class SearchActionManager_Factory implements Factory<SearchActionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<HebeClient> hebeClientProvider;

  private final Provider<String> storePrefixProvider;

  public SearchActionManager_Factory(Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<HebeClient> hebeClientProvider,
      Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.hebeClientProvider = hebeClientProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public SearchActionManager get() {
    // Dependencies are resolved in the constructor's argument order: context, team profile
    // service, Hebe client, store prefix.
    return newInstance(contextProvider.get(), teamProfileServiceProvider.get(), hebeClientProvider.get(), storePrefixProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static SearchActionManager_Factory create(Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<HebeClient> hebeClientProvider,
      Provider<String> storePrefixProvider) {
    return new SearchActionManager_Factory(contextProvider, teamProfileServiceProvider, hebeClientProvider, storePrefixProvider);
  }

  /**
   * Builds from already-resolved values without touching any provider; get delegates here.
   */
  public static SearchActionManager newInstance(Context context,
      TeamProfileService teamProfileService, HebeClient hebeClient, String storePrefix) {
    return new SearchActionManager(context, teamProfileService, hebeClient, storePrefix);
  }
}
