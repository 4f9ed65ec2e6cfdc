/*
 * Supplies TeamProfileMethodHandler objects to Dagger: the TeamsManager and AccountService
 * providers held here are each read once per get call, teams manager first, and their results are
 * passed through newInstance to the handler's constructor.
 */
package to.go.talrolor.web.flockback.methods;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.teams.TeamsManager;

public final class TeamProfileMethodHandler_Factory implements Factory<TeamProfileMethodHandler> {
  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  public TeamProfileMethodHandler_Factory(Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider) {
    this.teamsManagerProvider = teamsManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public TeamProfileMethodHandler get() {
    // A new handler results from each call; whether its two dependencies are shared with other
    // handlers depends only on how those providers are bound.
    return newInstance(teamsManagerProvider.get(), accountServiceProvider.get());
  }

  public static TeamProfileMethodHandler_Factory create(
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider) {
    return new TeamProfileMethodHandler_Factory(teamsManagerProvider, accountServiceProvider);
  }

  public static TeamProfileMethodHandler newInstance(TeamsManager teamsManager,
      AccountService accountService) {
    return new TeamProfileMethodHandler(teamsManager, accountService);
  }
}
