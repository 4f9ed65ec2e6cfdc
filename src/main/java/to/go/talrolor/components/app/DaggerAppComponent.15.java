package to.go.talrolor.components.app;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.account.modules.AccountModule;
import to.go.talrolor.modules.LocaleModule;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.web.BaseWebifiedActivity;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.ui.PostBaseLoggedInPseudoActivity;
import to.go.ui.PostBaseLoggedInPseudoActivity_MembersInjector;
import to.go.ui.signup.OnBoardingActivity_MembersInjector;
import to.go.ui.signup.sso.SSOAuthFragment;
import to.go.ui.signup.sso.SSOAuthFragment_MembersInjector;
import to.go.ui.signup.sso.SSOAuthWebifiedActivity;
import to.go.ui.signup.sso.SSOAuthWebifiedActivity_MembersInjector;
import to.go.ui.signup.teamPurpose.TeamPurposeActivity;
import to.go.ui.signup.teamPurpose.TeamPurposeActivity_MembersInjector;
import to.go.ui.signup.teamPurpose.TeamPurposeViewModel;

public final class DaggerAppComponent {

  private static final class AccountComponentBuilder implements AccountComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private AccountModule accountModule;

    private LocaleModule localeModule;

    /**
     * The parent component supplies the app-wide bindings, such as the accounts manager, to every
     * account component built from this builder.
     */
    private AccountComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AccountComponentBuilder accountModule(AccountModule accountModule){
      // Rejects null right away. Calling a setter again replaces the earlier module.
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    @Override
    public AccountComponentBuilder localeModule(LocaleModule localeModule){
      this.localeModule = Preconditions.checkNotNull(localeModule);
      return this;
    }

    @Override
    public AccountComponent build() {
      // Both modules are required. If either setter was never called, build() fails here and no
      // component is created.
      Preconditions.checkBuilderRequirement(accountModule, AccountModule.class);
      Preconditions.checkBuilderRequirement(localeModule, LocaleModule.class);
      return new AccountComponentImpl(
          appComponentImpl, accountModule, localeModule);
    }
  }

  /**
   * Account-level bindings come from this component's own providers. App-level ones are read
   * through appComponentImpl.
   */
  private static final class AccountComponentImpl implements AccountComponent {
    private final AppComponentImpl appComponentImpl;

    private Provider<AccountService> accountServiceProvider;

    private Provider<BaseFlockBackHandler.Factory> factoryProvider6;

    private Provider<MedusaAccountEvents> medusaAccountEventsProvider;

    private Provider<OnBoardingManager> onBoardingManagerProvider;

    private Provider<TeamPurposeViewModel> teamPurposeViewModelProvider;

    private Provider<TeamsManager> teamsManagerProvider;

    private AccountComponentImpl(
        AppComponentImpl appComponentImpl,
        AccountModule accountModule,
        LocaleModule localeModule) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Each get() is resolved at injection time, so the activity receives the values current at
     * that moment.
     */
    private PostBaseLoggedInPseudoActivity injectPostBaseLoggedInPseudoActivity(
        PostBaseLoggedInPseudoActivity instance) {
      PostBaseLoggedInPseudoActivity_MembersInjector.injectOnBoardingManager(instance, onBoardingManagerProvider.get());
      PostBaseLoggedInPseudoActivity_MembersInjector.injectTeamsManager(instance, teamsManagerProvider.get());
      PostBaseLoggedInPseudoActivity_MembersInjector.injectAccountsManager(instance, appComponentImpl.accountsManagerProvider.get());
      PostBaseLoggedInPseudoActivity_MembersInjector.injectAppStartPermissionHandler(instance, appComponentImpl.appStartPermissionHandlerProvider.get());
      PostBaseLoggedInPseudoActivity_MembersInjector.injectAccountService(instance, accountServiceProvider.get());
      PostBaseLoggedInPseudoActivity_MembersInjector.injectPendoService(instance, appComponentImpl.pendoServiceProvider.get());
      return instance;
    }

    private SSOAuthWebifiedActivity injectSSOAuthWebifiedActivity(
        SSOAuthWebifiedActivity instance) {
      // Superclass members from BaseWebifiedActivity are injected before the subclass's own
      // account service. This follows Dagger's supertype-first order.
      BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, factoryProvider6.get());
      BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
      SSOAuthWebifiedActivity_MembersInjector.injectAccountService(instance, accountServiceProvider.get());
      return instance;
    }

    private SSOAuthFragment injectSSOAuthFragment(SSOAuthFragment instance) {
      SSOAuthFragment_MembersInjector.injectAccountService(instance, accountServiceProvider.get());
      return instance;
    }

    private BaseWebifiedActivity injectBaseWebifiedActivity(BaseWebifiedActivity instance) {
      BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, factoryProvider6.get());
      BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, medusaAccountEventsProvider.get());
      return instance;
    }

    /**
     * Like the other injectors, this returns the same instance it was given, so callers can chain
     * the call.
     */
    private TeamPurposeActivity injectTeamPurposeActivity(TeamPurposeActivity instance) {
      // The OnBoardingActivity superclass field is set before this class's own members.
      OnBoardingActivity_MembersInjector.inject_accountsManager(instance, appComponentImpl.accountsManagerProvider.get());
      // This passes the provider rather than a view model, so the activity decides when, and how
      // often, to obtain one.
      TeamPurposeActivity_MembersInjector.injectTeamPurposeViewModelProvider(instance, teamPurposeViewModelProvider);
      TeamPurposeActivity_MembersInjector.injectOnBoardingManager(instance, onBoardingManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(GotoApp app) {
    }
  }
}
