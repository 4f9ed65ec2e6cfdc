/*
 * Builds MessageActionItemProvider objects from five injected dependencies: an Android Context,
 * Producers for the group and contacts services, and the team profile and integrations services.
 * Each dependency is held as a Provider and resolved only when get runs. The values are then
 * passed to newInstance in a fixed positional order. The constructor and create are
 * interchangeable ways to make the factory. newInstance lets a caller that already holds the five
 * values build the provider without any Provider wrappers.
 */
package to.go.ui.chatpane.messageSelection.menuItemProvider;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.calbenex.IntegrationsService;
import to.go.talbenor.TeamProfileService;

public final class MessageActionItemProvider_Factory implements Factory<MessageActionItemProvider> {
  private final Provider<Context> contextProvider;

  /**
   * The group and contacts services arrive as Producer values, not as the services themselves. get
   * resolves only the Producer and passes it on unopened.
   */
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<Producer<ContactsService>> contactServiceProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<IntegrationsService> integrationServiceProvider;

  public MessageActionItemProvider_Factory(Provider<Context> contextProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<IntegrationsService> integrationServiceProvider) {
    this.contextProvider = contextProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.integrationServiceProvider = integrationServiceProvider;
  }

  @Override
  public MessageActionItemProvider get() {
    // Resolves all five providers again on every call, in constructor order. The argument order
    // must match the MessageActionItemProvider constructor, where the two Producer parameters sit
    // between Context and TeamProfileService.
    return newInstance(contextProvider.get(), groupServiceProvider.get(), contactServiceProvider.get(), teamProfileServiceProvider.get(), integrationServiceProvider.get());
  }

  public static MessageActionItemProvider_Factory create(Provider<Context> contextProvider,
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<Producer<ContactsService>> contactServiceProvider,
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<IntegrationsService> integrationServiceProvider) {
    return new MessageActionItemProvider_Factory(contextProvider, groupServiceProvider, contactServiceProvider, teamProfileServiceProvider, integrationServiceProvider);
  }

  /**
   * Constructs directly from resolved values with no Providers involved; get delegates here.
   */
  public static MessageActionItemProvider newInstance(Context context,
      Producer<GroupService> groupService, Producer<ContactsService> contactService,
      TeamProfileService teamProfileService, IntegrationsService integrationService) {
    return new MessageActionItemProvider(context, groupService, contactService, teamProfileService, integrationService);
  }
}
