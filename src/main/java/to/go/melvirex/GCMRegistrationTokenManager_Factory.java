/*
 * Builds GCMRegistrationTokenManager instances for Dagger from a Context provider and a sender-id
 * provider.
 */
package to.go.melvirex;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GCMRegistrationTokenManager_Factory implements Factory<GCMRegistrationTokenManager> {
  private final Provider<Context> contextProvider;
  private final Provider<String> senderIDProvider;

  public GCMRegistrationTokenManager_Factory(Provider<Context> contextProvider,
      Provider<String> senderIDProvider) {
    this.contextProvider = contextProvider;
    this.senderIDProvider = senderIDProvider;
  }

  @Override
  public GCMRegistrationTokenManager get() {
    // Each call reads both providers and builds a new manager, so every instance opens its store,
    // subscribes to RavenClient and triggers a registration.
    return newInstance(contextProvider.get(), senderIDProvider.get());
  }

  public static GCMRegistrationTokenManager_Factory create(
      Provider<Context> contextProvider,
      Provider<String> senderIDProvider) {
    return new GCMRegistrationTokenManager_Factory(contextProvider, senderIDProvider);
  }

  /** Proxies {@link GCMRegistrationTokenManager#GCMRegistrationTokenManager} */
  public static GCMRegistrationTokenManager newInstance(Context context, String senderId) {
    return new GCMRegistrationTokenManager(context, senderId);
  }
}
