/*
 * Factory for the tracking id String: each get() asks its Context Provider for a Context, passes
 * it to AccountModule.provideAppsFlyerTrackingID, and then rejects a null id.
 */
package to.go.talrolor.components.account.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAppsFlyerTrackingIDFactory implements Factory<String> {
  private final AccountModule module;

  private final Provider<Context> contextProvider;

  public AccountModule_ProvideAppsFlyerTrackingIDFactory(
      AccountModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Nothing is cached here, so the tracker is asked for the id again on every get().
    return provideAppsFlyerTrackingID(module, contextProvider.get());
  }

  public static AccountModule_ProvideAppsFlyerTrackingIDFactory create(
      AccountModule module, Provider<Context> contextProvider) {
    return new AccountModule_ProvideAppsFlyerTrackingIDFactory(module, contextProvider);
  }

  public static String provideAppsFlyerTrackingID(AccountModule instance, Context context) {
    // A null id throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAppsFlyerTrackingID(context));
  }
}
