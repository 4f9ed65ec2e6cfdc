/*
 * Implements Dagger's MembersInjector for PreHomePseudoActivity. Each injectMembers call takes a
 * fresh InitialDataStore from the provider and writes it directly into the activity's
 * package-visible field.
 */
package to.go.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.preinit.InitialDataStore;

public final class PreHomePseudoActivity_MembersInjector
    implements MembersInjector<PreHomePseudoActivity> {
  private final Provider<InitialDataStore> _initialDataStoreProvider;

  public PreHomePseudoActivity_MembersInjector(
      Provider<InitialDataStore> _initialDataStoreProvider) {
    this._initialDataStoreProvider = _initialDataStoreProvider;
  }

  public static MembersInjector<PreHomePseudoActivity> create(
      Provider<InitialDataStore> _initialDataStoreProvider) {
    return new PreHomePseudoActivity_MembersInjector(_initialDataStoreProvider);
  }

  @Override
  public void injectMembers(PreHomePseudoActivity instance) {
    inject_initialDataStore(instance, _initialDataStoreProvider.get());
  }

  /**
   * Static, so other code can set the field with an instance it already has, without going through
   * the provider.
   */
  public static void inject_initialDataStore(
      PreHomePseudoActivity instance, InitialDataStore _initialDataStore) {
    instance._initialDataStore = _initialDataStore;
  }
}
