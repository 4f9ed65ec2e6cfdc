/*
 * Dagger factory that builds an SsoTokenStore from a Context and a storePrefix string, each taken
 * from its own Provider.
 */
package to.go.talrolor.ssotoken;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoTokenStore_Factory implements Factory<SsoTokenStore> {
  private final Provider<Context> contextProvider;

  /**
   * A plain String provider, so which prefix arrives depends entirely on how that binding is set
   * up.
   */
  private final Provider<String> storePrefixProvider;

  public SsoTokenStore_Factory(
      Provider<Context> contextProvider, Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public SsoTokenStore get() {
    // Both providers are asked anew on every get(), and each call constructs a separate
    // SsoTokenStore.
    return newInstance(contextProvider.get(), storePrefixProvider.get());
  }

  public static SsoTokenStore_Factory create(
      Provider<Context> contextProvider, Provider<String> storePrefixProvider) {
    return new SsoTokenStore_Factory(contextProvider, storePrefixProvider);
  }

  public static SsoTokenStore newInstance(Context context, String storePrefix) {
    return new SsoTokenStore(context, storePrefix);
  }
}
