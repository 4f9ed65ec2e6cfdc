/*
 * Factory that produces SetPasswordViewModelFactory objects, passing along the AccountService
 * provider itself rather than a value taken from it.
 */
package to.go.ui.signup.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;

public final class SetPasswordViewModelFactory_Factory implements Factory<SetPasswordViewModelFactory> {
    private final Provider<AccountService> accountServiceProvider;

    public SetPasswordViewModelFactory_Factory(Provider<AccountService> accountServiceProvider) {
        this.accountServiceProvider = accountServiceProvider;
    }

    /**
     * Returns a new factory on every call and never calls accountServiceProvider.get(); the
     * service is requested only later, when SetPasswordViewModelFactory.create runs.
     */
    @Override
    public SetPasswordViewModelFactory get() {
        return new SetPasswordViewModelFactory(accountServiceProvider);
    }

    public static SetPasswordViewModelFactory_Factory create(
            Provider<AccountService> accountServiceProvider) {
        return new SetPasswordViewModelFactory_Factory(accountServiceProvider);
    }
}
