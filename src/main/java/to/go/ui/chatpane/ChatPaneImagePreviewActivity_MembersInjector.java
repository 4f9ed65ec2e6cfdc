/*
 * Assigns two Producer wrappers, not the services themselves, into a ChatPaneImagePreviewActivity
 * that already exists. injectMembers draws one value from each Provider per call and passes it to
 * a static setter, so Provider.get() runs again for every activity injected. The setters write the
 * fields directly, so those fields cannot be private in the activity.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.lorbelix.HistoryService;
import to.go.zentarel.ContactsService;

/**
 * Fills the history and contacts Producers of the image preview.
 */
public final class ChatPaneImagePreviewActivity_MembersInjector implements MembersInjector<ChatPaneImagePreviewActivity> {
  private final Provider<Producer<HistoryService>> historyServiceProvider;

  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public ChatPaneImagePreviewActivity_MembersInjector(
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.historyServiceProvider = historyServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  public static MembersInjector<ChatPaneImagePreviewActivity> create(
      Provider<Producer<HistoryService>> historyServiceProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new ChatPaneImagePreviewActivity_MembersInjector(historyServiceProvider, contactsServiceProvider);
  }

  @Override
  public void injectMembers(ChatPaneImagePreviewActivity instance) {
    // History is set before contacts, but neither setter reads the other field, so the order
    // carries no dependency.
    injectHistoryService(instance, historyServiceProvider.get());
    injectContactsService(instance, contactsServiceProvider.get());
  }

  /**
   * Static, so injectors of subclasses can fill this field without an instance of this injector.
   */
  public static void injectHistoryService(ChatPaneImagePreviewActivity instance, Producer<HistoryService> historyService) {
    instance.historyService = historyService;
  }

  public static void injectContactsService(ChatPaneImagePreviewActivity instance, Producer<ContactsService> contactsService) {
    instance.contactsService = contactsService;
  }
}
