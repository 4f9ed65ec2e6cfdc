/*
 * Sets the three injected fields of a PreActiveChatsPseudoFragment from Dagger providers. The
 * constructor or create stores one provider per field. injectMembers then calls get() on each
 * provider and hands the value to a static setter, which writes the fragment's field directly and
 * can also be called on its own.
 */
package to.go.ui.activeChats;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.ActiveChatsLoadEventManager;
import to.go.talrolor.preinit.InitialDataService;
import to.go.talrolor.preinit.InitialDataStore;

/**
 * Fills the initial data service and store and the load event manager.
 */
public final class PreActiveChatsPseudoFragment_MembersInjector implements MembersInjector<PreActiveChatsPseudoFragment> {
  private final Provider<InitialDataService> _initialDataServiceProvider;

  private final Provider<ActiveChatsLoadEventManager> _activeChatsLoadEventManagerProvider;

  private final Provider<InitialDataStore> _initialDataStoreProvider;

  public PreActiveChatsPseudoFragment_MembersInjector(
      Provider<InitialDataService> _initialDataServiceProvider,
      Provider<ActiveChatsLoadEventManager> _activeChatsLoadEventManagerProvider,
      Provider<InitialDataStore> _initialDataStoreProvider) {
    this._initialDataServiceProvider = _initialDataServiceProvider;
    this._activeChatsLoadEventManagerProvider = _activeChatsLoadEventManagerProvider;
    this._initialDataStoreProvider = _initialDataStoreProvider;
  }

  /**
   * Static form of the constructor; the injector keeps only the providers, so one instance can
   * serve many fragments.
   */
  public static MembersInjector<PreActiveChatsPseudoFragment> create(
      Provider<InitialDataService> _initialDataServiceProvider,
      Provider<ActiveChatsLoadEventManager> _activeChatsLoadEventManagerProvider,
      Provider<InitialDataStore> _initialDataStoreProvider) {
    return new PreActiveChatsPseudoFragment_MembersInjector(_initialDataServiceProvider, _activeChatsLoadEventManagerProvider, _initialDataStoreProvider);
  }

  @Override
  public void injectMembers(PreActiveChatsPseudoFragment instance) {
    // Each get() happens at injection time and nothing is cached here, so an unscoped binding
    // gives every fragment a fresh instance.
    inject_initialDataService(instance, _initialDataServiceProvider.get());
    // The fields are set in a fixed order: service, load event manager, store. A provider that
    // throws leaves the later fields unset.
    inject_activeChatsLoadEventManager(instance, _activeChatsLoadEventManagerProvider.get());
    inject_initialDataStore(instance, _initialDataStoreProvider.get());
  }

  /**
   * The static setters let a caller set one field alone, with no provider involved.
   */
  public static void inject_initialDataService(PreActiveChatsPseudoFragment instance, InitialDataService _initialDataService) {
    instance._initialDataService = _initialDataService;
  }

  public static void inject_activeChatsLoadEventManager(PreActiveChatsPseudoFragment instance, ActiveChatsLoadEventManager _activeChatsLoadEventManager) {
    instance._activeChatsLoadEventManager = _activeChatsLoadEventManager;
  }

  public static void inject_initialDataStore(PreActiveChatsPseudoFragment instance, InitialDataStore _initialDataStore) {
    instance._initialDataStore = _initialDataStore;
  }
}
