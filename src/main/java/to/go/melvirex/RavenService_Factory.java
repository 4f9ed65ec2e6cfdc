/*
 * Builds RavenService instances for Dagger from five providers: team profile, stream, transport,
 * RavenClient and token manager. get reads each provider and passes the values to newInstance,
 * which calls the RavenService constructor. create wraps the providers in a new factory. Because
 * each RavenService registers listeners on the RavenClient and token manager it receives, every
 * call to get adds another set of listeners to those objects.
 */
package to.go.melvirex;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.dorsarex.TransportService;
import to.go.talbenor.TeamProfileService;
import to.talk.push.RavenClient;

public final class RavenService_Factory implements Factory<RavenService> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<StreamService> streamServiceProvider;
  private final Provider<TransportService> transportServiceProvider;
  private final Provider<RavenClient> ravenClientProvider;
  private final Provider<GCMRegistrationTokenManager> gcmRegistrationTokenManagerProvider;

  public RavenService_Factory(Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<RavenClient> ravenClientProvider,
      Provider<GCMRegistrationTokenManager> gcmRegistrationTokenManagerProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.streamServiceProvider = streamServiceProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.ravenClientProvider = ravenClientProvider;
    this.gcmRegistrationTokenManagerProvider = gcmRegistrationTokenManagerProvider;
  }

  @Override
  public RavenService get() {
    // Providers are read in constructor-argument order. A provider that gives shared objects means
    // each new service adds its listeners to the same client and manager.
    return newInstance(
        teamProfileServiceProvider.get(),
        streamServiceProvider.get(),
        transportServiceProvider.get(),
        ravenClientProvider.get(),
        gcmRegistrationTokenManagerProvider.get());
  }

  public static RavenService_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<RavenClient> ravenClientProvider,
      Provider<GCMRegistrationTokenManager> gcmRegistrationTokenManagerProvider) {
    // Holds only the providers; nothing is built until get is called.
    return new RavenService_Factory(
        teamProfileServiceProvider,
        streamServiceProvider,
        transportServiceProvider,
        ravenClientProvider,
        gcmRegistrationTokenManagerProvider);
  }

  /** Proxies {@link RavenService#RavenService} */
  public static RavenService newInstance(
      TeamProfileService teamProfileService,
      StreamService streamService,
      TransportService transportService,
      RavenClient rc,
      GCMRegistrationTokenManager gcmRegistrationTokenManager) {
    // Callable directly so that a RavenService can be built from ready values without providers.
    return new RavenService(
        teamProfileService,
        streamService,
        transportService,
        rc,
        gcmRegistrationTokenManager);
  }
}
