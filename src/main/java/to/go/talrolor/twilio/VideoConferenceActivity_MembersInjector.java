/*
 * Fills seven fields of an existing VideoConferenceActivity from Dagger providers. The providers
 * are stored once, in the same order by both the constructor and create. At injection time
 * injectMembers reads each provider and passes the value to a matching static setter, which
 * assigns the field directly. Because the setters are public and static, other code can set one
 * field without an injector instance. Nothing here checks for null, so whatever a provider returns
 * ends up in the field.
 */
package to.go.talrolor.twilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.twilio.notifications.OngoingVideoCallNotificationManager;
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents;
import to.go.talrolor.twilio.room.RoomManagerFactory;
import to.go.talrolor.twilio.stream.SelfStreamManager;
import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.go.velrilia.VulcanService;

public final class VideoConferenceActivity_MembersInjector implements MembersInjector<VideoConferenceActivity> {
  /**
   * One provider per injected field; all seven are final and are set only in the constructor.
   */
  private final Provider<VulcanService> vulcanServiceProvider;

  private final Provider<OngoingVideoCallNotificationManager> notificationManagerProvider;

  private final Provider<SelfStreamManager> selfStreamManagerProvider;

  private final Provider<RoomManagerFactory> roomManagerFactoryProvider;

  private final Provider<VideoConferenceViewModel.Factory> viewModelFactoryProvider;

  private final Provider<VideoCallNotificationEvents> videoCallNotificationEventsProvider;

  private final Provider<VideoCallHandler> videoCallHandlerProvider;

  /**
   * Takes the providers in the same order as create and only stores them, so no dependency is
   * built until injectMembers runs.
   */
  public VideoConferenceActivity_MembersInjector(
      Provider<VulcanService> vulcanServiceProvider,
      Provider<OngoingVideoCallNotificationManager> notificationManagerProvider,
      Provider<SelfStreamManager> selfStreamManagerProvider,
      Provider<RoomManagerFactory> roomManagerFactoryProvider,
      Provider<VideoConferenceViewModel.Factory> viewModelFactoryProvider,
      Provider<VideoCallNotificationEvents> videoCallNotificationEventsProvider,
      Provider<VideoCallHandler> videoCallHandlerProvider) {
    this.vulcanServiceProvider = vulcanServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.selfStreamManagerProvider = selfStreamManagerProvider;
    this.roomManagerFactoryProvider = roomManagerFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.videoCallNotificationEventsProvider = videoCallNotificationEventsProvider;
    this.videoCallHandlerProvider = videoCallHandlerProvider;
  }

  /**
   * Forwards its arguments unchanged and in order to the constructor, making a new injector on
   * each call.
   */
  public static MembersInjector<VideoConferenceActivity> create(
      Provider<VulcanService> vulcanServiceProvider,
      Provider<OngoingVideoCallNotificationManager> notificationManagerProvider,
      Provider<SelfStreamManager> selfStreamManagerProvider,
      Provider<RoomManagerFactory> roomManagerFactoryProvider,
      Provider<VideoConferenceViewModel.Factory> viewModelFactoryProvider,
      Provider<VideoCallNotificationEvents> videoCallNotificationEventsProvider,
      Provider<VideoCallHandler> videoCallHandlerProvider) {
    return new VideoConferenceActivity_MembersInjector(vulcanServiceProvider, notificationManagerProvider, selfStreamManagerProvider, roomManagerFactoryProvider, viewModelFactoryProvider, videoCallNotificationEventsProvider, videoCallHandlerProvider);
  }

  /**
   * Each provider is read once per call, so two injected activities may get different instances
   * unless the provider itself returns a shared one.
   */
  @Override
  public void injectMembers(VideoConferenceActivity instance) {
    // Fields are written in this fixed order; if a provider throws, the fields already set keep
    // their values and the later ones stay unset.
    injectVulcanService(instance, vulcanServiceProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectSelfStreamManager(instance, selfStreamManagerProvider.get());
    injectRoomManagerFactory(instance, roomManagerFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectVideoCallNotificationEvents(instance, videoCallNotificationEventsProvider.get());
    injectVideoCallHandler(instance, videoCallHandlerProvider.get());
  }

  /**
   * Each setter below only assigns one field on the given activity, with no null check or other
   * side effect.
   */
  public static void injectVulcanService(VideoConferenceActivity instance,
      VulcanService vulcanService) {
    instance.vulcanService = vulcanService;
  }

  public static void injectNotificationManager(VideoConferenceActivity instance,
      OngoingVideoCallNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectSelfStreamManager(VideoConferenceActivity instance,
      SelfStreamManager selfStreamManager) {
    instance.selfStreamManager = selfStreamManager;
  }

  public static void injectRoomManagerFactory(VideoConferenceActivity instance,
      RoomManagerFactory roomManagerFactory) {
    instance.roomManagerFactory = roomManagerFactory;
  }

  public static void injectViewModelFactory(VideoConferenceActivity instance,
      VideoConferenceViewModel.Factory viewModelFactory) {
    // Stores the factory, not a view model instance.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectVideoCallNotificationEvents(VideoConferenceActivity instance,
      VideoCallNotificationEvents videoCallNotificationEvents) {
    instance.videoCallNotificationEvents = videoCallNotificationEvents;
  }

  public static void injectVideoCallHandler(VideoConferenceActivity instance,
      VideoCallHandler videoCallHandler) {
    instance.videoCallHandler = videoCallHandler;
  }
}
