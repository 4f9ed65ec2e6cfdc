/*
 * Makes GroupCreationPrivilegeMethodHandler objects for Dagger: a TeamsManager provider, given to
 * the constructor or to create, is read on each get call and its result passed through newInstance
 * to the handler's constructor.
 */
package to.go.talrolor.web.flockback.methods;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.teams.TeamsManager;

public final class GroupCreationPrivilegeMethodHandler_Factory implements Factory<GroupCreationPrivilegeMethodHandler> {
  private final Provider<TeamsManager> teamsManagerProvider;

  public GroupCreationPrivilegeMethodHandler_Factory(Provider<TeamsManager> teamsManagerProvider) {
    this.teamsManagerProvider = teamsManagerProvider;
  }

  @Override
  public GroupCreationPrivilegeMethodHandler get() {
    // If the provider is null or its get throws, no handler is built and the failure reaches the
    // caller.
    return newInstance(teamsManagerProvider.get());
  }

  public static GroupCreationPrivilegeMethodHandler_Factory create(
      Provider<TeamsManager> teamsManagerProvider) {
    return new GroupCreationPrivilegeMethodHandler_Factory(teamsManagerProvider);
  }

  public static GroupCreationPrivilegeMethodHandler newInstance(TeamsManager teamsManager) {
    return new GroupCreationPrivilegeMethodHandler(teamsManager);
  }
}
