/*
 * Builds GroupService instances for Dagger from ten providers, one for each constructor
 * dependency. The factory only keeps the providers and does not hold a GroupService itself. create
 * wraps the providers in a factory, get pulls a fresh value from every provider, and newInstance
 * passes those values to the GroupService constructor in a fixed order.
 */
package to.go.pellevio.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.cyclops.client.KronosClient;
import olympus.clients.cyclops.client.TeamCyclopsClient;

import to.go.melberio.StreamIdempotentRequest;
import to.go.melberio.StreamService;
import to.go.dorsarex.TransportService;
import to.go.pellevio.IGroupClient;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

/**
 * Dagger calls get each time a GroupService is needed, so whether instances are shared depends on
 * how the caller scopes this binding.
 */
public final class GroupService_Factory implements Factory<GroupService> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OlympusRequestService> olympusRequestServiceProvider;

  private final Provider<IGroupClient> groupsClientProvider;

  private final Provider<TeamCyclopsClient> cyclopsClientProvider;

  private final Provider<KronosClient> kronosClientProvider;

  /**
   * This is the only String dependency, so it cannot be confused with another parameter of the
   * same type, but every other position still has to line up with the GroupService constructor.
   */
  private final Provider<String> storePrefixProvider;

  private final Provider<StreamIdempotentRequest> streamIdempotentRequestProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public GroupService_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<Context> contextProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<IGroupClient> groupsClientProvider,
      Provider<TeamCyclopsClient> cyclopsClientProvider,
      Provider<KronosClient> kronosClientProvider,
      Provider<String> storePrefixProvider,
      Provider<StreamIdempotentRequest> streamIdempotentRequestProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.streamServiceProvider = streamServiceProvider;
    this.contextProvider = contextProvider;
    this.olympusRequestServiceProvider = olympusRequestServiceProvider;
    this.groupsClientProvider = groupsClientProvider;
    this.cyclopsClientProvider = cyclopsClientProvider;
    this.kronosClientProvider = kronosClientProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.streamIdempotentRequestProvider = streamIdempotentRequestProvider;
  }

  /**
   * Calls every provider's get on each invocation, in the same order as the constructor
   * parameters. For example, a provider that returns a new object each time gives each
   * GroupService its own copy.
   */
  @Override
  public GroupService get() {
    return newInstance(
        teamProfileServiceProvider.get(),
        transportServiceProvider.get(),
        streamServiceProvider.get(),
        contextProvider.get(),
        olympusRequestServiceProvider.get(),
        groupsClientProvider.get(),
        cyclopsClientProvider.get(),
        kronosClientProvider.get(),
        storePrefixProvider.get(),
        streamIdempotentRequestProvider.get());
  }

  /**
   * Static entry point that does the same thing as the constructor. It lets callers build the
   * factory without using new directly.
   */
  public static GroupService_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<StreamService> streamServiceProvider,
      Provider<Context> contextProvider,
      Provider<OlympusRequestService> olympusRequestServiceProvider,
      Provider<IGroupClient> groupsClientProvider,
      Provider<TeamCyclopsClient> cyclopsClientProvider,
      Provider<KronosClient> kronosClientProvider,
      Provider<String> storePrefixProvider,
      Provider<StreamIdempotentRequest> streamIdempotentRequestProvider) {
    return new GroupService_Factory(
        teamProfileServiceProvider,
        transportServiceProvider,
        streamServiceProvider,
        contextProvider,
        olympusRequestServiceProvider,
        groupsClientProvider,
        cyclopsClientProvider,
        kronosClientProvider,
        storePrefixProvider,
        streamIdempotentRequestProvider);
  }

  /**
   * Builds a GroupService directly from ready values, skipping the providers. The argument order
   * here must match the GroupService constructor, because a reordered parameter list would
   * silently pass the wrong object wherever the types agree.
   */
  public static GroupService newInstance(
      TeamProfileService teamProfileService,
      TransportService transportService,
      StreamService streamService,
      Context context,
      OlympusRequestService olympusRequestService,
      IGroupClient groupsClient,
      TeamCyclopsClient cyclopsClient,
      KronosClient kronosClient,
      String storePrefix,
      StreamIdempotentRequest streamIdempotentRequest) {
    return new GroupService(
        teamProfileService,
        transportService,
        streamService,
        context,
        olympusRequestService,
        groupsClient,
        cyclopsClient,
        kronosClient,
        storePrefix,
        streamIdempotentRequest);
  }
}
