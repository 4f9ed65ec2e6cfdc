/*
 * Supplies ReplyInfoParser instances to Dagger from three providers: user profile service,
 * contacts service and Android Context. Each get() resolves all three providers again and
 * constructs a new parser, so nothing is cached here. The contacts service arrives wrapped in a
 * Producer, and that wrapper is passed to the parser as is. newInstance lets callers build a
 * parser from values they already have, and create just stores the providers.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.pelrivio.UserProfileService;

public final class ReplyInfoParser_Factory implements Factory<ReplyInfoParser> {
  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<Context> contextProvider;

  public ReplyInfoParser_Factory(
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Context> contextProvider) {
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReplyInfoParser get() {
    // Arguments follow the parser constructor's order: profile service, contacts producer,
    // context.
    return newInstance(
        userProfileServiceProvider.get(), contactsServiceProvider.get(), contextProvider.get());
  }

  public static ReplyInfoParser_Factory create(
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<Context> contextProvider) {
    return new ReplyInfoParser_Factory(
        userProfileServiceProvider, contactsServiceProvider, contextProvider);
  }

  public static ReplyInfoParser newInstance(
      UserProfileService userProfileService,
      Producer<ContactsService> contactsService,
      Context context) {
    return new ReplyInfoParser(userProfileService, contactsService, context);
  }
}
