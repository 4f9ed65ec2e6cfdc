/*
 * Fills the medusaService field of an existing VideoCallFeedbackActivity: injectMembers asks the
 * provider for a service and hands it to the static setter, which writes the field directly.
 */
package to.go.talrolor.twilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.medusa.MedusaService;

public final class VideoCallFeedbackActivity_MembersInjector implements MembersInjector<VideoCallFeedbackActivity> {
  private final Provider<MedusaService> medusaServiceProvider;

  public VideoCallFeedbackActivity_MembersInjector(Provider<MedusaService> medusaServiceProvider) {
    this.medusaServiceProvider = medusaServiceProvider;
  }

  public static MembersInjector<VideoCallFeedbackActivity> create(
      Provider<MedusaService> medusaServiceProvider) {
    return new VideoCallFeedbackActivity_MembersInjector(medusaServiceProvider);
  }

  @Override
  public void injectMembers(VideoCallFeedbackActivity instance) {
    injectMedusaService(instance, medusaServiceProvider.get());
  }

  public static void injectMedusaService(VideoCallFeedbackActivity instance,
      MedusaService medusaService) {
    // A plain field write, so the field must be reachable from this package; a later call
    // overwrites any earlier value.
    instance.medusaService = medusaService;
  }
}
