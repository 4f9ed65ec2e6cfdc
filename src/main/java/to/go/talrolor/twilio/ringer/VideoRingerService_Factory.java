/*
 * Assembles a VideoRingerService for Dagger from eleven dependencies. The constructor only stores
 * eleven Provider fields and resolves nothing. get() asks each provider once, in declaration
 * order, and passes the results by position to newInstance, which calls the service constructor.
 * If the HestiaEventsProcessor and RingerMedusaEventManager providers are backed by the factories
 * for those types in this package, each get() also builds a new processor and a new manager.
 */
package to.go.talrolor.twilio.ringer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;

import to.go.talrolor.twilio.audio.RingtoneManager;
import to.go.talrolor.twilio.notifications.IncomingVideoCallNotificationManager;
import to.go.talrolor.twilio.notifications.VideoCallNotificationEvents;
import to.go.calbenex.IntegrationsService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.utils.videoCall.VideoCallHandler;
import to.go.velrilia.VulcanService;

public final class VideoRingerService_Factory implements Factory<VideoRingerService> {
  private final Provider<ApolloClient> apolloClientProvider;

  /**
   * IntegrationsService and TeamProfileService can reach the service twice: directly through their
   * own providers, and inside this processor when it is built by HestiaEventsProcessor_Factory.
   */
  private final Provider<HestiaEventsProcessor> hestiaEventsProcessorProvider;

  /**
   * Which Android Context arrives here, such as the application or an activity, is decided by its
   * binding, not by this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RingtoneManager> ringToneManagerProvider;

  private final Provider<VideoCallHandler> videoCallHandlerProvider;

  private final Provider<VideoCallNotificationEvents> videoCallNotificationEventsProvider;

  private final Provider<IntegrationsService> integrationsServiceProvider;

  private final Provider<VulcanService> vulcanServiceProvider;

  /**
   * VideoCallRingerActivity is also injected with IncomingVideoCallNotificationManager and
   * RingerMedusaEventManager. Whether the service and the activity share one instance of each
   * depends on the scope of those bindings.
   */
  private final Provider<IncomingVideoCallNotificationManager> notificationManagerProvider;

  private final Provider<RingerMedusaEventManager> ringerMedusaEventManagerProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public VideoRingerService_Factory(
      Provider<ApolloClient> apolloClientProvider,
      Provider<HestiaEventsProcessor> hestiaEventsProcessorProvider,
      Provider<Context> contextProvider,
      Provider<RingtoneManager> ringToneManagerProvider,
      Provider<VideoCallHandler> videoCallHandlerProvider,
      Provider<VideoCallNotificationEvents> videoCallNotificationEventsProvider,
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<VulcanService> vulcanServiceProvider,
      Provider<IncomingVideoCallNotificationManager> notificationManagerProvider,
      Provider<RingerMedusaEventManager> ringerMedusaEventManagerProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    this.apolloClientProvider = apolloClientProvider;
    this.hestiaEventsProcessorProvider = hestiaEventsProcessorProvider;
    this.contextProvider = contextProvider;
    this.ringToneManagerProvider = ringToneManagerProvider;
    this.videoCallHandlerProvider = videoCallHandlerProvider;
    this.videoCallNotificationEventsProvider = videoCallNotificationEventsProvider;
    this.integrationsServiceProvider = integrationsServiceProvider;
    this.vulcanServiceProvider = vulcanServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.ringerMedusaEventManagerProvider = ringerMedusaEventManagerProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  @Override
  public VideoRingerService get() {
    // All eleven parameter types differ, so a misordered argument here fails to compile rather
    // than silently mixing up services.
    return newInstance(
        apolloClientProvider.get(),
        hestiaEventsProcessorProvider.get(),
        contextProvider.get(),
        ringToneManagerProvider.get(),
        videoCallHandlerProvider.get(),
        videoCallNotificationEventsProvider.get(),
        integrationsServiceProvider.get(),
        vulcanServiceProvider.get(),
        notificationManagerProvider.get(),
        ringerMedusaEventManagerProvider.get(),
        teamProfileServiceProvider.get());
  }

  /**
   * Takes the same eleven providers in the same order as the constructor and only adds a static
   * entry point.
   */
  public static VideoRingerService_Factory create(
      Provider<ApolloClient> apolloClientProvider,
      Provider<HestiaEventsProcessor> hestiaEventsProcessorProvider,
      Provider<Context> contextProvider,
      Provider<RingtoneManager> ringToneManagerProvider,
      Provider<VideoCallHandler> videoCallHandlerProvider,
      Provider<VideoCallNotificationEvents> videoCallNotificationEventsProvider,
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<VulcanService> vulcanServiceProvider,
      Provider<IncomingVideoCallNotificationManager> notificationManagerProvider,
      Provider<RingerMedusaEventManager> ringerMedusaEventManagerProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    return new VideoRingerService_Factory(
        apolloClientProvider,
        hestiaEventsProcessorProvider,
        contextProvider,
        ringToneManagerProvider,
        videoCallHandlerProvider,
        videoCallNotificationEventsProvider,
        integrationsServiceProvider,
        vulcanServiceProvider,
        notificationManagerProvider,
        ringerMedusaEventManagerProvider,
        teamProfileServiceProvider);
  }

  /**
   * Builds the service from objects that already exist, with no providers; no argument is checked
   * for null before the constructor runs.
   */
  public static VideoRingerService newInstance(
      ApolloClient apolloClient,
      HestiaEventsProcessor hestiaEventsProcessor,
      Context context,
      RingtoneManager ringtoneManager,
      VideoCallHandler videoCallHandler,
      VideoCallNotificationEvents videoCallNotificationEvents,
      IntegrationsService integrationsService,
      VulcanService vulcanService,
      IncomingVideoCallNotificationManager notificationManager,
      RingerMedusaEventManager ringerMedusaEventManager,
      TeamProfileService teamProfileService) {
    return new VideoRingerService(
        apolloClient,
        hestiaEventsProcessor,
        context,
        ringtoneManager,
        videoCallHandler,
        videoCallNotificationEvents,
        integrationsService,
        vulcanService,
        notificationManager,
        ringerMedusaEventManager,
        teamProfileService);
  }
}
