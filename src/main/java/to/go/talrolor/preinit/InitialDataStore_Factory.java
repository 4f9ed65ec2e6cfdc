/*
 * Supplies InitialDataStore to Dagger: get() resolves a Context from the single provider and
 * passes it to newInstance, which builds a new store on every call, while create() only wraps the
 * provider.
 */
package to.go.talrolor.preinit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialDataStore_Factory implements Factory<InitialDataStore> {
  private final Provider<Context> contextProvider;

  public InitialDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InitialDataStore get() {
    return newInstance(contextProvider.get());
  }

  public static InitialDataStore_Factory create(Provider<Context> contextProvider) {
    return new InitialDataStore_Factory(contextProvider);
  }

  public static InitialDataStore newInstance(Context context) {
    return new InitialDataStore(context);
  }
}
