/*
 * Dagger Factory for PublicProfileMethodHandler. It keeps providers for a Producer of the contacts
 * service, the JID parser and the team profile service. On each get() it resolves all three and
 * passes them through newInstance to the handler constructor, so every call yields a separate
 * handler. create() wraps the same constructor for static use.
 */
package to.go.talrolor.web.flockback.methods.publicProfile;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.JidParser;

import to.go.zentarel.ContactsService;
import to.go.talbenor.TeamProfileService;

public final class PublicProfileMethodHandler_Factory
    implements Factory<PublicProfileMethodHandler> {
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<JidParser> jidParserProvider;

  private final Provider<TeamProfileService> teamProfileServiceProvider;

  public PublicProfileMethodHandler_Factory(
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<JidParser> jidParserProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    this.contactsServiceProvider = contactsServiceProvider;
    this.jidParserProvider = jidParserProvider;
    this.teamProfileServiceProvider = teamProfileServiceProvider;
  }

  @Override
  public PublicProfileMethodHandler get() {
    // Order follows the handler constructor: contacts Producer, JID parser, team profile service.
    // The team profile service is passed unwrapped, unlike the contacts service.
    return newInstance(
        contactsServiceProvider.get(), jidParserProvider.get(), teamProfileServiceProvider.get());
  }

  public static PublicProfileMethodHandler_Factory create(
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<JidParser> jidParserProvider,
      Provider<TeamProfileService> teamProfileServiceProvider) {
    return new PublicProfileMethodHandler_Factory(
        contactsServiceProvider, jidParserProvider, teamProfileServiceProvider);
  }

  public static PublicProfileMethodHandler newInstance(
      Producer<ContactsService> contactsService,
      JidParser jidParser,
      TeamProfileService teamProfileService) {
    return new PublicProfileMethodHandler(contactsService, jidParser, teamProfileService);
  }
}
