/*
 * Builds FileUploader instances that combine three injected services with actions supplied by the
 * caller. The services are held as providers and resolved only when create runs, so each call asks
 * every provider again instead of reusing a value captured when the factory was built.
 */
package to.go.evtavia;

import javax.inject.Provider;

import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.talbenor.TeamProfileService;

public final class FileUploaderFactory {

    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<TeamCyclopsClient> cyclopsClientProvider;
    private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;

    public FileUploaderFactory(final Provider<TeamProfileService> teamProfileServiceProvider, 
            final Provider<TeamCyclopsClient> cyclopsClientProvider, 
            final Provider<ResponsivenessTracker> responsivenessTrackerProvider) {
        this.teamProfileServiceProvider = teamProfileServiceProvider;
        this.cyclopsClientProvider = cyclopsClientProvider;
        this.responsivenessTrackerProvider = responsivenessTrackerProvider;
    }

    /**
     * Calls get on each provider at call time and passes the results, in the order the
     * FileUploader constructor expects, with the given actions last.
     */
    public FileUploader create(final FileUploader.FileUploaderActions fileUploaderActions) {
        return new FileUploader(teamProfileServiceProvider.get(), 
                cyclopsClientProvider.get(), 
                responsivenessTrackerProvider.get(), 
                fileUploaderActions);
    }
}
