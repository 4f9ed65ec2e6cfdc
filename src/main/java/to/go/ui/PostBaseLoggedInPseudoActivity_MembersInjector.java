/*
 * Dagger members injector for PostBaseLoggedInPseudoActivity that sets six fields: onboarding,
 * teams, accounts, app-start permission handling, account service and the Pendo service. It keeps
 * one Provider per field, captured by the constructor or the static create method in the same
 * order. injectMembers calls get() on each Provider in that order. It hands each result to a
 * static per-field setter that assigns the field directly. The setters are public and static, so
 * generated component code can inject one field without building this injector.
 */
package to.go.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.pendo.PendoService;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.utils.permissionUtils.AppStartPermissionHandler;

public final class PostBaseLoggedInPseudoActivity_MembersInjector implements MembersInjector<PostBaseLoggedInPseudoActivity> {
  private final Provider<OnBoardingManager> onBoardingManagerProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<AccountsManager> accountsManagerProvider;

  private final Provider<AppStartPermissionHandler> appStartPermissionHandlerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<PendoService> pendoServiceProvider;

  /**
   * The six providers all have different types, so passing them in the wrong order fails to
   * compile rather than wiring the wrong service.
   */
  public PostBaseLoggedInPseudoActivity_MembersInjector(
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<AppStartPermissionHandler> appStartPermissionHandlerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<PendoService> pendoServiceProvider) {
    this.onBoardingManagerProvider = onBoardingManagerProvider;
    this.teamsManagerProvider = teamsManagerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.appStartPermissionHandlerProvider = appStartPermissionHandlerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.pendoServiceProvider = pendoServiceProvider;
  }

  public static MembersInjector<PostBaseLoggedInPseudoActivity> create(
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<AppStartPermissionHandler> appStartPermissionHandlerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<PendoService> pendoServiceProvider) {
    return new PostBaseLoggedInPseudoActivity_MembersInjector(onBoardingManagerProvider, teamsManagerProvider, accountsManagerProvider, appStartPermissionHandlerProvider, accountServiceProvider, pendoServiceProvider);
  }

  @Override
  public void injectMembers(PostBaseLoggedInPseudoActivity instance) {
    injectOnBoardingManager(instance, onBoardingManagerProvider.get());
    injectTeamsManager(instance, teamsManagerProvider.get());
    injectAccountsManager(instance, accountsManagerProvider.get());
    injectAppStartPermissionHandler(instance, appStartPermissionHandlerProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
    injectPendoService(instance, pendoServiceProvider.get());
  }

  /**
   * The setters do no null checks, so a null from a provider is stored as is.
   */
  public static void injectOnBoardingManager(PostBaseLoggedInPseudoActivity instance,
      OnBoardingManager onBoardingManager) {
    instance.onBoardingManager = onBoardingManager;
  }

  public static void injectTeamsManager(PostBaseLoggedInPseudoActivity instance,
      TeamsManager teamsManager) {
    instance.teamsManager = teamsManager;
  }

  public static void injectAccountsManager(PostBaseLoggedInPseudoActivity instance,
      AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  public static void injectAppStartPermissionHandler(PostBaseLoggedInPseudoActivity instance,
      AppStartPermissionHandler appStartPermissionHandler) {
    instance.appStartPermissionHandler = appStartPermissionHandler;
  }

  public static void injectAccountService(PostBaseLoggedInPseudoActivity instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectPendoService(PostBaseLoggedInPseudoActivity instance,
      PendoService pendoService) {
    instance.pendoService = pendoService;
  }
}
