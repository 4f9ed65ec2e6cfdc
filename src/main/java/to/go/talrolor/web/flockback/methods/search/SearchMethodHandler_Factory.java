/*
 * Dagger Factory for SearchMethodHandler that holds providers for the search item provider and the
 * me bot service. Each get() resolves both and passes them, in constructor order, through
 * newInstance to build a new handler. create() is the static form of the constructor.
 */
package to.go.talrolor.web.flockback.methods.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.bots.MeBotService;
import to.go.ui.search.SearchItemsProvider;

public final class SearchMethodHandler_Factory implements Factory<SearchMethodHandler> {
  /**
   * Provider of SearchItemsProvider; unlike the me bot field, its name has no Provider suffix of
   * its own.
   */
  private final Provider<SearchItemsProvider> searchItemsProvider;

  private final Provider<MeBotService> meBotServiceProvider;

  public SearchMethodHandler_Factory(
      Provider<SearchItemsProvider> searchItemsProvider, Provider<MeBotService> meBotServiceProvider) {
    this.searchItemsProvider = searchItemsProvider;
    this.meBotServiceProvider = meBotServiceProvider;
  }

  @Override
  public SearchMethodHandler get() {
    return newInstance(searchItemsProvider.get(), meBotServiceProvider.get());
  }

  public static SearchMethodHandler_Factory create(
      Provider<SearchItemsProvider> searchItemsProvider, Provider<MeBotService> meBotServiceProvider) {
    return new SearchMethodHandler_Factory(searchItemsProvider, meBotServiceProvider);
  }

  public static SearchMethodHandler newInstance(
      SearchItemsProvider searchItemsProvider, MeBotService meBotService) {
    return new SearchMethodHandler(searchItemsProvider, meBotService);
  }
}
