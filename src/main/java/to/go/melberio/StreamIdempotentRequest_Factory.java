/*
 * Dagger factory for StreamIdempotentRequest: each get call asks the provider for a StreamService
 * and passes it to newInstance, which constructs a fresh request, so the factory holds no instance
 * itself. create builds the factory around a provider, and newInstance can also be called directly
 * with a service.
 */
package to.go.melberio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamIdempotentRequest_Factory implements Factory<StreamIdempotentRequest> {
  private final Provider<StreamService> streamServiceProvider;

  public StreamIdempotentRequest_Factory(Provider<StreamService> streamServiceProvider) {
    this.streamServiceProvider = streamServiceProvider;
  }

  @Override
  public StreamIdempotentRequest get() {
    // The service is fetched at each call, not stored, so the provider decides whether requests
    // share one StreamService.
    return newInstance(streamServiceProvider.get());
  }

  public static StreamIdempotentRequest_Factory create(
      Provider<StreamService> streamServiceProvider) {
    return new StreamIdempotentRequest_Factory(streamServiceProvider);
  }

  public static StreamIdempotentRequest newInstance(StreamService streamService) {
    return new StreamIdempotentRequest(streamService);
  }
}
