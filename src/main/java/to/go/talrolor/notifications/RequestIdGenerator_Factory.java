/*
 * Dagger factory for RequestIdGenerator. get() builds a new generator from the provided Context on
 * every call. Whether notifications share one counter therefore depends on how this factory is
 * scoped where it is used.
 */
package to.go.talrolor.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestIdGenerator_Factory implements Factory<RequestIdGenerator> {
  private final Provider<Context> contextProvider;

  public RequestIdGenerator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestIdGenerator get() {
    return newInstance(contextProvider.get());
  }

  public static RequestIdGenerator_Factory create(Provider<Context> contextProvider) {
    return new RequestIdGenerator_Factory(contextProvider);
  }

  public static RequestIdGenerator newInstance(Context context) {
    return new RequestIdGenerator(context);
  }
}
