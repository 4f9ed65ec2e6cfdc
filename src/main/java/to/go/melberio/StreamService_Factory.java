/*
 * Builds StreamService instances for dependency injection from seven providers, one per
 * constructor argument. Each call to get asks every provider for a value and passes the values to
 * newInstance, which calls the constructor. Nothing is cached, so every call yields a new
 * StreamService.
 */
package to.go.melberio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.dorsarex.TransportService;
import to.go.talbenor.TeamProfileService;

public final class StreamService_Factory implements Factory<StreamService> {
  private final Provider<Context> contextProvider;

  private final Provider<String> storePrefixProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<StreamConfig> streamConfigProvider;

  private final Provider<TransportService> transportServiceProvider;

  private final Provider<InstallationIdManager> installationIdManagerProvider;

  private final Provider<StreamService.GCMRegistrationTokenProvider> gcmRegistrationTokenProvider;

  public StreamService_Factory(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider, Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<StreamConfig> streamConfigProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<InstallationIdManager> installationIdManagerProvider,
      Provider<StreamService.GCMRegistrationTokenProvider> gcmRegistrationTokenProvider) {
    this.contextProvider = contextProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.streamConfigProvider = streamConfigProvider;
    this.transportServiceProvider = transportServiceProvider;
    this.installationIdManagerProvider = installationIdManagerProvider;
    this.gcmRegistrationTokenProvider = gcmRegistrationTokenProvider;
  }

  /**
   * Resolves the providers in constructor order on each call.
   */
  @Override
  public StreamService get() {
    return newInstance(contextProvider.get(), storePrefixProvider.get(),
        teamProfileServiceProvider.get(), streamConfigProvider.get(),
        transportServiceProvider.get(), installationIdManagerProvider.get(),
        gcmRegistrationTokenProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same providers.
   */
  public static StreamService_Factory create(Provider<Context> contextProvider,
      Provider<String> storePrefixProvider, Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<StreamConfig> streamConfigProvider,
      Provider<TransportService> transportServiceProvider,
      Provider<InstallationIdManager> installationIdManagerProvider,
      Provider<StreamService.GCMRegistrationTokenProvider> gcmRegistrationTokenProvider) {
    return new StreamService_Factory(contextProvider, storePrefixProvider, teamProfileServiceProvider, streamConfigProvider, transportServiceProvider, installationIdManagerProvider, gcmRegistrationTokenProvider);
  }

  /**
   * installationIdManager is typed Object and cast, so passing anything other than an
   * InstallationIdManager fails with a ClassCastException.
   */
  public static StreamService newInstance(Context context, String storePrefix,
      TeamProfileService teamProfileService, StreamConfig streamConfig,
      TransportService transportService, Object installationIdManager,
      StreamService.GCMRegistrationTokenProvider gcmRegistrationTokenProvider) {
    return new StreamService(context, storePrefix, teamProfileService, streamConfig, transportService, (InstallationIdManager) installationIdManager, gcmRegistrationTokenProvider);
  }
}
