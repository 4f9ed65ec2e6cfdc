/*
 * Builds VideoCallRingerViewModel instances that combine one injected dependency, a
 * ContactsService producer, with two values known only at call time: the conversation id and the
 * action handler. get fetches the producer from its provider and hands all three to newInstance;
 * the static create builds the factory itself without resolving anything.
 */
package to.go.talrolor.twilio.viewModel;

import EldaRel.Producer;

import javax.inject.Provider;

import to.go.talrolor.twilio.ringer.VideoCallRingerActivity;
import to.go.zentarel.ContactsService;

public final class VideoCallRingerViewModel_Factory {
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public VideoCallRingerViewModel_Factory(
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.contactsServiceProvider = contactsServiceProvider;
  }

  public VideoCallRingerViewModel get(String conversationId,
      VideoCallRingerActivity.ActionHandler actionHandler) {
    return newInstance(contactsServiceProvider.get(), conversationId, actionHandler);
  }

  public static VideoCallRingerViewModel_Factory create(
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new VideoCallRingerViewModel_Factory(contactsServiceProvider);
  }

  public static VideoCallRingerViewModel newInstance(Producer<ContactsService> contactsService,
      String conversationId, VideoCallRingerActivity.ActionHandler actionHandler) {
    return new VideoCallRingerViewModel(contactsService, conversationId, actionHandler);
  }
}
