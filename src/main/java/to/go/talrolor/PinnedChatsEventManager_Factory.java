/*
 * Dagger factory for PinnedChatsEventManager: get reads the MedusaService provider and passes the
 * value to newInstance, which calls the constructor, while create only wraps the provider.
 */
package to.go.talrolor;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.medusa.MedusaService;

public final class PinnedChatsEventManager_Factory implements Factory<PinnedChatsEventManager> {
  private final Provider<MedusaService> medusaServiceProvider;

  public PinnedChatsEventManager_Factory(Provider<MedusaService> medusaServiceProvider) {
    this.medusaServiceProvider = medusaServiceProvider;
  }

  @Override
  public PinnedChatsEventManager get() {
    // The provider is read again on every get call.
    return newInstance(medusaServiceProvider.get());
  }

  public static PinnedChatsEventManager_Factory create(
      Provider<MedusaService> medusaServiceProvider) {
    return new PinnedChatsEventManager_Factory(medusaServiceProvider);
  }

  public static PinnedChatsEventManager newInstance(MedusaService medusaService) {
    return new PinnedChatsEventManager(medusaService);
  }
}
