/*
 * Creates a new ChatValidator on every get(), taking a TeamProfileService and a contacts Producer
 * from their Providers at that moment. create only stores the Providers, while newInstance builds
 * a validator from values the caller already holds, without any Provider.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talbenor.TeamProfileService;
import to.go.zentarel.ContactsService;

/**
 * Builds a new ChatValidator; the contacts service comes as its Producer wrapper.
 */
public final class ChatValidator_Factory implements Factory<ChatValidator> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public ChatValidator_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  @Override
  public ChatValidator get() {
    // Both Providers are called on every get(), so no validator is cached here.
    return newInstance(teamProfileServiceProvider.get(), contactsServiceProvider.get());
  }

  public static ChatValidator_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new ChatValidator_Factory(teamProfileServiceProvider, contactsServiceProvider);
  }

  /**
   * Arguments go to the ChatValidator constructor in this order.
   */
  public static ChatValidator newInstance(
      TeamProfileService teamProfileService,
      Producer<ContactsService> contactsService) {
    return new ChatValidator(teamProfileService, contactsService);
  }
}
