/*
 * Builds FailedMessageNotificationContent by combining seven injected dependencies with the
 * Jid-to-ids map that the caller passes. get reads each dependency from its Provider on every
 * call, then calls newInstance, which invokes the constructor. That constructor works out the
 * notification text at once, so each get also performs the contact or group lookup for the map it
 * receives. create only stores the seven providers.
 */
package to.go.talrolor.notifications.failedMessage;

import EldaRel.Producer;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FailedMessageNotificationContent_Factory {
  private final Provider<Context> contextProvider;

  // Provides a Producer rather than the service itself. The content reads the service from the
  // Producer during construction, and the same pattern applies to the group service below.
  private final Provider<Producer<ContactsService>> contactsServiceProducerProvider;

  private final Provider<Producer<GroupService>> groupServiceProducerProvider;

  // The user guid is read from its own provider on each get. The content then uses it in both the
  // home and chat pane intents.
  private final Provider<String> userGuidProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public FailedMessageNotificationContent_Factory(Provider<Context> contextProvider,
      Provider<Producer<ContactsService>> contactsServiceProducerProvider,
      Provider<Producer<GroupService>> groupServiceProducerProvider,
      Provider<String> userGuidProvider, Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.contactsServiceProducerProvider = contactsServiceProducerProvider;
    this.groupServiceProducerProvider = groupServiceProducerProvider;
    this.userGuidProvider = userGuidProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  // The map is handed over by reference. The content reads it only in its constructor, so the
  // caller may change the map after this returns without affecting the result.
  public FailedMessageNotificationContent get(HashMap<Jid, HashSet<String>> jid2cidSet) {
    return newInstance(contextProvider.get(), contactsServiceProducerProvider.get(), groupServiceProducerProvider.get(), userGuidProvider.get(), teamProfileServiceProvider.get(), requestIdGeneratorProvider.get(), notificationChannelsProvider.get(), jid2cidSet);
  }

  public static FailedMessageNotificationContent_Factory create(Provider<Context> contextProvider,
      Provider<Producer<ContactsService>> contactsServiceProducerProvider,
      Provider<Producer<GroupService>> groupServiceProducerProvider,
      Provider<String> userGuidProvider, Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new FailedMessageNotificationContent_Factory(contextProvider, contactsServiceProducerProvider, groupServiceProducerProvider, userGuidProvider, teamProfileServiceProvider, requestIdGeneratorProvider, notificationChannelsProvider);
  }

  public static FailedMessageNotificationContent newInstance(Context context,
      Producer<ContactsService> contactsServiceProducer,
      Producer<GroupService> groupServiceProducer, String userGuid,
      TeamProfileService teamProfileService, RequestIdGenerator requestIdGenerator,
      NotificationChannels notificationChannels, HashMap<Jid, HashSet<String>> jid2cidSet) {
    // The argument order mirrors the constructor, with userGuid fourth and the map last.
    return new FailedMessageNotificationContent(context, contactsServiceProducer, groupServiceProducer, userGuid, teamProfileService, requestIdGenerator, notificationChannels, jid2cidSet);
  }
}
