/*
 * Supplies FailedMessageNotificationContentFactory for injection. It stores seven providers and,
 * on each get, hands them to a new content factory unresolved. The context, contact and group
 * producers, user guid, team profile service, request id generator and channels are therefore
 * looked up only when failed-message content is created for a particular conversation map. The
 * static create mirrors the constructor for callers wiring the graph.
 */
package to.go.talrolor.notifications.failedMessage;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.RequestIdGenerator;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;

public final class FailedMessageNotificationContentFactory_Factory
    implements Factory<FailedMessageNotificationContentFactory> {
  /**
   * Each field keeps the provider itself, never its value, so this class triggers no dependency
   * lookup.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<String> userGuidProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<RequestIdGenerator> requestIdGeneratorProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  /**
   * Only stores the providers; a null provider is not checked here and would surface later, when
   * the content factory calls get on it.
   */
  public FailedMessageNotificationContentFactory_Factory(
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

  @Override
  public FailedMessageNotificationContentFactory get() {
    // Providers are passed rather than their values because the content factory's constructor
    // takes Provider types; each get builds a separate content factory that shares these same
    // providers.
    return new FailedMessageNotificationContentFactory(
        contextProvider,
        contactsServiceProvider,
        groupServiceProvider,
        userGuidProvider,
        teamProfileServiceProvider,
        requestIdGeneratorProvider,
        notificationChannelsProvider);
  }

  /**
   * Static construction path; the seven providers must be given in this exact order, since several
   * share the Provider shape and a swap of same-typed arguments would not be caught by the
   * compiler only where their types match.
   */
  public static FailedMessageNotificationContentFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<String> userGuidProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<RequestIdGenerator> requestIdGeneratorProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new FailedMessageNotificationContentFactory_Factory(
        contextProvider,
        contactsServiceProvider,
        groupServiceProvider,
        userGuidProvider,
        teamProfileServiceProvider,
        requestIdGeneratorProvider,
        notificationChannelsProvider);
  }
}
