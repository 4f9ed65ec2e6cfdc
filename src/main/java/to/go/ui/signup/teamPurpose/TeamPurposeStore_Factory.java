/*
 * Builds a TeamPurposeStore from an Android Context and a string prefix, both pulled from
 * providers on each get call. create only wraps the providers. newInstance lets callers build a
 * store directly from values they already hold.
 */
package to.go.ui.signup.teamPurpose;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TeamPurposeStore_Factory implements Factory<TeamPurposeStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> storePrefixProvider;

  public TeamPurposeStore_Factory(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public TeamPurposeStore get() {
    // Each call resolves both providers again and returns a new store, so nothing is cached at
    // this level.
    return newInstance(contextProvider.get(), storePrefixProvider.get());
  }

  public static TeamPurposeStore_Factory create(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    return new TeamPurposeStore_Factory(contextProvider, storePrefixProvider);
  }

  public static TeamPurposeStore newInstance(Context context, String storePrefix) {
    return new TeamPurposeStore(context, storePrefix);
  }
}
