/*
 * Injects an SSOAuthWebifiedActivity in two layers. The two fields declared on
 * BaseWebifiedActivity are set through that class's own static setters, and then this class sets
 * accountService. Providers are kept at construction and read once per injectMembers call, so one
 * injector can fill many activities.
 */
package to.go.ui.signup.sso;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.medusa.MedusaAccountEvents;
import to.go.talrolor.web.BaseWebifiedActivity_MembersInjector;
import to.go.talrolor.web.flockback.BaseFlockBackHandler;

/**
 * Fills the fields of BaseWebifiedActivity, then the account service.
 */
public final class SSOAuthWebifiedActivity_MembersInjector implements MembersInjector<SSOAuthWebifiedActivity> {
  private final Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider;

  private final Provider<MedusaAccountEvents> _medusaAccountEventsProvider;

  private final Provider<AccountService> accountServiceProvider;

  public SSOAuthWebifiedActivity_MembersInjector(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<AccountService> accountServiceProvider) {
    this._baseFlockBackHandlerFactoryProvider = _baseFlockBackHandlerFactoryProvider;
    this._medusaAccountEventsProvider = _medusaAccountEventsProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<SSOAuthWebifiedActivity> create(
      Provider<BaseFlockBackHandler.Factory> _baseFlockBackHandlerFactoryProvider,
      Provider<MedusaAccountEvents> _medusaAccountEventsProvider,
      Provider<AccountService> accountServiceProvider) {
    return new SSOAuthWebifiedActivity_MembersInjector(_baseFlockBackHandlerFactoryProvider, _medusaAccountEventsProvider, accountServiceProvider);
  }

  @Override
  public void injectMembers(SSOAuthWebifiedActivity instance) {
    // Base-class fields are set first, in the base's order; a provider that throws stops every
    // assignment after it.
    BaseWebifiedActivity_MembersInjector.inject_baseFlockBackHandlerFactory(instance, _baseFlockBackHandlerFactoryProvider.get());
    BaseWebifiedActivity_MembersInjector.inject_medusaAccountEvents(instance, _medusaAccountEventsProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
  }

  /**
   * Sets only the subclass field; the base fields need BaseWebifiedActivity_MembersInjector.
   */
  public static void injectAccountService(SSOAuthWebifiedActivity instance, AccountService accountService) {
    instance.accountService = accountService;
  }
}
