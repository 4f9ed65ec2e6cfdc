/*
 * Builds LastSeenManager instances for Dagger. It resolves a LastSeenService and a StreamService
 * from their providers on each get call, so every call constructs a new manager. The static create
 * and newInstance methods build the factory or a manager directly from what the caller passes.
 */
package to.go.talrolor.lastSeen;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.evtavia.lastSeen.LastSeenService;

public final class LastSeenManager_Factory implements Factory<LastSeenManager> {
  private final Provider<LastSeenService> lastSeenServiceProvider;

  private final Provider<StreamService> streamServiceProvider;

  public LastSeenManager_Factory(
      Provider<LastSeenService> lastSeenServiceProvider,
      Provider<StreamService> streamServiceProvider) {
    this.lastSeenServiceProvider = lastSeenServiceProvider;
    this.streamServiceProvider = streamServiceProvider;
  }

  @Override
  public LastSeenManager get() {
    // Providers are resolved at call time, not when the factory is built. The new manager
    // registers its auth and last-seen listeners in its own constructor, so each get adds another
    // set of registrations.
    return newInstance(
        lastSeenServiceProvider.get(), streamServiceProvider.get());
  }

  public static LastSeenManager_Factory create(
      Provider<LastSeenService> lastSeenServiceProvider,
      Provider<StreamService> streamServiceProvider) {
    return new LastSeenManager_Factory(lastSeenServiceProvider, streamServiceProvider);
  }

  public static LastSeenManager newInstance(
      LastSeenService lastSeenService, StreamService streamService) {
    return new LastSeenManager(lastSeenService, streamService);
  }
}
