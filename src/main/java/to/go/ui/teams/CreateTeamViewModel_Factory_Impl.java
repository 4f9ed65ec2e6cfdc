/*
 * Adapts the generated factory to the CreateTeamViewModel.Factory interface that callers inject,
 * passing both assisted arguments straight through to get.
 */
package to.go.ui.teams;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements CreateTeamViewModel.Factory by handing the call to the generated factory.
 */
public final class CreateTeamViewModel_Factory_Impl implements CreateTeamViewModel.Factory {
  private final CreateTeamViewModel_Factory delegateFactory;

  CreateTeamViewModel_Factory_Impl(CreateTeamViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CreateTeamViewModel create(boolean isOnBoarding, CreateTeamViewModel.ActionListener actionListener) {
    return delegateFactory.get(isOnBoarding, actionListener);
  }

  /**
   * InstanceFactory holds this one Impl, so every injection of the Factory receives the same
   * object.
   */
  public static Provider<CreateTeamViewModel.Factory> create(CreateTeamViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CreateTeamViewModel_Factory_Impl(delegateFactory));
  }
}
