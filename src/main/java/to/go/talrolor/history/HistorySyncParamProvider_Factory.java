/*
 * Dagger factory that builds a HistorySyncParamProvider from a LantaLixService, a Context and a
 * store-prefix string, calling all three providers on each get().
 */
package to.go.talrolor.history;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.lantaLix.LantaLixService;

public final class HistorySyncParamProvider_Factory
    implements Factory<HistorySyncParamProvider> {
  private final Provider<LantaLixService> lantaLixServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * The prefix arrives as a bare String, so the binding that supplies it, not the type, decides
   * which string this is.
   */
  private final Provider<String> storePrefixProvider;

  public HistorySyncParamProvider_Factory(
      Provider<LantaLixService> lantaLixServiceProvider,
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    this.lantaLixServiceProvider = lantaLixServiceProvider;
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public HistorySyncParamProvider get() {
    // Each call creates a new HistorySyncParamProvider, reading the providers in the same order as
    // the constructor's parameters.
    return newInstance(
        lantaLixServiceProvider.get(), contextProvider.get(), storePrefixProvider.get());
  }

  public static HistorySyncParamProvider_Factory create(
      Provider<LantaLixService> lantaLixServiceProvider,
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    return new HistorySyncParamProvider_Factory(
        lantaLixServiceProvider, contextProvider, storePrefixProvider);
  }

  public static HistorySyncParamProvider newInstance(
      LantaLixService lantaLixService, Context context, String storePrefix) {
    return new HistorySyncParamProvider(lantaLixService, context, storePrefix);
  }
}
