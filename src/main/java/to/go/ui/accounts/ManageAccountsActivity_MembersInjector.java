/*
 * Dagger members injector for ManageAccountsActivity: create wraps the given provider, and each
 * injectMembers call takes one AccountsManager from it and hands it to the static helper, which
 * writes the activity's field.
 */
package to.go.ui.accounts;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.accounts.AccountsManager;

public final class ManageAccountsActivity_MembersInjector implements MembersInjector<ManageAccountsActivity> {
  private final Provider<AccountsManager> _accountsManagerProvider;

  public ManageAccountsActivity_MembersInjector(Provider<AccountsManager> _accountsManagerProvider) {
    this._accountsManagerProvider = _accountsManagerProvider;
  }

  public static MembersInjector<ManageAccountsActivity> create(Provider<AccountsManager> _accountsManagerProvider) {
    return new ManageAccountsActivity_MembersInjector(_accountsManagerProvider);
  }

  @Override
  public void injectMembers(ManageAccountsActivity instance) {
    inject_accountsManager(instance, _accountsManagerProvider.get());
  }

  public static void inject_accountsManager(ManageAccountsActivity instance, AccountsManager _accountsManager) {
    // Plain field write, so the activity field needs at least package access; no null check is
    // made on the value.
    instance._accountsManager = _accountsManager;
  }
}
