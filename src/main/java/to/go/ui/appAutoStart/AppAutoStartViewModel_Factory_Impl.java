/*
 * Adapts AppAutoStartViewModel_Factory to the AppAutoStartViewModel.Factory interface that the
 * activity receives, forwarding create to the delegate's get.
 */
package to.go.ui.appAutoStart;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.talk.ui.utils.BaseActivity;

public final class AppAutoStartViewModel_Factory_Impl implements AppAutoStartViewModel.Factory {
  private final AppAutoStartViewModel_Factory delegateFactory;

  AppAutoStartViewModel_Factory_Impl(AppAutoStartViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AppAutoStartViewModel create(BaseActivity context, boolean showAlert) {
    return delegateFactory.get(context, showAlert);
  }

  public static Provider<AppAutoStartViewModel.Factory> create(
      AppAutoStartViewModel_Factory delegateFactory) {
    // InstanceFactory wraps a single Impl, so every lookup through this provider returns the same
    // adapter object.
    return InstanceFactory.create(new AppAutoStartViewModel_Factory_Impl(delegateFactory));
  }
}
