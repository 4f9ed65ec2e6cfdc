/*
 * Adapts InviteViewModel_Factory to the InviteViewModel.Factory interface by forwarding create to
 * the delegate's get. The static create wraps one such adapter in a Provider through Dagger's
 * InstanceFactory.
 */
package to.go.ui.invite;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * A Dagger Factory implementation for assisted injection on
 * {@link to.go.ui.invite.InviteViewModel}.
 */
public final class InviteViewModel_Factory_Impl implements to.go.ui.invite.InviteViewModel.Factory {
  private final InviteViewModel_Factory delegateFactory;

  InviteViewModel_Factory_Impl(InviteViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public to.go.ui.invite.InviteViewModel create(boolean isSignup,
      InviteController inviteController, to.go.ui.invite.InviteViewModel.OpenedFrom openedFrom) {
    return delegateFactory.get(isSignup, inviteController, openedFrom);
  }

  public static Provider<to.go.ui.invite.InviteViewModel.Factory> create(
      InviteViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InviteViewModel_Factory_Impl(delegateFactory));
  }
}
