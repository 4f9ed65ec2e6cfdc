/*
 * Factory for SignupVerifyViewModelFactory that stores the signup events and account service
 * providers and forwards both, unresolved, into each factory it builds.
 */
package to.go.ui.signup.viewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.SignupEvents;

public final class SignupVerifyViewModelFactory_Factory implements Factory<SignupVerifyViewModelFactory> {
    private final Provider<SignupEvents> signupEventsProvider;

    private final Provider<AccountService> accountServiceProvider;

    public SignupVerifyViewModelFactory_Factory(Provider<SignupEvents> signupEventsProvider, Provider<AccountService> accountServiceProvider) {
        this.signupEventsProvider = signupEventsProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    /**
     * Returns a new SignupVerifyViewModelFactory on each get() without querying either provider,
     * so any failure in obtaining those services shows up only later, inside create.
     */
    @Override
    public SignupVerifyViewModelFactory get() {
        return new SignupVerifyViewModelFactory(signupEventsProvider, accountServiceProvider);
    }

    /**
     * Static alias for the constructor that keeps the events-then-service argument order.
     */
    public static SignupVerifyViewModelFactory_Factory create(Provider<SignupEvents> signupEventsProvider, Provider<AccountService> accountServiceProvider) {
        return new SignupVerifyViewModelFactory_Factory(signupEventsProvider, accountServiceProvider);
    }
}
