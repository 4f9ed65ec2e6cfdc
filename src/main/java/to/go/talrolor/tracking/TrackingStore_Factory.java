/*
 * Builds TrackingStore objects for Dagger: get() takes a Context from the stored provider and
 * passes it to newInstance, so each call yields a new store.
 */
package to.go.talrolor.tracking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingStore_Factory implements Factory<TrackingStore> {
  private final Provider<Context> contextProvider;

  public TrackingStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingStore get() {
    // The provider is read on every call, not once when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static TrackingStore_Factory create(Provider<Context> contextProvider) {
    return new TrackingStore_Factory(contextProvider);
  }

  public static TrackingStore newInstance(Context context) {
    return new TrackingStore(context);
  }
}
