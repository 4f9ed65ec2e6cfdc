/*
 * Dagger factory for MentionsHelper, which needs a UserProfileService, Producer wrappers for
 * ContactsService and GroupService, and a JidParser. The constructor and create only keep the four
 * providers. On each call, get asks each provider once, in constructor order, and passes the
 * values to newInstance. newInstance calls the MentionsHelper constructor with that same argument
 * order.
 */
package to.go.ui.chatpane.mentions;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.JidParser;

import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.pelrivio.UserProfileService;

public final class MentionsHelper_Factory implements Factory<MentionsHelper> {
  private final Provider<UserProfileService> userProfileServiceProvider;

  /**
   * This provider yields the Producer wrapper, not ContactsService itself; groupServiceProvider is
   * the same for GroupService.
   */
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<JidParser> jidParserProvider;

  public MentionsHelper_Factory(Provider<UserProfileService> userProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider, Provider<JidParser> jidParserProvider) {
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.groupServiceProvider = groupServiceProvider;
    this.jidParserProvider = jidParserProvider;
  }

  @Override
  public MentionsHelper get() {
    return newInstance(userProfileServiceProvider.get(), contactsServiceProvider.get(), groupServiceProvider.get(), jidParserProvider.get());
  }

  public static MentionsHelper_Factory create(
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Producer<GroupService>> groupServiceProvider, Provider<JidParser> jidParserProvider) {
    return new MentionsHelper_Factory(userProfileServiceProvider, contactsServiceProvider, groupServiceProvider, jidParserProvider);
  }

  /**
   * Static and provider-free: it takes ready values, and get routes through it after resolving the
   * providers.
   */
  public static MentionsHelper newInstance(UserProfileService userProfileService,
      Producer<ContactsService> contactsServiceProducer, Producer<GroupService> groupServiceProducer,
      JidParser jidParser) {
    return new MentionsHelper(userProfileService, contactsServiceProducer, groupServiceProducer, jidParser);
  }
}
