/*
 * Dagger's field injector for DiscoverTeamsWebViewActivity fills the activity's injected fields
 * from six providers. The first two go through BaseWebifiedActivity_MembersInjector, which fills
 * the inherited web-view fields; the last four are set directly by the static helpers here. The
 * component calls create once to build the injector, then injectMembers on each activity instance.
 * Each providers' get() runs during every injectMembers call, so the scope of the binding decides
 * whether activities share an object.
 */
package to.go.ui.signup.discoverTeams;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.web.AccountWebViewInterfaceUrlHelper;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;

public final class DiscoverTeamsWebViewActivity_MembersInjector implements MembersInjector<DiscoverTeamsWebViewActivity> {
  /**
   * One provider per injected field, in the same order as the constructor parameters and the
   * assignments in injectMembers.
   */
  private final Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  private final Provider<AccountWebViewInterfaceUrlHelper> urlHelperProvider;

  private final Provider<TeamsManager> teamsManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<OnBoardingManager> onboardingManagerProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public DiscoverTeamsWebViewActivity_MembersInjector(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<AccountWebViewInterfaceUrlHelper> urlHelperProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<OnBoardingManager> onboardingManagerProvider) {
    this._baseFlockBackHandlerFactoryProvider = _baseFlockBackHandlerFactoryProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
    this.urlHelperProvider = urlHelperProvider;
    this.teamsManagerProvider = teamsManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
  }

  /**
   * Static entry point the generated component uses in place of the constructor; it returns the
   * same injector type.
   */
  public static MembersInjector<DiscoverTeamsWebViewActivity> create(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<AccountWebViewInterfaceUrlHelper> urlHelperProvider,
      Provider<TeamsManager> teamsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<OnBoardingManager> onboardingManagerProvider) {
    return new DiscoverTeamsWebViewActivity_MembersInjector(_baseFlockBackHandlerFactoryProvider, _medusaAccountEventsProvider, urlHelperProvider, teamsManagerProvider, accountServiceProvider, onboardingManagerProvider);
  }

  @Override
  public void injectMembers(DiscoverTeamsWebViewActivity instance) {
    // Inherited fields are filled first, through the superclass injector's static methods, so the
    // base-class state is set before this class's own fields.
    BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, _baseFlockBackHandlerFactoryProvider.get());
    BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
    // Each helper writes a package-visible field on the activity, which is why the injector must
    // live in the same package as the activity.
    injectUrlHelper(instance, urlHelperProvider.get());
    injectTeamsManager(instance, teamsManagerProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
    injectOnboardingManager(instance, onboardingManagerProvider.get());
  }

  /**
   * Public and static so other generated code can inject a single field without building a whole
   * injector.
   */
  public static void injectUrlHelper(DiscoverTeamsWebViewActivity instance,
      AccountWebViewInterfaceUrlHelper urlHelper) {
    instance.urlHelper = urlHelper;
  }

  public static void injectTeamsManager(DiscoverTeamsWebViewActivity instance,
      TeamsManager teamsManager) {
    instance.teamsManager = teamsManager;
  }

  public static void injectAccountService(DiscoverTeamsWebViewActivity instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectOnboardingManager(DiscoverTeamsWebViewActivity instance,
      OnBoardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }
}
