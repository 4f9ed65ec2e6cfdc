/*
 * Builds GroupService objects from ten injected providers. The constructor only stores them and
 * calls get on none, so building this factory does not require any dependency to exist yet. The
 * create method then resolves them and passes them by position to GroupService, returning one new
 * service per call.
 */
package to.go.pellevio.service;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.cyclops.client.KronosClient;
import olympus.clients.cyclops.client.TeamCyclopsClient;

import to.go.dorsarex.TransportService;
import to.go.melberio.StreamIdempotentRequest;
import to.go.melberio.StreamService;
import to.go.pellevio.IGroupClient;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

public final class GroupServiceFactory {
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<TransportService> transportServiceProvider;
    private final Provider<StreamService> streamServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<OlympusRequestService> olympusRequestServiceProvider;
    private final Provider<IGroupClient> groupsClientProvider;
    private final Provider<TeamCyclopsClient> cyclopsClientProvider;
    private final Provider<KronosClient> kronosClientProvider;
    /**
     * This is the only provider of a plain String rather than a service object; create passes
     * whatever it yields straight through to GroupService.
     */
    private final Provider<String> storePrefixProvider;
    private final Provider<StreamIdempotentRequest> streamIdempotentRequestProvider;

    public GroupServiceFactory(Provider<TeamProfileService> teamProfileServiceProvider,
                               Provider<TransportService> transportServiceProvider,
                               Provider<StreamService> streamServiceProvider,
                               Provider<Context> contextProvider,
                               Provider<OlympusRequestService> olympusRequestServiceProvider,
                               Provider<IGroupClient> groupsClientProvider,
                               Provider<TeamCyclopsClient> cyclopsClientProvider,
                               Provider<KronosClient> kronosClientProvider,
                               Provider<String> storePrefixProvider,
                               Provider<StreamIdempotentRequest> streamIdempotentRequestProvider) {
        // Only references are kept here, so a provider that cannot yet supply its value causes no
        // failure until create is called.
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
     * All ten dependencies are resolved at call time, so each GroupService picks up whatever the
     * providers hold then.
     */
    public GroupService create() {
        // The order of these ten get calls is both the order GroupService receives its arguments
        // and, since Java evaluates arguments left to right, the order in which the providers are
        // asked for values.
        return new GroupService(teamProfileServiceProvider.get(),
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
}
