/*
 * Adapts SignupVerifyViewModel_Factory to SignupVerifyViewModel.Factory by forwarding the four
 * runtime arguments of create unchanged to the delegate's get. The static create wraps a single
 * adapter in an InstanceFactory, so the returned provider yields that same adapter on every get.
 */
package to.go.ui.signup.viewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.talk.ui.utils.BaseFragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignupVerifyViewModel_Factory_Impl implements SignupVerifyViewModel.Factory {
  private final SignupVerifyViewModel_Factory delegateFactory;

  // Package-private, so code outside the package obtains the adapter only through the static
  // create.
  SignupVerifyViewModel_Factory_Impl(SignupVerifyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SignupVerifyViewModel create(boolean isAddingNewAccount, boolean shouldUsePassword,
      BaseFragment activity, SignupVerifyViewModel.SignupVerifyEventListener signupVerifyEventListener) {
    return delegateFactory.get(isAddingNewAccount, shouldUsePassword, activity, signupVerifyEventListener);
  }

  public static Provider<SignupVerifyViewModel.Factory> create(
      SignupVerifyViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SignupVerifyViewModel_Factory_Impl(delegateFactory));
  }
}
