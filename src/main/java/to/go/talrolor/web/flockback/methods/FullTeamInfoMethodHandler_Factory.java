/*
 * Builds FullTeamInfoMethodHandler objects for Dagger by reading the stored TeamsManager provider
 * on each get call and handing the manager to newInstance.
 */
package to.go.talrolor.web.flockback.methods;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.teams.TeamsManager;

public final class FullTeamInfoMethodHandler_Factory implements Factory<FullTeamInfoMethodHandler> {
  private final Provider<TeamsManager> teamsManagerProvider;

  public FullTeamInfoMethodHandler_Factory(Provider<TeamsManager> teamsManagerProvider) {
    this.teamsManagerProvider = teamsManagerProvider;
  }

  @Override
  public FullTeamInfoMethodHandler get() {
    // Each call constructs a new handler, so callers that want one shared instance must rely on
    // scoping outside this factory.
    return newInstance(teamsManagerProvider.get());
  }

  public static FullTeamInfoMethodHandler_Factory create(
      Provider<TeamsManager> teamsManagerProvider) {
    return new FullTeamInfoMethodHandler_Factory(teamsManagerProvider);
  }

  public static FullTeamInfoMethodHandler newInstance(TeamsManager teamsManager) {
    return new FullTeamInfoMethodHandler(teamsManager);
  }
}
