/*
 * Dagger factory that builds a ChannelMentionEventManager from a MedusaService; get asks the
 * provider for the service when it runs and hands it to newInstance, the one place here that calls
 * the constructor.
 */
package to.go.ui.chatpane.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.medusa.MedusaService;

public final class ChannelMentionEventManager_Factory implements Factory<ChannelMentionEventManager> {
  /**
   * A provider is kept instead of the service itself, so the service is fetched only inside get.
   */
  private final Provider<MedusaService> medusaServiceProvider;

  public ChannelMentionEventManager_Factory(Provider<MedusaService> medusaServiceProvider) {
    this.medusaServiceProvider = medusaServiceProvider;
  }

  @Override
  public ChannelMentionEventManager get() {
    return newInstance(medusaServiceProvider.get());
  }

  public static ChannelMentionEventManager_Factory create(
      Provider<MedusaService> medusaServiceProvider) {
    return new ChannelMentionEventManager_Factory(medusaServiceProvider);
  }

  public static ChannelMentionEventManager newInstance(MedusaService medusaService) {
    return new ChannelMentionEventManager(medusaService);
  }
}
