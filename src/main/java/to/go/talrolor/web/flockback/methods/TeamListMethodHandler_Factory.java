/*
 * Creates TeamListMethodHandler instances for Dagger from a TeamsManager and an AccountService;
 * both providers are stored at construction or through create, read on every get call, and their
 * results passed through newInstance to the handler's constructor.
 */
package to.go.talrolor.web.flockback.methods;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.teams.TeamsManager;

public final class TeamListMethodHandler_Factory implements Factory<TeamListMethodHandler> {
  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  public TeamListMethodHandler_Factory(Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider) {
    this.teamsManagerProvider = teamsManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public TeamListMethodHandler get() {
    // The teams manager provider runs before the account service provider; if the first throws,
    // the second is never asked and no handler is built.
    return newInstance(teamsManagerProvider.get(), accountServiceProvider.get());
  }

  public static TeamListMethodHandler_Factory create(
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider) {
    return new TeamListMethodHandler_Factory(teamsManagerProvider, accountServiceProvider);
  }

  public static TeamListMethodHandler newInstance(TeamsManager teamsManager,
      AccountService accountService) {
    return new TeamListMethodHandler(teamsManager, accountService);
  }
}
