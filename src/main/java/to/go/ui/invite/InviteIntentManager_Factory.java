/*
 * Builds InviteIntentManager objects for dependency injection from three Providers: a
 * TeamProfileService, a String store prefix and an Android Context. get resolves all three
 * Providers and calls the constructor, while newInstance does the same with ready values.
 */
package to.go.ui.invite;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;

public final class InviteIntentManager_Factory implements Factory<InviteIntentManager> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<String> storePrefixProvider;

  private final Provider<Context> contextProvider;

  public InviteIntentManager_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<Context> contextProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InviteIntentManager get() {
    return new InviteIntentManager(
        teamProfileServiceProvider.get(), storePrefixProvider.get(), contextProvider.get());
  }

  public static InviteIntentManager_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<String> storePrefixProvider,
      Provider<Context> contextProvider) {
    return new InviteIntentManager_Factory(
        teamProfileServiceProvider, storePrefixProvider, contextProvider);
  }

  /** Proxies {@link InviteIntentManager#InviteIntentManager} */
  public static InviteIntentManager newInstance(
      TeamProfileService teamProfileService, String storePrefix, Context context) {
    return new InviteIntentManager(teamProfileService, storePrefix, context);
  }
}
