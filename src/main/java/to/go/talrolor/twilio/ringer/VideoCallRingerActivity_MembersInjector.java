/*
 * Fills the injected fields of a VideoCallRingerActivity after the activity exists, because
 * Android creates activities itself rather than through a constructor Dagger can call. Five
 * providers are stored at construction. injectMembers takes one value from each provider and
 * writes it through a matching static setter straight into the activity's field, so those fields
 * must be visible to this package. These fields are set only by injectMembers, so any activity
 * code that reads them has to run after injection.
 */
package to.go.talrolor.twilio.ringer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.twilio.notifications.IncomingVideoCallNotificationManager;
import to.go.talrolor.twilio.viewModel.VideoCallRingerViewModel;
import to.go.velrilia.VulcanService;

public final class VideoCallRingerActivity_MembersInjector implements MembersInjector<VideoCallRingerActivity> {
  private final Provider<VideoCallRingerViewModel.Factory> videoCallRingerViewModelFactoryProvider;

  private final Provider<IncomingVideoCallNotificationManager> notificationManagerProvider;

  private final Provider<VideoRingerService> videoRingerServiceProvider;

  private final Provider<VulcanService> vulcanServiceProvider;

  private final Provider<RingerMedusaEventManager> _ringerMedusaEventManagerProvider;

  public VideoCallRingerActivity_MembersInjector(
      Provider<VideoCallRingerViewModel.Factory> videoCallRingerViewModelFactoryProvider,
      Provider<IncomingVideoCallNotificationManager> notificationManagerProvider,
      Provider<VideoRingerService> videoRingerServiceProvider,
      Provider<VulcanService> vulcanServiceProvider,
      Provider<RingerMedusaEventManager> _ringerMedusaEventManagerProvider) {
    this.videoCallRingerViewModelFactoryProvider = videoCallRingerViewModelFactoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.videoRingerServiceProvider = videoRingerServiceProvider;
    this.vulcanServiceProvider = vulcanServiceProvider;
    this._ringerMedusaEventManagerProvider = _ringerMedusaEventManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on that
   * interface.
   */
  public static MembersInjector<VideoCallRingerActivity> create(
      Provider<VideoCallRingerViewModel.Factory> videoCallRingerViewModelFactoryProvider,
      Provider<IncomingVideoCallNotificationManager> notificationManagerProvider,
      Provider<VideoRingerService> videoRingerServiceProvider,
      Provider<VulcanService> vulcanServiceProvider,
      Provider<RingerMedusaEventManager> _ringerMedusaEventManagerProvider) {
    return new VideoCallRingerActivity_MembersInjector(videoCallRingerViewModelFactoryProvider, notificationManagerProvider, videoRingerServiceProvider, vulcanServiceProvider, _ringerMedusaEventManagerProvider);
  }

  @Override
  public void injectMembers(VideoCallRingerActivity instance) {
    // Each provider is asked once per injected activity. The order of the five writes has no
    // effect, because every setter only assigns its own field and reads nothing else.
    injectVideoCallRingerViewModelFactory(instance, videoCallRingerViewModelFactoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectVideoRingerService(instance, videoRingerServiceProvider.get());
    injectVulcanService(instance, vulcanServiceProvider.get());
    inject_ringerMedusaEventManager(instance, _ringerMedusaEventManagerProvider.get());
  }

  /**
   * Each static setter is a plain field assignment with no null check, so it can also be called on
   * its own to set just one field.
   */
  public static void injectVideoCallRingerViewModelFactory(VideoCallRingerActivity instance,
      VideoCallRingerViewModel.Factory videoCallRingerViewModelFactory) {
    instance.videoCallRingerViewModelFactory = videoCallRingerViewModelFactory;
  }

  public static void injectNotificationManager(VideoCallRingerActivity instance,
      IncomingVideoCallNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectVideoRingerService(VideoCallRingerActivity instance,
      VideoRingerService videoRingerService) {
    instance.videoRingerService = videoRingerService;
  }

  public static void injectVulcanService(VideoCallRingerActivity instance,
      VulcanService vulcanService) {
    instance.vulcanService = vulcanService;
  }

  public static void inject_ringerMedusaEventManager(VideoCallRingerActivity instance,
      RingerMedusaEventManager _ringerMedusaEventManager) {
    instance._ringerMedusaEventManager = _ringerMedusaEventManager;
  }
}
