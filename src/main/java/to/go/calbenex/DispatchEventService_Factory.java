/*
 * Supplies DispatchEventService to the dependency graph. Each get() reads the stream and request
 * services from their providers and constructs a new service, keeping no instance of its own.
 * create() builds this factory from two providers, and newInstance() constructs the service
 * directly from services the caller already has.
 */
package to.go.calbenex;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.melberio.StreamService;
import to.go.welvelix.OlympusRequestService;

/**
 * Builds a new DispatchEventService on every get(); the team component caches it.
 */
public final class DispatchEventService_Factory implements Factory<DispatchEventService> {
  private final Provider<StreamService> streamServiceProvider;

  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  public DispatchEventService_Factory(
      Provider<StreamService> streamServiceProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    this.streamServiceProvider = streamServiceProvider;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
  }

  @Override
  public DispatchEventService get() {
    // Providers are read in constructor order: the stream service first, then the request service.
    return newInstance(streamServiceProvider.get(), olympusRequestServiceProvider.get());
  }

  public static DispatchEventService_Factory create(
      Provider<StreamService> streamServiceProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider) {
    return new DispatchEventService_Factory(streamServiceProvider, olympusRequestServiceProvider);
  }

  public static DispatchEventService newInstance(
      StreamService streamService,
      OlympusRequestService olympusRequestService) {
    return new DispatchEventService(streamService, olympusRequestService);
  }
}
