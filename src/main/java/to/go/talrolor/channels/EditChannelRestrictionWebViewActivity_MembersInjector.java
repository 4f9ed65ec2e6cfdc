/*
 * Fills the dependency fields of an EditChannelRestrictionWebViewActivity from five providers.
 * create or the constructor stores the providers; injectMembers then calls get on each one once
 * per injection. The first four values go through the static setters of the base-activity
 * injectors (BaseWebifiedActivity and BaseLoggedInWebifiedActivity), so base-class fields are set
 * before this class's own URL helper field. inject_webViewInterfaceUrlHelper writes the activity's
 * package-private field directly, which needs this class to share the activity's package.
 */
package to.go.talrolor.channels;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.web.BaseLoggedInWebifiedActivity_MembersInjector;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.WebViewInterfaceUrlHelper;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.ui.ScreenshotRestrictionHelper;

public final class EditChannelRestrictionWebViewActivity_MembersInjector implements MembersInjector<EditChannelRestrictionWebViewActivity> {
  /**
   * Used for the flock-back handler factory field declared on BaseWebifiedActivity.
   */
  private final Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  /**
   * Used for the logged-in handler factory that getFlockBackHandler calls in the activity.
   */
  private final Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider;

  private final Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

  /**
   * Used for the only field this injector sets on the activity class itself.
   */
  private final Provider<WebViewInterfaceUrlHelper> _webViewInterfaceUrlHelperProvider;

  /**
   * Only stores the providers; no value is taken from them until injectMembers runs.
   */
  public EditChannelRestrictionWebViewActivity_MembersInjector(Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider,
      Provider<WebViewInterfaceUrlHelper> _webViewInterfaceUrlHelperProvider) {
    this._baseFlockBackHandlerFactoryProvider = _baseFlockBackHandlerFactoryProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
    this.baseLoggedInFlockBackHandlerFactoryProvider = baseLoggedInFlockBackHandlerFactoryProvider;
    this.screenshotRestrictionHelperProvider = screenshotRestrictionHelperProvider;
    this._webViewInterfaceUrlHelperProvider = _webViewInterfaceUrlHelperProvider;
  }

  @Override
  public void injectMembers(EditChannelRestrictionWebViewActivity instance) {
    // Fields from the base classes are set first, through their own injectors' static setters.
    BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, _baseFlockBackHandlerFactoryProvider.get());
    BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
    BaseLoggedInWebifiedActivity_MembersInjector.injectBaseLoggedInFlockBackHandlerFactory(instance, baseLoggedInFlockBackHandlerFactoryProvider.get());
    BaseLoggedInWebifiedActivity_MembersInjector.injectScreenshotRestrictionHelper(instance, screenshotRestrictionHelperProvider.get());
    // The URL helper is set last; the activity reads it in getWebViewUrl.
    inject_webViewInterfaceUrlHelper(instance, _webViewInterfaceUrlHelperProvider.get());
  }

  /**
   * Static factory with the same arguments as the constructor, in the same order.
   */
  public static MembersInjector<EditChannelRestrictionWebViewActivity> create(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider,
      Provider<WebViewInterfaceUrlHelper> _webViewInterfaceUrlHelperProvider) {
    return new EditChannelRestrictionWebViewActivity_MembersInjector(_baseFlockBackHandlerFactoryProvider, _medusaAccountEventsProvider, baseLoggedInFlockBackHandlerFactoryProvider, screenshotRestrictionHelperProvider, _webViewInterfaceUrlHelperProvider);
  }

  /**
   * Static so other code can set this one field without building a full injector.
   */
  public static void inject_webViewInterfaceUrlHelper(EditChannelRestrictionWebViewActivity instance,
      WebViewInterfaceUrlHelper _webViewInterfaceUrlHelper) {
    instance._webViewInterfaceUrlHelper = _webViewInterfaceUrlHelper;
  }
}
