/*
 * Creates SignupVerifyViewModel instances by combining two injected services with the four
 * arguments of each request.
 */
package to.go.ui.signup.viewModel;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;
import to.talk.ui.utils.BaseFragment;

public final class SignupVerifyViewModelFactory {
    private final Provider<SignupEvents> signupEventsProvider;

    private final Provider<AccountService> accountServiceProvider;

    public SignupVerifyViewModelFactory(Provider<SignupEvents> signupEventsProvider, Provider<AccountService> accountServiceProvider) {
        this.signupEventsProvider = signupEventsProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    /**
     * Both providers are queried once per call, signup events first and then the account service.
     * The two booleans are forwarded in the order they arrive, isAddingNewAccount before
     * shouldUsePassword, and swapping them at a call site would still compile, since both are
     * boolean.
     */
    public SignupVerifyViewModel create(boolean isAddingNewAccount, boolean shouldUsePassword,
            BaseFragment baseFragment, SignupVerifyViewModel.SignupVerifyEventListener signupVerifyEventListener) {
        return new SignupVerifyViewModel(signupEventsProvider.get(), accountServiceProvider.get(),
                isAddingNewAccount, shouldUsePassword, baseFragment,
                signupVerifyEventListener);
    }
}
