/*
 * Dagger factory for RemoteToLocalResourceStore: each get reads the Context provider and passes it
 * to newInstance, which calls the constructor; create only wraps the provider.
 */
package to.go.talrolor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteToLocalResourceStore_Factory implements Factory<RemoteToLocalResourceStore> {
  private final Provider<Context> contextProvider;

  public RemoteToLocalResourceStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteToLocalResourceStore get() {
    return newInstance(contextProvider.get());
  }

  public static RemoteToLocalResourceStore_Factory create(Provider<Context> contextProvider) {
    return new RemoteToLocalResourceStore_Factory(contextProvider);
  }

  public static RemoteToLocalResourceStore newInstance(Context context) {
    return new RemoteToLocalResourceStore(context);
  }
}
