/*
 * Dagger members injector for SignupMagicLinkFragment: injectMembers fetches the account service
 * and the tracking store from their providers and writes them into the fragment's fields through
 * the static inject methods. Nothing is lazy here, so both providers run during injection. The
 * static methods let a single field be set without building an injector.
 */
package to.go.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.tracking.TrackingStore;

/**
 * Fills the account service and the tracking store.
 */
public final class SignupMagicLinkFragment_MembersInjector implements MembersInjector<SignupMagicLinkFragment> {
  private final Provider<AccountService> _accountServiceProvider;

  private final Provider<TrackingStore> _trackingStoreProvider;

  public SignupMagicLinkFragment_MembersInjector(
      Provider<AccountService> _accountServiceProvider,
      Provider<TrackingStore> _trackingStoreProvider) {
    this._accountServiceProvider = _accountServiceProvider;
    this._trackingStoreProvider = _trackingStoreProvider;
  }

  public static MembersInjector<SignupMagicLinkFragment> create(
      Provider<AccountService> _accountServiceProvider,
      Provider<TrackingStore> _trackingStoreProvider) {
    return new SignupMagicLinkFragment_MembersInjector(_accountServiceProvider, _trackingStoreProvider);
  }

  @Override
  public void injectMembers(SignupMagicLinkFragment instance) {
    // get runs on each injection; whether it returns a new or a shared instance depends on the
    // provider's scope.
    inject_accountService(instance, _accountServiceProvider.get());
    inject_trackingStore(instance, _trackingStoreProvider.get());
  }

  public static void inject_accountService(SignupMagicLinkFragment instance, AccountService _accountService) {
    instance._accountService = _accountService;
  }

  public static void inject_trackingStore(SignupMagicLinkFragment instance, TrackingStore _trackingStore) {
    instance._trackingStore = _trackingStore;
  }
}
