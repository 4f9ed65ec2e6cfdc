package to.go.pellevio.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.cyclops.client.TeamCyclopsClient;

import to.go.dorsarex.TransportService;
import to.go.pellevio.IGroupClient;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

/**
 * Dagger-style factory that builds GroupServiceFactory from seven providers.
 */
public final class GroupServiceFactory_Factory implements Factory<GroupServiceFactory> {
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<TransportService> transportServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<OlympusRequestService> olympusRequestServiceProvider;
    private final Provider<IGroupClient> groupsClientProvider;
    private final Provider<TeamCyclopsClient> cyclopsClientProvider;
    /**
     * A Provider<String>; its value is resolved only when a GroupService is created.
     */
    private final Provider<String> storePrefixProvider;

    public GroupServiceFactory_Factory(Provider<TeamProfileService> teamProfileServiceProvider,
                                       Provider<TransportService> transportServiceProvider,
                                       Provider<Context> contextProvider,
                                       Provider<OlympusRequestService> olympusRequestServiceProvider,
                                       Provider<IGroupClient> groupsClientProvider,
                                       Provider<TeamCyclopsClient> cyclopsClientProvider,
                                       Provider<String> storePrefixProvider) {
        this.teamProfileServiceProvider = teamProfileServiceProvider;
        this.transportServiceProvider = transportServiceProvider;
        this.contextProvider = contextProvider;
        this.olympusRequestServiceProvider = olympusRequestServiceProvider;
        this.groupsClientProvider = groupsClientProvider;
        this.cyclopsClientProvider = cyclopsClientProvider;
        this.storePrefixProvider = storePrefixProvider;
    }

    @Override
    public GroupServiceFactory get() {
        // Providers are passed on unresolved, so nothing is looked up until
        // GroupServiceFactory.create runs.
        return new GroupServiceFactory(teamProfileServiceProvider,
                transportServiceProvider,
                contextProvider,
                olympusRequestServiceProvider,
                groupsClientProvider,
                cyclopsClientProvider,
                storePrefixProvider);
    }

    /**
     * Static entry point used when wiring the graph; argument order must match the constructor and
     * GroupServiceFactory's.
     */
    public static GroupServiceFactory_Factory create(Provider<TeamProfileService> teamProfileServiceProvider,
                                                     Provider<TransportService> transportServiceProvider,
                                                     Provider<Context> contextProvider,
                                                     Provider<OlympusRequestService> olympusRequestServiceProvider,
                                                     Provider<IGroupClient> groupsClientProvider,
                                                     Provider<TeamCyclopsClient> cyclopsClientProvider,
                                                     Provider<String> storePrefixProvider) {

        // Builds a new factory wrapper around the providers without resolving any of them.
        return new GroupServiceFactory_Factory(teamProfileServiceProvider,
                transportServiceProvider,
                contextProvider,
                olympusRequestServiceProvider,
                groupsClientProvider,
                cyclopsClientProvider,
                storePrefixProvider);
    }
}
