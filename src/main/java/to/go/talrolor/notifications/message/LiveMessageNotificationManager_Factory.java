/*
 * Dagger factory for LiveMessageNotificationManager. It holds one Provider per constructor
 * argument, and on each get() it resolves all eleven and passes them, in constructor order, to
 * newInstance. Nothing is cached here, so every get() builds a new manager. The constructor then
 * registers that manager's own callbacks and listeners with the services it receives.
 */
package to.go.talrolor.notifications.message;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.apollo.ApolloClient;

import to.go.melberio.StreamService;
import to.go.talrolor.dnd.DndService;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;

public final class LiveMessageNotificationManager_Factory implements Factory<LiveMessageNotificationManager> {
  /**
   * Providers are stored unresolved, and nothing is fetched from them until get() runs.
   */
  private final Provider<ApolloClient> messagingClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<DndService> dndServiceProvider;

  private final Provider<IncomingMessagesNotificationState> stateProvider;

  private final Provider<IncomingMessageNotificationManagerStore> incomingMessageNotificationManagerStoreProvider;

  private final Provider<IncomingMessagesNotifier> notifierProvider;

  private final Provider<StreamService> streamServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<NotificationMessageBuilder> notificationMessageBuilderProvider;

  /**
   * Arguments follow the manager's constructor order, and each provider is kept as given.
   */
  public LiveMessageNotificationManager_Factory(Provider<ApolloClient> messagingClientProvider,
      Provider<Context> contextProvider, Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider, Provider<DndService> dndServiceProvider,
      Provider<IncomingMessagesNotificationState> stateProvider,
      Provider<IncomingMessageNotificationManagerStore> incomingMessageNotificationManagerStoreProvider,
      Provider<IncomingMessagesNotifier> notifierProvider, Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<NotificationMessageBuilder> notificationMessageBuilderProvider) {
    this.messagingClientProvider = messagingClientProvider;
    this.contextProvider = contextProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.dndServiceProvider = dndServiceProvider;
    this.stateProvider = stateProvider;
    this.incomingMessageNotificationManagerStoreProvider = incomingMessageNotificationManagerStoreProvider;
    this.notifierProvider = notifierProvider;
    this.streamServiceProvider = streamServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.notificationMessageBuilderProvider = notificationMessageBuilderProvider;
  }

  /**
   * Calls every provider once per invocation, in constructor-argument order, and builds a fresh
   * manager from the results. Repeated calls therefore give separate managers, each with its own
   * listener registrations.
   */
  @Override
  public LiveMessageNotificationManager get() {
    return newInstance(messagingClientProvider.get(), contextProvider.get(), contactsServiceProvider.get(),
        groupServiceProvider.get(), dndServiceProvider.get(), stateProvider.get(),
        incomingMessageNotificationManagerStoreProvider.get(), notifierProvider.get(), streamServiceProvider.get(),
        teamProfileServiceProvider.get(), notificationMessageBuilderProvider.get());
  }

  /**
   * Static entry point that takes the same providers as the constructor and wraps them in a new
   * factory.
   */
  public static LiveMessageNotificationManager_Factory create(Provider<ApolloClient> messagingClientProvider,
      Provider<Context> contextProvider, Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider, Provider<DndService> dndServiceProvider,
      Provider<IncomingMessagesNotificationState> stateProvider,
      Provider<IncomingMessageNotificationManagerStore> incomingMessageNotificationManagerStoreProvider,
      Provider<IncomingMessagesNotifier> notifierProvider, Provider<StreamService> streamServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<NotificationMessageBuilder> notificationMessageBuilderProvider) {
    return new LiveMessageNotificationManager_Factory(messagingClientProvider, contextProvider,
        contactsServiceProvider, groupServiceProvider, dndServiceProvider, stateProvider,
        incomingMessageNotificationManagerStoreProvider, notifierProvider, streamServiceProvider,
        teamProfileServiceProvider, notificationMessageBuilderProvider);
  }

  /**
   * The store arrives typed as Object and is cast to IncomingMessageNotificationManagerStore.
   * Passing any other type fails with ClassCastException at this call rather than at compile time.
   * All other arguments go straight to the package-private constructor.
   */
  public static LiveMessageNotificationManager newInstance(ApolloClient messagingClient, Context context,
      Producer<ContactsService> contactsService, Producer<GroupService> groupService, DndService dndService,
      IncomingMessagesNotificationState state, Object store,
      IncomingMessagesNotifier notifier, StreamService streamService, TeamProfileService teamProfileService,
      NotificationMessageBuilder notificationMessageBuilder) {
    return new LiveMessageNotificationManager(messagingClient, context, contactsService, groupService, dndService,
        state, (IncomingMessageNotificationManagerStore) store, notifier, streamService, teamProfileService,
        notificationMessageBuilder);
  }
}
