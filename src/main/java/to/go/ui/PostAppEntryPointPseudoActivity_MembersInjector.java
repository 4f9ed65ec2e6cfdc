/*
 * Dagger members injector that fills two fields of PostAppEntryPointPseudoActivity: the
 * incoming-message notification state and the MedusaService. The providers are captured by the
 * constructor or by create. injectMembers asks each provider for a value and assigns it directly,
 * notification state first. The static inject methods let generated code set a single field
 * without an injector instance.
 */
package to.go.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.medusa.MedusaService;
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState;

public final class PostAppEntryPointPseudoActivity_MembersInjector implements MembersInjector<PostAppEntryPointPseudoActivity> {
  private final Provider<IncomingMessagesNotificationState> incomingMessagesNotificationStateProvider;

  private final Provider<MedusaService> medusaServiceProvider;

  public PostAppEntryPointPseudoActivity_MembersInjector(
      Provider<IncomingMessagesNotificationState> incomingMessagesNotificationStateProvider,
      Provider<MedusaService> medusaServiceProvider) {
    this.incomingMessagesNotificationStateProvider = incomingMessagesNotificationStateProvider;
    this.medusaServiceProvider = medusaServiceProvider;
  }

  public static MembersInjector<PostAppEntryPointPseudoActivity> create(
      Provider<IncomingMessagesNotificationState> incomingMessagesNotificationStateProvider,
      Provider<MedusaService> medusaServiceProvider) {
    return new PostAppEntryPointPseudoActivity_MembersInjector(incomingMessagesNotificationStateProvider, medusaServiceProvider);
  }

  @Override
  public void injectMembers(PostAppEntryPointPseudoActivity instance) {
    // Each get() runs now, so a provider that throws here leaves the MedusaService field unset.
    injectIncomingMessagesNotificationState(instance, incomingMessagesNotificationStateProvider.get());
    injectMedusaService(instance, medusaServiceProvider.get());
  }

  public static void injectIncomingMessagesNotificationState(
      PostAppEntryPointPseudoActivity instance,
      IncomingMessagesNotificationState incomingMessagesNotificationState) {
    instance.incomingMessagesNotificationState = incomingMessagesNotificationState;
  }

  public static void injectMedusaService(PostAppEntryPointPseudoActivity instance,
      MedusaService medusaService) {
    // Assigned without checks, so whatever the provider returned, null included, is stored.
    instance.medusaService = medusaService;
  }
}
