/*
 * Fills the dependency fields of a TestingWebifiedActivity from five providers, taking one value
 * from each provider every time injectMembers runs. Four of those values are handed to static
 * setters on BaseWebifiedActivity_MembersInjector and
 * BaseLoggedInWebifiedActivity_MembersInjector. Fields declared higher in the activity hierarchy
 * are therefore written by the same code their own injectors use. Only the URL helper field is
 * assigned in this class. The static create method just forwards the providers to the constructor.
 */
package to.go.talrolor.web;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.ui.ScreenshotRestrictionHelper;

public final class TestingWebifiedActivity_MembersInjector implements MembersInjector<TestingWebifiedActivity> {
  /**
   * Each field holds a provider rather than a value, so get() runs at injection time. Each
   * injected activity receives whatever its provider yields at that moment.
   */
  private final Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  private final Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider;

  private final Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

  private final Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider;

  public TestingWebifiedActivity_MembersInjector(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider,
      Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider) {
    this._baseFlockBackHandlerFactoryProvider = _baseFlockBackHandlerFactoryProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
    this.baseLoggedInFlockBackHandlerFactoryProvider =
        baseLoggedInFlockBackHandlerFactoryProvider;
    this.screenshotRestrictionHelperProvider = screenshotRestrictionHelperProvider;
    this.webViewInterfaceUrlHelperProvider = webViewInterfaceUrlHelperProvider;
  }

  /**
   * Static entry point that builds an injector from the five providers. The providers must be
   * passed in the same order as the constructor parameters, because create forwards them
   * positionally.
   */
  public static MembersInjector<TestingWebifiedActivity> create(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider,
      Provider<WebViewInterfaceUrlHelper> webViewInterfaceUrlHelperProvider) {
    return new TestingWebifiedActivity_MembersInjector(
        _baseFlockBackHandlerFactoryProvider,
        _medusaAccountEventsProvider,
        baseLoggedInFlockBackHandlerFactoryProvider,
        screenshotRestrictionHelperProvider,
        webViewInterfaceUrlHelperProvider);
  }

  /**
   * Superclass fields are set first, then the one field declared for TestingWebifiedActivity. Each
   * provider's get() is called exactly once per injectMembers call.
   */
  @Override
  public void injectMembers(TestingWebifiedActivity instance) {
    BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(
        instance, _baseFlockBackHandlerFactoryProvider.get());
    BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(
        instance, _medusaAccountEventsProvider.get());
    BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(
        instance, baseLoggedInFlockBackHandlerFactoryProvider.get());
    BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(
        instance, screenshotRestrictionHelperProvider.get());
    injectWebViewInterfaceUrlHelper(instance, webViewInterfaceUrlHelperProvider.get());
  }

  /**
   * The setter is static, so it can be called with only the activity and the value, without an
   * injector instance. It writes the field directly, so webViewInterfaceUrlHelper must be visible
   * from this package.
   */
  public static void injectWebViewInterfaceUrlHelper(TestingWebifiedActivity instance,
      WebViewInterfaceUrlHelper webViewInterfaceUrlHelper) {
    instance.webViewInterfaceUrlHelper = webViewInterfaceUrlHelper;
  }
}
