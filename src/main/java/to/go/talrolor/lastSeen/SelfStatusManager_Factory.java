/*
 * Supplies SelfStatusManager instances to Dagger. It holds six providers and resolves all of them
 * on each get call, passing the results in constructor order to a fresh SelfStatusManager. The
 * String provider supplies the prefix that becomes the StatusStore namespace. Each new manager
 * also registers another packet listener with the transport it receives.
 */
package to.go.talrolor.lastSeen;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.dorsarex.TransportService;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

public final class SelfStatusManager_Factory implements Factory<SelfStatusManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  private final Provider<LastSeenManager> lastSeenManagerProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * Passed as the last constructor argument, where SelfStatusManager calls it prefix and hands it
   * on to StatusStore.
   */
  private final Provider<String> storePrefixProvider;

  public SelfStatusManager_Factory(
      Provider<Context> contextProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<LastSeenManager> lastSeenManagerProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<String> storePrefixProvider) {
    this.contextProvider = contextProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    this.lastSeenManagerProvider = lastSeenManagerProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.storePrefixProvider = storePrefixProvider;
  }

  @Override
  public SelfStatusManager get() {
    // Each provider is asked once per get, in the constructor's parameter order. Changing that
    // constructor's parameters requires the same change here, in newInstance and in create.
    return newInstance(
        contextProvider.get(),
        transportServiceProvider.get(),
        olympusRequestServiceProvider.get(),
        lastSeenManagerProvider.get(),
        teamProfileServiceProvider.get(),
        storePrefixProvider.get());
  }

  public static SelfStatusManager_Factory create(
      Provider<Context> contextProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<LastSeenManager> lastSeenManagerProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<String> storePrefixProvider) {
    return new SelfStatusManager_Factory(
        contextProvider,
        transportServiceProvider,
        olympusRequestServiceProvider,
        lastSeenManagerProvider,
        teamProfileServiceProvider,
        storePrefixProvider);
  }

  /**
   * Builds a manager from ready instances without going through providers; get delegates here, so
   * both paths construct it the same way.
   */
  public static SelfStatusManager newInstance(
      Context context,
      TransportService transportService,
      OlympusRequestService olympusRequestService,
      LastSeenManager lastSeenManager,
      TeamProfileService teamProfileService,
      String storePrefix) {
    return new SelfStatusManager(
        context,
        transportService,
        olympusRequestService,
        lastSeenManager,
        teamProfileService,
        storePrefix);
  }
}
