/*
 * Builds IncomingMessageNotificationManagerStore objects for Dagger from a Context provider and a
 * String provider. get() resolves both and passes them to newInstance. The String becomes the
 * store constructor's second argument, which that constructor receives as the team OID.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomingMessageNotificationManagerStore_Factory
    implements Factory<IncomingMessageNotificationManagerStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> storePrefixProvider;

  public IncomingMessageNotificationManagerStore_Factory(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public IncomingMessageNotificationManagerStore get() {
    // Resolves both providers on every call, so each get() creates a separate store object.
    return newInstance(contextProvider.get(), storePrefixProvider.get());
  }

  public static IncomingMessageNotificationManagerStore_Factory create(
      Provider<Context> contextProvider, Provider<String> storePrefixProvider) {
    return new IncomingMessageNotificationManagerStore_Factory(
        contextProvider, storePrefixProvider);
  }

  /**
   * Creates the store directly from values already resolved, without going through providers.
   */
  public static IncomingMessageNotificationManagerStore newInstance(Context context, String storePrefix) {
    return new IncomingMessageNotificationManagerStore(context, storePrefix);
  }
}
