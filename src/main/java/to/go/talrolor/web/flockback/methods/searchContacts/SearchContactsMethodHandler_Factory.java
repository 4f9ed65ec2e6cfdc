/*
 * Dependency-injection factory for SearchContactsMethodHandler. It keeps Providers for the
 * SearchItemsProvider and the MeBotService. get asks each Provider for a value and passes both, in
 * constructor order, to newInstance, which builds a new handler.
 */
package to.go.talrolor.web.flockback.methods.searchContacts;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.bots.MeBotService;
import to.go.ui.search.SearchItemsProvider;

public final class SearchContactsMethodHandler_Factory implements Factory<SearchContactsMethodHandler> {
  private final Provider<SearchItemsProvider> searchItemsProvider;
  private final Provider<MeBotService> meBotServiceProvider;

  public SearchContactsMethodHandler_Factory(Provider<SearchItemsProvider> searchItemsProvider, Provider<MeBotService> meBotServiceProvider) {
    this.searchItemsProvider = searchItemsProvider;
    this.meBotServiceProvider = meBotServiceProvider;
  }

  /**
   * Each call resolves both Providers again, so whether two handlers share the same services
   * depends on how those Providers are bound.
   */
  @Override
  public SearchContactsMethodHandler get() {
    return newInstance(searchItemsProvider.get(), meBotServiceProvider.get());
  }

  public static SearchContactsMethodHandler_Factory create(Provider<SearchItemsProvider> searchItemsProvider, Provider<MeBotService> meBotServiceProvider) {
    return new SearchContactsMethodHandler_Factory(searchItemsProvider, meBotServiceProvider);
  }

  /** Proxies {@link SearchContactsMethodHandler#SearchContactsMethodHandler(SearchItemsProvider, MeBotService)}. */
  public static SearchContactsMethodHandler newInstance(SearchItemsProvider searchItemsProvider, MeBotService meBotService) {
    return new SearchContactsMethodHandler(searchItemsProvider, meBotService);
  }
}
