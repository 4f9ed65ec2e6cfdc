/*
 * Builds FileUploader instances for assisted injection: the three services come from providers
 * held here, while the FileUploaderActions is passed in on each call.
 */
package to.go.evtavia;

import javax.inject.Provider;

import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.medusa.ResponsivenessTracker;

import to.go.talbenor.TeamProfileService;

public final class FileUploader_Factory {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<TeamCyclopsClient> cyclopsClientProvider;

  private final Provider<ResponsivenessTracker> responsivenessTrackerProvider;

  public FileUploader_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TeamCyclopsClient> cyclopsClientProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.cyclopsClientProvider = cyclopsClientProvider;
    this.responsivenessTrackerProvider = responsivenessTrackerProvider;
  }

  /**
   * Each call asks every provider again and always constructs a new FileUploader around the given
   * actions.
   */
  public FileUploader get(FileUploader.FileUploaderActions fileUploaderActions) {
    return newInstance(
        teamProfileServiceProvider.get(),
        cyclopsClientProvider.get(),
        responsivenessTrackerProvider.get(),
        fileUploaderActions);
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static FileUploader_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<TeamCyclopsClient> cyclopsClientProvider,
      Provider<ResponsivenessTracker> responsivenessTrackerProvider) {
    return new FileUploader_Factory(
        teamProfileServiceProvider, cyclopsClientProvider, responsivenessTrackerProvider);
  }

  /**
   * Constructs directly from already-resolved values, bypassing the providers; the argument order
   * matches the FileUploader constructor.
   */
  public static FileUploader newInstance(
      TeamProfileService teamProfileService,
      TeamCyclopsClient cyclopsClient,
      ResponsivenessTracker responsivenessTracker,
      FileUploader.FileUploaderActions fileUploaderActions) {
    return new FileUploader(
        teamProfileService, cyclopsClient, responsivenessTracker, fileUploaderActions);
  }
}
