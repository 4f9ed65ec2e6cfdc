/*
 * Builds TeamUserGroupsMethodHandler objects for Dagger: the stored TeamsManager provider is read
 * on each get call and its result handed through newInstance to the handler's constructor.
 */
package to.go.talrolor.web.flockback.methods;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.teams.TeamsManager;

public final class TeamUserGroupsMethodHandler_Factory implements Factory<TeamUserGroupsMethodHandler> {
  private final Provider<TeamsManager> teamsManagerProvider;

  public TeamUserGroupsMethodHandler_Factory(Provider<TeamsManager> teamsManagerProvider) {
    this.teamsManagerProvider = teamsManagerProvider;
  }

  @Override
  public TeamUserGroupsMethodHandler get() {
    // Nothing is cached here, so repeated calls give distinct handlers even if the same
    // TeamsManager comes back.
    return newInstance(teamsManagerProvider.get());
  }

  public static TeamUserGroupsMethodHandler_Factory create(
      Provider<TeamsManager> teamsManagerProvider) {
    return new TeamUserGroupsMethodHandler_Factory(teamsManagerProvider);
  }

  public static TeamUserGroupsMethodHandler newInstance(TeamsManager teamsManager) {
    return new TeamUserGroupsMethodHandler(teamsManager);
  }
}
