/*
 * Builds ChannelTagViewModel instances by combining five injected dependencies with three values
 * known only at call time: a Context, the channel content string, and the message Direction. The
 * injected parts are held as Providers and resolved on each get, while the call-time values pass
 * straight through. Both get and newInstance follow the ChannelTagViewModel constructor order,
 * with the five injected values first and the three call-time values last.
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

public final class ChannelTagViewModel_Factory {
  private final Provider<JidParser> jidParserProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  /**
   * As with the group service, the contacts service is passed as a Producer rather than resolved
   * to the service itself.
   */
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<ChannelMentionEventManager> eventManagerProvider;

  public ChannelTagViewModel_Factory(Provider<JidParser> jidParserProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<ChannelMentionEventManager> eventManagerProvider) {
    this.jidParserProvider = jidParserProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  /**
   * Each call resolves all five providers again. The eight arguments reach the constructor in the
   * same positions as newInstance's parameters, so reordering either method breaks the other.
   */
  public ChannelTagViewModel get(Context context, String channelContent, Direction direction) {
    return newInstance(jidParserProvider.get(), groupServiceProvider.get(), teamProfileServiceProvider.get(), contactsServiceProvider.get(), eventManagerProvider.get(), context, channelContent, direction);
  }

  public static ChannelTagViewModel_Factory create(Provider<JidParser> jidParserProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<ChannelMentionEventManager> eventManagerProvider) {
    return new ChannelTagViewModel_Factory(jidParserProvider, groupServiceProvider, teamProfileServiceProvider, contactsServiceProvider, eventManagerProvider);
  }

  /**
   * Constructs directly from values already in hand, with no Providers involved; get delegates
   * here.
   */
  public static ChannelTagViewModel newInstance(JidParser jidParser,
      Producer<GroupService> groupServiceProducer,
      TeamProfileService teamProfileService,
      Producer<ContactsService> contactsServiceProducer,
      ChannelMentionEventManager eventManager, Context context, String channelContent,
      Direction direction) {
    return new ChannelTagViewModel(jidParser, groupServiceProducer, teamProfileService, contactsServiceProducer, eventManager, context, channelContent, direction);
  }
}
