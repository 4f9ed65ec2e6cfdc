package to.go.pellevio.service;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.cyclops.client.TeamCyclopsClient;

import to.go.dorsarex.TransportService;
import to.go.pellevio.IGroupClient;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

/**
 * Holds providers and builds a new GroupService from their current values on each create call.
 */
public final class GroupServiceFactory {
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<TransportService> transportServiceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<OlympusRequestService> olympusRequestServiceProvider;
    private final Provider<IGroupClient> groupsClientProvider;
    private final Provider<TeamCyclopsClient> cyclopsClientProvider;
    /**
     * The store prefix is a plain String binding, so it is told apart from other strings by its
     * qualifier at the binding site.
     */
    private final Provider<String> storePrefixProvider;

    public GroupServiceFactory(Provider<TeamProfileService> teamProfileServiceProvider,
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

    /**
     * All seven dependencies are resolved at call time, so each GroupService picks up whatever the
     * providers hold then.
     */
    public GroupService create() {
        // Argument order must match the GroupService constructor.
        return new GroupService(teamProfileServiceProvider.get(),
                transportServiceProvider.get(),
                contextProvider.get(),
                olympusRequestServiceProvider.get(),
                groupsClientProvider.get(),
                cyclopsClientProvider.get(),
                storePrefixProvider.get());
    }
}
