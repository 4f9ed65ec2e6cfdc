/*
 * Creates FailedMessageNotificationContent for a map from conversation Jid to a set of strings,
 * adding seven injected values read from providers at call time. Contacts and groups arrive as
 * Producer wrappers rather than the services themselves, and the user guid comes from a plain
 * String provider. Callers supply only the per-notification map, while this class fixes how
 * everything else is looked up.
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

public final class FailedMessageNotificationContentFactory {
  private final Provider<Context> contextProvider;

  /**
   * Provides a Producer of the service, not the service, so this class never obtains the
   * ContactsService itself; the content object receives the Producer.
   */
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  /**
   * Not read in the constructor, only inside create, so this factory can exist before any guid
   * value is requested.
   */
  private final Provider<String> userGuidProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public FailedMessageNotificationContentFactory(
      Provider<Context> contextProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<String> userGuidProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.userGuidProvider = userGuidProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.requestIdGeneratorProvider = requestIdGeneratorProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  /**
   * Reads all seven providers on each call and passes the map on as given, without copying it
   * here. The argument order must match the content constructor: context, contacts producer, group
   * producer, user guid, team profile service, request id generator, channels, then the map.
   */
  public FailedMessageNotificationContent create(
      HashMap<Jid, HashSet<String>> conversationIdToCidSetMap) {
    return new FailedMessageNotificationContent(
        contextProvider.get(),
        contactsServiceProvider.get(),
        groupServiceProvider.get(),
        userGuidProvider.get(),
        teamProfileServiceProvider.get(),
        requestIdGeneratorProvider.get(),
        notificationChannelsProvider.get(),
        conversationIdToCidSetMap);
  }
}
