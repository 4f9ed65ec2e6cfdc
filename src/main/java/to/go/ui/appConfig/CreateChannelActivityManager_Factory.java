/*
 * Builds a CreateChannelActivityManager from the remote-config service and a Producer of
 * GroupService. Each get() reads both providers again and builds a new manager, with no caching of
 * its own.
 */
package to.go.ui.appConfig;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;

public final class CreateChannelActivityManager_Factory implements
    Factory<CreateChannelActivityManager> {
  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  public CreateChannelActivityManager_Factory(
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public CreateChannelActivityManager get() {
    // The manager receives the Producer wrapper rather than a GroupService instance.
    return newInstance(remoteConfigServiceProvider.get(), groupServiceProvider.get());
  }

  public static CreateChannelActivityManager_Factory create(
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider) {
    return new CreateChannelActivityManager_Factory(remoteConfigServiceProvider, groupServiceProvider);
  }

  /**
   * Static entry point so that component code can construct the manager directly from values it
   * has already resolved.
   */
  public static CreateChannelActivityManager newInstance(
      RemoteConfigService remoteConfigService, Producer<GroupService> groupService) {
    return new CreateChannelActivityManager(remoteConfigService, groupService);
  }
}
