/*
 * Builds a ChannelTagViewModel for one channel tag by combining five injected dependencies with
 * the Android context, channel id and message direction given per call. The group and contacts
 * dependencies arrive as Producer wrappers, and the view model receives those wrappers as they
 * are.
 */
package to.go.ui.chatpane.viewModels;

import EldaRel.Producer;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.JidParser;
import olympus.clients.messaging.businessObjects.message.Direction;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.chatpane.events.ChannelMentionEventManager;

public final class ChannelTagViewModelFactory {
  private final Provider<JidParser> jidParserProvider;
  /**
   * Yields a Producer of the group service, not the service itself; the same holds for the
   * contacts provider below.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  private final Provider<ChannelMentionEventManager> eventManagerProvider;

  public ChannelTagViewModelFactory(Provider<JidParser> jidParserProvider, Provider<Producer<GroupService>> groupServiceProvider, Provider<TeamProfileService> teamProfileServiceProvider, Provider<Producer<ContactsService>> contactsServiceProvider, Provider<ChannelMentionEventManager> eventManagerProvider) {
    this.jidParserProvider = jidParserProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  /**
   * Resolves every provider anew on each call, then appends the caller's context, channel id and
   * direction as the last three constructor arguments, in that order.
   */
  public ChannelTagViewModel create(Context context, String channelid, Direction direction) {
    return new ChannelTagViewModel(jidParserProvider.get(), groupServiceProvider.get(), teamProfileServiceProvider.get(), contactsServiceProvider.get(), eventManagerProvider.get(), context, channelid, direction);
  }
}
