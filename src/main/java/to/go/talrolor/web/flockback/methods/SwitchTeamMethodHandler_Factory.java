/*
 * Creates SwitchTeamMethodHandler instances for Dagger from an AccountsManager and a TeamsManager:
 * the stored providers are read on each get call, accounts first, and both results go through
 * newInstance into the handler's constructor.
 */
package to.go.talrolor.web.flockback.methods;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.teams.TeamsManager;

public final class SwitchTeamMethodHandler_Factory implements Factory<SwitchTeamMethodHandler> {
  private final Provider<AccountsManager> accountsManagerProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  public SwitchTeamMethodHandler_Factory(Provider<AccountsManager> accountsManagerProvider,
      Provider<TeamsManager> teamsManagerProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
    this.teamsManagerProvider = teamsManagerProvider;
  }

  @Override
  public SwitchTeamMethodHandler get() {
    // Argument order decides when each provider runs; the constructor receives the accounts
    // manager first and the teams manager second, matching newInstance.
    return newInstance(accountsManagerProvider.get(), teamsManagerProvider.get());
  }

  public static SwitchTeamMethodHandler_Factory create(
      Provider<AccountsManager> accountsManagerProvider,
      Provider<TeamsManager> teamsManagerProvider) {
    return new SwitchTeamMethodHandler_Factory(accountsManagerProvider, teamsManagerProvider);
  }

  public static SwitchTeamMethodHandler newInstance(AccountsManager accountsManager,
      TeamsManager teamsManager) {
    return new SwitchTeamMethodHandler(accountsManager, teamsManager);
  }
}
