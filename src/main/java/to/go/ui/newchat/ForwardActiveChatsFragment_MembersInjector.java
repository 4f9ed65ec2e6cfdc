/*
 * Sets the three @Inject fields of ForwardActiveChatsFragment from Dagger providers. The fragment
 * requests injection in onCreate, before it uses any of these fields. injectMembers resolves each
 * provider once per call and assigns the result. The group service arrives as a Producer wrapper,
 * and the fragment unwraps it later with get(). Each public static inject method writes one field
 * and can be used alone.
 */
package to.go.ui.newchat;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;
import to.go.lantaLix.LantaLixService;
import to.go.ui.activeChats.viewModels.ForwardActiveChatItem;

public final class ForwardActiveChatsFragment_MembersInjector implements MembersInjector<ForwardActiveChatsFragment> {
  /**
   * The provider fields live as long as the injector and are queried again for each fragment it
   * fills.
   */
  private final Provider<LantaLixService> _lantaLixServiceProvider;

  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<ForwardActiveChatItem.Factory> _forwardActiveChatItemFactoryProvider;

  public ForwardActiveChatsFragment_MembersInjector(
      Provider<LantaLixService> _lantaLixServiceProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<ForwardActiveChatItem.Factory> _forwardActiveChatItemFactoryProvider) {
    this._lantaLixServiceProvider = _lantaLixServiceProvider;
    this._groupServiceProvider = _groupServiceProvider;
    this._forwardActiveChatItemFactoryProvider = _forwardActiveChatItemFactoryProvider;
  }

  public static MembersInjector<ForwardActiveChatsFragment> create(
      Provider<LantaLixService> _lantaLixServiceProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<ForwardActiveChatItem.Factory> _forwardActiveChatItemFactoryProvider) {
    return new ForwardActiveChatsFragment_MembersInjector(
        _lantaLixServiceProvider,
        _groupServiceProvider,
        _forwardActiveChatItemFactoryProvider);
  }

  @Override
  public void injectMembers(ForwardActiveChatsFragment instance) {
    inject_lantaLixService(instance, _lantaLixServiceProvider.get());
    // Only the Producer wrapper is fetched here. A GroupService is obtained only when the
    // fragment's row filter calls _groupService.get().
    inject_groupService(instance, _groupServiceProvider.get());
    inject_forwardActiveChatItemFactory(instance, _forwardActiveChatItemFactoryProvider.get());
  }

  public static void inject_lantaLixService(ForwardActiveChatsFragment instance,
      LantaLixService _lantaLixService) {
    // Writes the field directly, so these fields in the fragment cannot be private.
    instance._lantaLixService = _lantaLixService;
  }

  public static void inject_groupService(ForwardActiveChatsFragment instance,
      Producer<GroupService> _groupService) {
    instance._groupService = _groupService;
  }

  public static void inject_forwardActiveChatItemFactory(ForwardActiveChatsFragment instance,
      ForwardActiveChatItem.Factory _forwardActiveChatItemFactory) {
    instance._forwardActiveChatItemFactory = _forwardActiveChatItemFactory;
  }
}
