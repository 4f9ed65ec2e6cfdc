/*
 * Dagger factory that builds a ScreenshotRestrictionHelper from a TeamProfileService. get() asks
 * the stored Provider for the service and constructs a new helper on every call, so any reuse has
 * to come from the component's scoping.
 */
package to.go.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;

public final class ScreenshotRestrictionHelper_Factory implements Factory<ScreenshotRestrictionHelper> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public ScreenshotRestrictionHelper_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  @Override
  public ScreenshotRestrictionHelper get() {
    return newInstance(teamProfileServiceProvider.get());
  }

  public static ScreenshotRestrictionHelper_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider) {
    return new ScreenshotRestrictionHelper_Factory(teamProfileServiceProvider);
  }

  /**
   * Static entry point that generated code can use to build the helper directly from a service it
   * already holds.
   */
  public static ScreenshotRestrictionHelper newInstance(TeamProfileService teamProfileService) {
    return new ScreenshotRestrictionHelper(teamProfileService);
  }
}
