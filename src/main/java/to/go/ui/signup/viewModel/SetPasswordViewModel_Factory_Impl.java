/*
 * Adapts SetPasswordViewModel_Factory to the SetPasswordViewModel.Factory interface. The instance
 * create forwards its three runtime arguments unchanged to the delegate's get. The static create
 * wraps a single adapter in an InstanceFactory, so every get on the returned provider yields that
 * same adapter.
 */
package to.go.ui.signup.viewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.talk.ui.utils.BaseActivity;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetPasswordViewModel_Factory_Impl implements SetPasswordViewModel.Factory {
  private final SetPasswordViewModel_Factory delegateFactory;

  SetPasswordViewModel_Factory_Impl(SetPasswordViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SetPasswordViewModel create(BaseActivity baseActivity,
      SetPasswordViewModel.SetPasswordEventListener eventListener, boolean isAddingNewAccount) {
    return delegateFactory.get(baseActivity, eventListener, isAddingNewAccount);
  }

  public static Provider<SetPasswordViewModel.Factory> create(
      SetPasswordViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SetPasswordViewModel_Factory_Impl(delegateFactory));
  }
}
