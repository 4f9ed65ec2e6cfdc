/*
 * Sets the two injected fields of BaseWebifiedActivity, the flockback handler factory and the
 * account event sender, reading each provider once per injectMembers call. Its static setters are
 * also called by BaseLoggedInWebifiedActivity_MembersInjector, so these base fields are assigned
 * the same way for that subclass.
 */
package to.go.talrolor.web;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;

public final class BaseWebifiedActivity_MembersInjector implements MembersInjector<BaseWebifiedActivity> {
  private final Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  public BaseWebifiedActivity_MembersInjector(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider) {
    this._baseFlockBackHandlerFactoryProvider = _baseFlockBackHandlerFactoryProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
  }

  public static MembersInjector<BaseWebifiedActivity> create(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider) {
    return new BaseWebifiedActivity_MembersInjector(_baseFlockBackHandlerFactoryProvider, _medusaAccountEventsProvider);
  }

  @Override
  public void injectMembers(BaseWebifiedActivity instance) {
    // BaseWebifiedActivity triggers this injection at the end of its onCreate, and initWebview
    // needs both fields to be set by then.
    inject_baseFlockBackHandlerFactory(instance, _baseFlockBackHandlerFactoryProvider.get());
    inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
  }

  /**
   * Writes the package-visible field directly, with no null check.
   */
  public static void inject_baseFlockBackHandlerFactory(BaseWebifiedActivity instance,
      BaseFlockBackHandler.Factory _baseFlockBackHandler) {
    instance._baseFlockBackHandlerFactory = _baseFlockBackHandler;
  }

  public static void inject_medusaAccountEvents(BaseWebifiedActivity instance,
      MedusaAccountEvents _medusaAccountEvents) {
    instance._medusaAccountEvents = _medusaAccountEvents;
  }
}
