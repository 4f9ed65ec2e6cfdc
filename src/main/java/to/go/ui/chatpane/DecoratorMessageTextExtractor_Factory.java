/*
 * Builds a fresh DecoratorMessageTextExtractor on every get(), resolving all four Providers at
 * that moment, including the SimpleMessageTextExtractor it wraps. Contacts come as a Producer
 * wrapper rather than the service. create only stores the Providers, while newInstance takes
 * values already in hand, so a caller outside the graph can build one directly.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.pelrivio.UserProfileService;
import to.go.talbenor.TeamProfileService;
import to.go.zentarel.ContactsService;

/**
 * Builds a new DecoratorMessageTextExtractor around a SimpleMessageTextExtractor on every get().
 */
public final class DecoratorMessageTextExtractor_Factory implements Factory<DecoratorMessageTextExtractor> {
  private final Provider<TeamProfileService> teamProfileServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<Producer<ContactsService>> contactServiceProvider;

  private final Provider<SimpleMessageTextExtractor> simpleMessageTextExtractorProvider;

  public DecoratorMessageTextExtractor_Factory(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<Producer<ContactsService>> contactServiceProvider,
      Provider<SimpleMessageTextExtractor> simpleMessageTextExtractorProvider) {
    this.teamProfileServiceProvider = teamProfileServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.simpleMessageTextExtractorProvider = simpleMessageTextExtractorProvider;
  }

  @Override
  public DecoratorMessageTextExtractor get() {
    // Four Provider calls per get(); whether the wrapped simple extractor is new each time depends
    // only on its own Provider's binding, not on this factory.
    return newInstance(teamProfileServiceProvider.get(), userProfileServiceProvider.get(), contactServiceProvider.get(), simpleMessageTextExtractorProvider.get());
  }

  public static DecoratorMessageTextExtractor_Factory create(
      Provider<TeamProfileService> teamProfileServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<Producer<ContactsService>> contactServiceProvider,
      Provider<SimpleMessageTextExtractor> simpleMessageTextExtractorProvider) {
    return new DecoratorMessageTextExtractor_Factory(teamProfileServiceProvider, userProfileServiceProvider, contactServiceProvider, simpleMessageTextExtractorProvider);
  }

  /**
   * Arguments go to the constructor positionally in this order; each has a distinct type, so a
   * reorder fails to compile.
   */
  public static DecoratorMessageTextExtractor newInstance(
      TeamProfileService teamProfileService,
      UserProfileService userProfileService,
      Producer<ContactsService> contactService,
      SimpleMessageTextExtractor simpleMessageTextExtractor) {
    return new DecoratorMessageTextExtractor(teamProfileService, userProfileService, contactService, simpleMessageTextExtractor);
  }
}
