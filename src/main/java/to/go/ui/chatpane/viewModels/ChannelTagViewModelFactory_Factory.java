/*
 * Supplies ChannelTagViewModelFactory instances through the dagger Factory interface. It holds the
 * five providers that the view model factory needs and forwards them as providers, so no
 * dependency is resolved until a view model is actually created.
 */
package to.go.ui.chatpane.viewModels;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.JidParser;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.chatpane.events.ChannelMentionEventManager;

/**
 * The field order, constructor order and create order all match ChannelTagViewModelFactory's
 * constructor; any reordering must be made in every one of these places together.
 */
public final class ChannelTagViewModelFactory_Factory implements Factory<ChannelTagViewModelFactory> {
  private final Provider<JidParser> jidParserProvider;
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<TeamProfileService> teamProfileServiceProvider;
  private final Provider<Producer<ContactsService>> contactsServiceProvider;
  private final Provider<ChannelMentionEventManager> eventManagerProvider;

  public ChannelTagViewModelFactory_Factory(Provider<JidParser> jidParserProvider, Provider<Producer<GroupService>> groupServiceProvider, Provider<TeamProfileService> teamProfileServiceProvider, Provider<Producer<ContactsService>> contactsServiceProvider, Provider<ChannelMentionEventManager> eventManagerProvider) {
    this.jidParserProvider = jidParserProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public ChannelTagViewModelFactory get() {
    // Each get returns a new ChannelTagViewModelFactory that shares these same provider objects,
    // so the providers' own scoping decides whether the dependencies are shared.
    return new ChannelTagViewModelFactory(jidParserProvider, groupServiceProvider, teamProfileServiceProvider, contactsServiceProvider, eventManagerProvider);
  }

  /**
   * Static shortcut with the same effect as the constructor, taking the five providers in the same
   * order.
   */
  public static ChannelTagViewModelFactory_Factory create(Provider<JidParser> jidParserProvider, Provider<Producer<GroupService>> groupServiceProvider, Provider<TeamProfileService> teamProfileServiceProvider, Provider<Producer<ContactsService>> contactsServiceProvider, Provider<ChannelMentionEventManager> eventManagerProvider) {
    return new ChannelTagViewModelFactory_Factory(jidParserProvider, groupServiceProvider, teamProfileServiceProvider, contactsServiceProvider, eventManagerProvider);
  }

}
