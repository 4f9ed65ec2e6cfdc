/*
 * Fills the injected fields of a BaseLoggedInWebifiedActivity. injectMembers first sets the two
 * fields declared on BaseWebifiedActivity through that class's static injector setters. It then
 * sets the two fields of the logged-in subclass through this class's own static methods. Every
 * value comes from a provider read at injection time, so each injection gets whatever its binding
 * supplies.
 */
package to.go.talrolor.web;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;
import to.go.talrolor.web.flockback.BaseLoggedInFlockBackHandler;
import to.go.ui.ScreenshotRestrictionHelper;

public final class BaseLoggedInWebifiedActivity_MembersInjector implements MembersInjector<BaseLoggedInWebifiedActivity> {
  private final Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  private final Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider;

  private final Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider;

  /**
   * The four providers are stored in the order injectMembers reads them, and create simply wraps
   * this constructor.
   */
  public BaseLoggedInWebifiedActivity_MembersInjector(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider) {
    this._baseFlockBackHandlerFactoryProvider = _baseFlockBackHandlerFactoryProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
    this.baseLoggedInFlockBackHandlerFactoryProvider = baseLoggedInFlockBackHandlerFactoryProvider;
    this.screenshotRestrictionHelperProvider = screenshotRestrictionHelperProvider;
  }

  public static MembersInjector<BaseLoggedInWebifiedActivity> create(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<BaseLoggedInFlockBackHandler.Factory> baseLoggedInFlockBackHandlerFactoryProvider,
      Provider<ScreenshotRestrictionHelper> screenshotRestrictionHelperProvider) {
    return new BaseLoggedInWebifiedActivity_MembersInjector(_baseFlockBackHandlerFactoryProvider, _medusaAccountEventsProvider, baseLoggedInFlockBackHandlerFactoryProvider, screenshotRestrictionHelperProvider);
  }

  @Override
  public void injectMembers(BaseLoggedInWebifiedActivity instance) {
    // The superclass fields are written with BaseWebifiedActivity_MembersInjector's static
    // setters, so they are set the same way as when the base class is injected on its own. The
    // base fields are filled before the subclass's own fields.
    BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, _baseFlockBackHandlerFactoryProvider.get());
    BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
    injectBaseLoggedInFlockBackHandlerFactory(instance, baseLoggedInFlockBackHandlerFactoryProvider.get());
    injectScreenshotRestrictionHelper(instance, screenshotRestrictionHelperProvider.get());
  }

  /**
   * Writes the field directly, which needs the activity's field to be visible from this package.
   * No null check is made, so whatever the provider returned is stored as is.
   */
  public static void injectBaseLoggedInFlockBackHandlerFactory(
      BaseLoggedInWebifiedActivity instance,
      BaseLoggedInFlockBackHandler.Factory baseLoggedInFlockBackHandlerFactory) {
    instance.baseLoggedInFlockBackHandlerFactory = baseLoggedInFlockBackHandlerFactory;
  }

  /**
   * Same direct field write as above, for the screenshot restriction helper, with no check on the
   * value.
   */
  public static void injectScreenshotRestrictionHelper(BaseLoggedInWebifiedActivity instance,
      ScreenshotRestrictionHelper screenshotRestrictionHelper) {
    instance.screenshotRestrictionHelper = screenshotRestrictionHelper;
  }
}
