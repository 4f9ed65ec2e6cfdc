/*
 * Implements Dagger's MembersInjector for ProfileActivity. Each injectMembers call takes a
 * TeamProfileService from the provider and writes it directly into the activity's package-visible
 * field.
 */
package to.go.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;

public final class ProfileActivity_MembersInjector
    implements MembersInjector<ProfileActivity> {
  private final Provider<TeamProfileService> _teamProfileServiceProvider;

  public ProfileActivity_MembersInjector(
      Provider<TeamProfileService> _teamProfileServiceProvider) {
    this._teamProfileServiceProvider = _teamProfileServiceProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<TeamProfileService> _teamProfileServiceProvider) {
    return new ProfileActivity_MembersInjector(_teamProfileServiceProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    inject_teamProfileService(instance, _teamProfileServiceProvider.get());
  }

  /**
   * Static setter that assigns the given service directly, without going through the provider.
   */
  public static void inject_teamProfileService(
      ProfileActivity instance, TeamProfileService _teamProfileService) {
    instance._teamProfileService = _teamProfileService;
  }
}
