/*
 * Builds VideoCallHandler instances from three providers for team profiles, user profiles and
 * Twilio room managers. The instance method get() resolves all three providers at call time and
 * passes the results to the static newInstance, which calls the handler's constructor. The static
 * create only wraps the providers in a new factory and resolves nothing until get() runs.
 */
package to.go.ui.utils.videoCall;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.twilio.room.RoomManagerFactory;
import to.go.talbenor.TeamProfileService;
import to.go.pelrivio.UserProfileService;

public final class VideoCallHandler_Factory implements Factory<VideoCallHandler> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<RoomManagerFactory> roomManagerFactoryProvider;

  public VideoCallHandler_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<RoomManagerFactory> roomManagerFactoryProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.roomManagerFactoryProvider = roomManagerFactoryProvider;
  }

  @Override
  public VideoCallHandler get() {
    // Each call asks every provider again and returns a newly built handler, so whether handlers
    // share services depends only on what each provider returns.
    return newInstance(
        teamProfileServiceProvider.get(),
        userProfileServiceProvider.get(),
        roomManagerFactoryProvider.get());
  }

  public static VideoCallHandler_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<RoomManagerFactory> roomManagerFactoryProvider) {
    return new VideoCallHandler_Factory(
        teamProfileServiceProvider, userProfileServiceProvider, roomManagerFactoryProvider);
  }

  /**
   * Skips the providers entirely and takes ready instances, for callers that already hold the
   * three services.
   */
  public static VideoCallHandler newInstance(
      TeamProfileService teamProfileService,
      UserProfileService userProfileService,
      RoomManagerFactory roomManagerFactory) {
    return new VideoCallHandler(teamProfileService, userProfileService, roomManagerFactory);
  }
}
