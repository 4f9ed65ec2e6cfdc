/*
 * Sits one level above GroupServiceFactory in a two-step chain: this factory's get produces a
 * GroupServiceFactory, and that object's create later produces each GroupService. Neither get nor
 * the static create calls get on any provider, so no dependency is resolved until
 * GroupServiceFactory.create runs. Every provider reference received here is handed on unchanged,
 * so all GroupServiceFactory instances built from one of these share the same ten providers.
 */
package to.go.pellevio.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.cyclops.client.KronosClient;
import olympus.clients.cyclops.client.TeamCyclopsClient;

import to.go.dorsarex.TransportService;
import to.go.melberio.StreamIdempotentRequest;
import to.go.melberio.StreamService;
import to.go.pellevio.IGroupClient;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

/**
 * Dagger-style factory that builds GroupServiceFactory from ten providers.
 */
public final class GroupServiceFactory_Factory implements Factory<GroupServiceFactory> {
    /**
     * The ten fields mirror GroupServiceFactory's fields one for one and in the same order. A
     * dependency added there must also be added here, to this constructor and to the static
     * create.
     */
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<TransportService> transportServiceProvider;
    private final Provider<StreamService> streamServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<OlympusRequestService> olympusRequestServiceProvider;
    private final Provider<IGroupClient> groupsClientProvider;
    private final Provider<TeamCyclopsClient> cyclopsClientProvider;
    private final Provider<KronosClient> kronosClientProvider;
    private final Provider<String> storePrefixProvider;
    private final Provider<StreamIdempotentRequest> streamIdempotentRequestProvider;

    /**
     * Stores the references only; a null provider is accepted here and would throw only when
     * GroupServiceFactory.create calls get on it.
     */
    public GroupServiceFactory_Factory(Provider<TeamProfileService> teamProfileServiceProvider,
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
     * Returns a new GroupServiceFactory on each call rather than caching one. The arguments match
     * its constructor position for position, and because every parameter has a distinct type
     * argument, swapping two would fail to compile.
     */
    @Override
    public GroupServiceFactory get() {
        return new GroupServiceFactory(teamProfileServiceProvider,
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
     * Static entry point used in place of the constructor; it forwards the ten providers in the
     * same order and adds no behaviour.
     */
    public static GroupServiceFactory_Factory create(Provider<TeamProfileService> teamProfileServiceProvider,
                                                     Provider<TransportService> transportServiceProvider,
                                                     Provider<StreamService> streamServiceProvider,
                                                     Provider<Context> contextProvider,
                                                     Provider<OlympusRequestService> olympusRequestServiceProvider,
                                                     Provider<IGroupClient> groupsClientProvider,
                                                     Provider<TeamCyclopsClient> cyclopsClientProvider,
                                                     Provider<KronosClient> kronosClientProvider,
                                                     Provider<String> storePrefixProvider,
                                                     Provider<StreamIdempotentRequest> streamIdempotentRequestProvider) {

        return new GroupServiceFactory_Factory(teamProfileServiceProvider,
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
}
