/*
 * Dagger Factory for ReloginManager: it stores Providers for an OnBoardingManager and a
 * TeamsManager, and get fetches one of each and passes them to newInstance, which calls the
 * ReloginManager constructor. The static create and newInstance let callers build the factory or
 * the object directly.
 */
package to.go.talrolor.accounts;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;

public final class ReloginManager_Factory implements Factory<ReloginManager>
{
  private final Provider<OnBoardingManager> onBoardingManagerProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  public ReloginManager_Factory(
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<TeamsManager> teamsManagerProvider) {
    this.onBoardingManagerProvider = onBoardingManagerProvider;
    this.teamsManagerProvider = teamsManagerProvider;
  }

  @Override
  public ReloginManager get() {
    // Each call builds a new ReloginManager from whatever the two Providers return at that moment,
    // with the onboarding manager fetched first.
    return newInstance(onBoardingManagerProvider.get(), teamsManagerProvider.get());
  }

  public static ReloginManager_Factory create(
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<TeamsManager> teamsManagerProvider) {
    return new ReloginManager_Factory(onBoardingManagerProvider, teamsManagerProvider);
  }

  public static ReloginManager newInstance(OnBoardingManager onBoardingManager,
      TeamsManager teamsManager) {
    return new ReloginManager(onBoardingManager, teamsManager);
  }
}
