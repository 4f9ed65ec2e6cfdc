/*
 * Supplies FileUploaderFactory objects through dagger's Factory interface. It keeps the three
 * providers it was built with and hands those same provider objects, not resolved values, to each
 * new FileUploaderFactory. The static create method and the constructor take identical arguments,
 * so either path yields an equivalent instance.
 */
package to.go.evtavia;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.talbenor.TeamProfileService;

public final class FileUploaderFactory_Factory implements Factory<FileUploaderFactory> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<TeamCyclopsClient> cyclopsClientProvider;

  private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;

  public FileUploaderFactory_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TeamCyclopsClient> cyclopsClientProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider) {  
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.cyclopsClientProvider = cyclopsClientProvider;
    this.responsivenessTrackerProvider = responsivenessTrackerProvider;
  }

  /**
   * Returns a new FileUploaderFactory on every call; no provider's get is invoked here, so
   * resolution waits until FileUploaderFactory.create.
   */
  @Override
  public FileUploaderFactory get() {  
    return new FileUploaderFactory(
        teamProfileServiceProvider, cyclopsClientProvider, responsivenessTrackerProvider);
  }

  public static FileUploaderFactory_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TeamCyclopsClient> cyclopsClientProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider) {  
    return new FileUploaderFactory_Factory(
        teamProfileServiceProvider, cyclopsClientProvider, responsivenessTrackerProvider);
  }
}
