/*
 * Implements CreateNewChannelGuestDialogViewModel.Factory by forwarding the click handler to the
 * delegate factory, whose get adds the Context. The static create wraps one Impl in a provider
 * that returns that same object every time, while each create call on it still builds a new view
 * model.
 */
package to.go.ui.invite.guests;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CreateNewChannelGuestDialogViewModel_Factory_Impl implements CreateNewChannelGuestDialogViewModel.Factory {
  private final CreateNewChannelGuestDialogViewModel_Factory delegateFactory;

  CreateNewChannelGuestDialogViewModel_Factory_Impl(
      CreateNewChannelGuestDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CreateNewChannelGuestDialogViewModel create(
      CreateNewChannelGuestDialog.GroupCreateClickHandler groupCreateClickHandler) {
    return delegateFactory.get(groupCreateClickHandler);
  }

  public static Provider<CreateNewChannelGuestDialogViewModel.Factory> create(
      CreateNewChannelGuestDialogViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CreateNewChannelGuestDialogViewModel_Factory_Impl(delegateFactory));
  }
}
