/*
 * Implements SelectTeamUrlViewModel.Factory by forwarding the three assisted arguments unchanged
 * to the generated factory's get. The static create wraps one implementation in a Provider.
 */
package to.go.ui.teams;

import android.content.Context;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SelectTeamUrlViewModel_Factory_Impl implements SelectTeamUrlViewModel.Factory {
  private final SelectTeamUrlViewModel_Factory delegateFactory;

  SelectTeamUrlViewModel_Factory_Impl(SelectTeamUrlViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelectTeamUrlViewModel create(boolean isOnBoarding, Context ctx,
      SelectTeamUrlViewModel.ActionListener actionListener) {
    return delegateFactory.get(isOnBoarding, ctx, actionListener);
  }

  public static Provider<SelectTeamUrlViewModel.Factory> create(
      SelectTeamUrlViewModel_Factory delegateFactory) {
    // InstanceFactory hands back this same implementation object on every get.
    return InstanceFactory.create(new SelectTeamUrlViewModel_Factory_Impl(delegateFactory));
  }
}
