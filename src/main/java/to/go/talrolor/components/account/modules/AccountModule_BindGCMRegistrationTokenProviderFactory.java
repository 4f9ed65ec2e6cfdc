/*
 * Dagger Factory that yields the registration token provider: each get() pulls a
 * GCMRegistrationTokenManager from its Provider and passes it through
 * AccountModule.bindGCMRegistrationTokenProvider. The static bindGCMRegistrationTokenProvider can
 * also be called directly with a manager already in hand. Both paths reject a null result through
 * checkNotNullFromProvides.
 */
package to.go.talrolor.components.account.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.melvirex.GCMRegistrationTokenManager;

public final class AccountModule_BindGCMRegistrationTokenProviderFactory implements Factory<StreamService.GCMRegistrationTokenProvider> {
  private final AccountModule module;

  private final Provider<GCMRegistrationTokenManager> gcmRegistrationTokenManagerProvider;

  public AccountModule_BindGCMRegistrationTokenProviderFactory(
      AccountModule module,
      Provider<GCMRegistrationTokenManager> gcmRegistrationTokenManagerProvider) {
    this.module = module;
    this.gcmRegistrationTokenManagerProvider = gcmRegistrationTokenManagerProvider;
  }

  @Override
  public StreamService.GCMRegistrationTokenProvider get() {
    // The manager is requested from its Provider on every call; whether it is the same object each
    // time depends on how that Provider is scoped.
    return bindGCMRegistrationTokenProvider(module, gcmRegistrationTokenManagerProvider.get());
  }

  public static AccountModule_BindGCMRegistrationTokenProviderFactory create(
      AccountModule module,
      Provider<GCMRegistrationTokenManager> gcmRegistrationTokenManagerProvider) {
    return new AccountModule_BindGCMRegistrationTokenProviderFactory(
        module, gcmRegistrationTokenManagerProvider);
  }

  public static StreamService.GCMRegistrationTokenProvider bindGCMRegistrationTokenProvider(
      AccountModule instance, GCMRegistrationTokenManager gcmRegistrationTokenManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so null is
    // never handed on.
    return Preconditions.checkNotNullFromProvides(
        instance.bindGCMRegistrationTokenProvider(gcmRegistrationTokenManager));
  }
}
