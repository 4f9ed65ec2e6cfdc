/*
 * Builds RavenMessageNotificationManager instances for Dagger from eight providers: the context,
 * team profile service, Raven service, notification state, manager store, notifier, Apollo Proteus
 * client and message builder. The providers are stored at construction, and get pulls one value
 * from each only when it is called. It then hands those values to newInstance, which runs the
 * manager's constructor. create does the same setup as the public constructor. newInstance can
 * also be called directly with ready-made values when no providers are involved.
 */
package to.go.talrolor.notifications.message;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.proteus.ApolloProteusClient;

import to.go.melvirex.RavenService;
import to.go.talbenor.TeamProfileService;

/**
 * Holds only final provider references, so one factory can serve many get calls; it keeps no
 * manager instance of its own.
 */
public final class RavenMessageNotificationManager_Factory implements Factory<RavenMessageNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RavenService> ravenServiceProvider;

  private final Provider<IncomingMessagesNotificationState> stateProvider;

  private final Provider<IncomingMessageNotificationManagerStore> incomingMessageNotificationManagerStoreProvider;

  private final Provider<IncomingMessagesNotifier> notifierProvider;

  private final Provider<ApolloProteusClient> apolloProteusClientProvider;

  private final Provider<NotificationMessageBuilder> notificationMessageBuilderProvider;

  public RavenMessageNotificationManager_Factory(
      Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RavenService> ravenServiceProvider,
      Provider<IncomingMessagesNotificationState> stateProvider,
      Provider<IncomingMessageNotificationManagerStore> incomingMessageNotificationManagerStoreProvider,
      Provider<IncomingMessagesNotifier> notifierProvider,
      Provider<ApolloProteusClient> apolloProteusClientProvider,
      Provider<NotificationMessageBuilder> notificationMessageBuilderProvider) {
    this.contextProvider = contextProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.ravenServiceProvider = ravenServiceProvider;
    this.stateProvider = stateProvider;
    this.incomingMessageNotificationManagerStoreProvider = incomingMessageNotificationManagerStoreProvider;
    this.notifierProvider = notifierProvider;
    this.apolloProteusClientProvider = apolloProteusClientProvider;
    this.notificationMessageBuilderProvider = notificationMessageBuilderProvider;
  }

  @Override
  public RavenMessageNotificationManager get() {
    // Each of the eight providers is asked for a value on every call, in constructor-argument
    // order. Whether that value is new or shared is up to the provider, and this factory caches
    // nothing.
    return newInstance(contextProvider.get(), teamProfileServiceProvider.get(), ravenServiceProvider.get(), stateProvider.get(), incomingMessageNotificationManagerStoreProvider.get(), notifierProvider.get(), apolloProteusClientProvider.get(), notificationMessageBuilderProvider.get());
  }

  public static RavenMessageNotificationManager_Factory create(
      Provider<Context> contextProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RavenService> ravenServiceProvider,
      Provider<IncomingMessagesNotificationState> stateProvider,
      Provider<IncomingMessageNotificationManagerStore> incomingMessageNotificationManagerStoreProvider,
      Provider<IncomingMessagesNotifier> notifierProvider,
      Provider<ApolloProteusClient> apolloProteusClientProvider,
      Provider<NotificationMessageBuilder> notificationMessageBuilderProvider) {
    return new RavenMessageNotificationManager_Factory(contextProvider, teamProfileServiceProvider, ravenServiceProvider, stateProvider, incomingMessageNotificationManagerStoreProvider, notifierProvider, apolloProteusClientProvider, notificationMessageBuilderProvider);
  }

  /**
   * The store parameter is typed Object and cast back to IncomingMessageNotificationManagerStore
   * before the constructor call. An argument of any other type throws ClassCastException at that
   * cast, while null passes through unchanged.
   */
  public static RavenMessageNotificationManager newInstance(Context context,
      TeamProfileService teamProfileService, RavenService ravenService,
      IncomingMessagesNotificationState state,
      Object incomingMessageNotificationManagerStore,
      IncomingMessagesNotifier notifier, ApolloProteusClient apolloProteusClient,
      NotificationMessageBuilder notificationMessageBuilder) {
    return new RavenMessageNotificationManager(context, teamProfileService, ravenService, state, (IncomingMessageNotificationManagerStore) incomingMessageNotificationManagerStore, notifier, apolloProteusClient, notificationMessageBuilder);
  }
}
