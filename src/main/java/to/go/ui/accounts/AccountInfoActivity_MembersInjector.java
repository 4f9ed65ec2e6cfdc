/*
 * Dagger members injector that fills the four dependency fields of an AccountInfoActivity.
 * injectMembers asks each provider once per call and hands the value to the matching static
 * inject_ method, which writes straight into the activity's package-private field. The static
 * methods can also be called on their own to set a single field.
 */
package to.go.ui.accounts;

import dagger.MembersInjector;

import javax.inject.Provider;

import olympus.clients.zeus.client.ZeusClient;

import to.go.melberio.AccountService;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.teams.TeamsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountInfoActivity_MembersInjector implements MembersInjector<AccountInfoActivity> {
  private final Provider<TeamsManager> _teamsManagerProvider;

  private final Provider<AccountService> _accountServiceProvider;

  private final Provider<AccountsManager> _accountsManagerProvider;

  private final Provider<ZeusClient> _zeusClientProvider;

  public AccountInfoActivity_MembersInjector(Provider<TeamsManager> _teamsManagerProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<ZeusClient> _zeusClientProvider) {
    this._teamsManagerProvider = _teamsManagerProvider;
    this._accountServiceProvider = _accountServiceProvider;
    this._accountsManagerProvider = _accountsManagerProvider;
    this._zeusClientProvider = _zeusClientProvider;
  }

  public static MembersInjector<AccountInfoActivity> create(
      Provider<TeamsManager> _teamsManagerProvider,
      Provider<AccountService> _accountServiceProvider,
      Provider<AccountsManager> _accountsManagerProvider,
      Provider<ZeusClient> _zeusClientProvider) {
    return new AccountInfoActivity_MembersInjector(_teamsManagerProvider, _accountServiceProvider, _accountsManagerProvider, _zeusClientProvider);
  }

  // Each call gets new values from the providers, so injecting twice may replace fields with
  // different objects if the providers are unscoped; the four assignments do not depend on one
  // another's order.
  @Override
  public void injectMembers(AccountInfoActivity instance) {
    inject_teamsManager(instance, _teamsManagerProvider.get());
    inject_accountService(instance, _accountServiceProvider.get());
    inject_accountsManager(instance, _accountsManagerProvider.get());
    inject_zeusClient(instance, _zeusClientProvider.get());
  }

  // The parameter is the provided instance itself, not a Provider, despite its name.
  public static void inject_teamsManager(AccountInfoActivity instance, TeamsManager teamsManagerProvider) {
    instance._teamsManager = teamsManagerProvider;
  }

  public static void inject_accountService(AccountInfoActivity instance, AccountService accountServiceProvider) {
    instance._accountService = accountServiceProvider;
  }

  public static void inject_accountsManager(AccountInfoActivity instance, AccountsManager accountsManagerProvider) {
    instance._accountsManager = accountsManagerProvider;
  }

  public static void inject_zeusClient(AccountInfoActivity instance, ZeusClient zeusClientProvider) {
    instance._zeusClient = zeusClientProvider;
  }
}
