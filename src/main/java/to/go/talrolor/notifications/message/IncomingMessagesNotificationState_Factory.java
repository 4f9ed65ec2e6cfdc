/*
 * Dagger factory for IncomingMessagesNotificationState: create() keeps a context provider and a
 * store-prefix provider, and every get() reads both again and builds a new state through
 * newInstance. No instance is cached here.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new IncomingMessagesNotificationState kept under the team store prefix on every get().
 */
public final class IncomingMessagesNotificationState_Factory implements Factory<IncomingMessagesNotificationState> {
  private final Provider<Context> contextProvider;

  /**
   * A bare String provider, so which prefix arrives depends only on how the component binds it.
   */
  private final Provider<String> storePrefixProvider;

  public IncomingMessagesNotificationState_Factory(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public IncomingMessagesNotificationState get() {
    return newInstance(contextProvider.get(), storePrefixProvider.get());
  }

  public static IncomingMessagesNotificationState_Factory create(
      Provider<Context> contextProvider,
      Provider<String> storePrefixProvider) {
    return new IncomingMessagesNotificationState_Factory(contextProvider, storePrefixProvider);
  }

  /**
   * Builds the state straight from values, with no providers involved.
   */
  public static IncomingMessagesNotificationState newInstance(Context context, String storePrefix) {
    return new IncomingMessagesNotificationState(context, storePrefix);
  }
}
