/*
 * Dagger factory that builds an OlympusRequestService from providers of its stream and transport
 * services.
 */
package to.go.welvelix;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.dorsarex.TransportService;

public final class OlympusRequestService_Factory implements Factory<OlympusRequestService> {
  private final Provider<StreamService> streamServiceProvider;
  private final Provider<TransportService> transportServiceProvider;

  public OlympusRequestService_Factory(
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider) {
    this.streamServiceProvider = streamServiceProvider;
    this.transportServiceProvider = transportServiceProvider;
  }

  @Override
  public OlympusRequestService get() {
    // Each get call asks both providers afresh and constructs a new service, so this factory alone
    // never reuses an instance.
    return newInstance(
        streamServiceProvider.get(), transportServiceProvider.get());
  }

  public static OlympusRequestService_Factory create(
      Provider<StreamService> streamServiceProvider,
      Provider<TransportService> transportServiceProvider) {
    return new OlympusRequestService_Factory(streamServiceProvider, transportServiceProvider);
  }

  /**
   * Static entry point that skips the providers; callers hand in the two services directly.
   */
  public static OlympusRequestService newInstance(
      StreamService streamService, TransportService transportService) {
    return new OlympusRequestService(streamService, transportService);
  }
}
