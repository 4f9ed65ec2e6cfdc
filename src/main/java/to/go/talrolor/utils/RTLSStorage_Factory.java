/*
 * Injection factory for RTLSStorage: create wraps a context provider, and get pulls a context and
 * passes it to newInstance, which calls the constructor.
 */
package to.go.talrolor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RTLSStorage for the application context on every get().
 */
public final class RTLSStorage_Factory implements Factory<RTLSStorage> {
  private final Provider<Context> contextProvider;

  public RTLSStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RTLSStorage get() {
    // Nothing is cached here: two get calls give two storage objects over the same keystore name.
    return newInstance(contextProvider.get());
  }

  public static RTLSStorage_Factory create(Provider<Context> contextProvider) {
    return new RTLSStorage_Factory(contextProvider);
  }

  public static RTLSStorage newInstance(Context context) {
    return new RTLSStorage(context);
  }
}
