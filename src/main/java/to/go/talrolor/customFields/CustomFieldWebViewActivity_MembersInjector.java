/*
 * Holds one Provider for each field of CustomFieldWebViewActivity and of its two web-view
 * supertypes. injectMembers asks each provider once per call and writes the results straight into
 * the activity. Whether that yields a new object or a shared one depends on the provider's own
 * binding. The static inject_ methods assign the activity's package-visible fields directly, so
 * the activity's injected fields must not be private.
 */
package to.go.talrolor.customFields;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talbenor.TeamProfileService;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity_MembersInjector;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.WebViewInterfaceUrlHelper;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.ui.ScreenshotRestrictionHelper;

/**
 * Fills the fields of CustomFieldWebViewActivity after those of its
 * supertypes.
 */
public final class CustomFieldWebViewActivity_MembersInjector implements MembersInjector<CustomFieldWebViewActivity> {
  /**
   * The first two providers fill fields declared by BaseWebifiedActivity, through that class's
   * injector.
   */
  private final Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  /**
   * These two fill BaseLoggedInWebifiedActivity fields; getFlockBackHandler uses the logged-in
   * handler factory.
   */
  private final Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider;

  private final Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

  /**
   * The last four providers fill the activity's own fields, which only this class's static setters
   * write.
   */
  private final Provider<WebViewInterfaceUrlHelper> _webViewInterfaceUrlHelperProvider;

  private final Provider<OnBoardingManager> _onBoardingManagerProvider;

  private final Provider<TeamProfileService> _teamProfileServiceProvider;

  private final Provider<AccountService> _accountServiceProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public CustomFieldWebViewActivity_MembersInjector(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider,
      Provider<WebViewInterfaceUrlHelper> _webViewInterfaceUrlHelperProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<AccountService> _accountServiceProvider) {
    this._baseFlockBackHandlerFactoryProvider = _baseFlockBackHandlerFactoryProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
    this.baseLoggedInFlockBackHandlerFactoryProvider = baseLoggedInFlockBackHandlerFactoryProvider;
    this.screenshotRestrictionHelperProvider = screenshotRestrictionHelperProvider;
    this._webViewInterfaceUrlHelperProvider = _webViewInterfaceUrlHelperProvider;
    this._onBoardingManagerProvider = _onBoardingManagerProvider;
    this._teamProfileServiceProvider = _teamProfileServiceProvider;
    this._accountServiceProvider = _accountServiceProvider;
  }

  /**
   * Same as the constructor; the argument order must match the one injectMembers expects.
   */
  public static MembersInjector<CustomFieldWebViewActivity> create(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider,
      Provider<WebViewInterfaceUrlHelper> _webViewInterfaceUrlHelperProvider,
      Provider<OnBoardingManager> _onBoardingManagerProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<AccountService> _accountServiceProvider) {
    return new CustomFieldWebViewActivity_MembersInjector(_baseFlockBackHandlerFactoryProvider, _medusaAccountEventsProvider, baseLoggedInFlockBackHandlerFactoryProvider, screenshotRestrictionHelperProvider, _webViewInterfaceUrlHelperProvider, _onBoardingManagerProvider, _teamProfileServiceProvider, _accountServiceProvider);
  }

  @Override
  public void injectMembers(CustomFieldWebViewActivity instance) {
    // Supertype fields are set before the activity's own fields, the most basic class first.
    BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, _baseFlockBackHandlerFactoryProvider.get());
    BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
    BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance, baseLoggedInFlockBackHandlerFactoryProvider.get());
    BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance, screenshotRestrictionHelperProvider.get());
    // By the end every injected field is set; onCreate depends on this before it reads the intent
    // and sets up the web view.
    inject_webViewInterfaceUrlHelper(instance, _webViewInterfaceUrlHelperProvider.get());
    inject_onBoardingManager(instance, _onBoardingManagerProvider.get());
    inject_teamProfileService(instance, _teamProfileServiceProvider.get());
    inject_accountService(instance, _accountServiceProvider.get());
  }

  /**
   * Exposed so a caller can set one field without a provider; the same holds for the other setters
   * below.
   */
  public static void inject_webViewInterfaceUrlHelper(CustomFieldWebViewActivity instance, WebViewInterfaceUrlHelper _webViewInterfaceUrlHelper) {
    instance._webViewInterfaceUrlHelper = _webViewInterfaceUrlHelper;
  }

  public static void inject_onBoardingManager(CustomFieldWebViewActivity instance, OnBoardingManager _onBoardingManager) {
    instance._onBoardingManager = _onBoardingManager;
  }

  public static void inject_teamProfileService(CustomFieldWebViewActivity instance, TeamProfileService _teamProfileService) {
    instance._teamProfileService = _teamProfileService;
  }

  public static void inject_accountService(CustomFieldWebViewActivity instance, AccountService _accountService) {
    instance._accountService = _accountService;
  }
}
