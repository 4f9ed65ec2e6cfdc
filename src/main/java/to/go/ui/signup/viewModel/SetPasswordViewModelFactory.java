/*
 * Builds a SetPasswordViewModel from the caller's activity, listener and flag, plus an
 * AccountService drawn from the stored provider.
 */
package to.go.ui.signup.viewModel;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.talk.ui.utils.BaseActivity;

public final class SetPasswordViewModelFactory {
    private final Provider<AccountService> accountServiceProvider;

    public SetPasswordViewModelFactory(Provider<AccountService> accountServiceProvider) {
        this.accountServiceProvider = accountServiceProvider;
    }

    /**
     * Calls accountServiceProvider.get() on every call, so the view model receives whatever
     * instance the provider yields at that moment; resetPassword is passed through unchanged.
     */
    public SetPasswordViewModel create(BaseActivity baseActivity,
            SetPasswordViewModel.SetPasswordEventListener setPasswordEventListener,
            boolean resetPassword) {
        return new SetPasswordViewModel(baseActivity, setPasswordEventListener, resetPassword,
                accountServiceProvider.get());
    }
}
