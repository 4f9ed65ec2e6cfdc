/*
 * Dagger factory that builds a SearchStore from a Context, a store prefix string and a MeBot. Each
 * comes from its own Provider, and get() resolves all three at the time it is called. The static
 * newInstance lets callers that already hold the values build the store without providers.
 */
package to.go.ralmeno.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.welroro.MeBot;

public final class SearchStore_Factory implements Factory<SearchStore> {
  private final Provider<Context> contextProvider;
  private final Provider<String> storePrefixProvider;
  private final Provider<MeBot> meBotProvider;

  public SearchStore_Factory(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<MeBot> meBotProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.meBotProvider = meBotProvider;
  }

  @Override
  public SearchStore get() {
    // Calls each provider once per get() and builds a new SearchStore every time; any reuse of one
    // store is handled outside this factory.
    return newInstance(contextProvider.get(), storePrefixProvider.get(), meBotProvider.get());
  }

  public static SearchStore_Factory create(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider,
      Provider<MeBot> meBotProvider) {
    // Only stores the providers; none of them is queried until get() is called.
    return new SearchStore_Factory(contextProvider, storePrefixProvider, meBotProvider);
  }

  public static SearchStore newInstance(Context context, String storePrefix, MeBot meBot) {
    return new SearchStore(context, storePrefix, meBot);
  }
}
