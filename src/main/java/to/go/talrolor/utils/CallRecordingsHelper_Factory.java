/*
 * Supplies CallRecordingsHelper instances for dependency injection. get reads a TeamProfileService
 * from the held provider and passes it to newInstance, which constructs a new helper. The static
 * create only wraps the provider, so nothing is resolved until get is called.
 */
package to.go.talrolor.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;

public final class CallRecordingsHelper_Factory implements Factory<CallRecordingsHelper> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public CallRecordingsHelper_Factory(Provider<TeamProfileService> teamProfileServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  @Override
  public CallRecordingsHelper get() {
    return newInstance(teamProfileServiceProvider.get());
  }

  public static CallRecordingsHelper_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider) {
    return new CallRecordingsHelper_Factory(teamProfileServiceProvider);
  }

  public static CallRecordingsHelper newInstance(TeamProfileService teamProfileService) {
    return new CallRecordingsHelper(teamProfileService);
  }
}
