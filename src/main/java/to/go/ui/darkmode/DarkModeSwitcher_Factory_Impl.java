/*
 * Implements DarkModeSwitcher.Factory by handing each create(Context) call to a
 * DarkModeSwitcher_Factory. The static create wraps one instance in Dagger's InstanceFactory, so
 * that provider hands back the same factory object every time.
 */
package to.go.ui.darkmode;

import android.content.Context;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DarkModeSwitcher_Factory_Impl implements DarkModeSwitcher.Factory {
  private final DarkModeSwitcher_Factory delegateFactory;

  DarkModeSwitcher_Factory_Impl(DarkModeSwitcher_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DarkModeSwitcher create(Context context) {
    return delegateFactory.get(context);
  }

  public static Provider<DarkModeSwitcher.Factory> create(
      DarkModeSwitcher_Factory delegateFactory) {
    return InstanceFactory.create(new DarkModeSwitcher_Factory_Impl(delegateFactory));
  }
}
