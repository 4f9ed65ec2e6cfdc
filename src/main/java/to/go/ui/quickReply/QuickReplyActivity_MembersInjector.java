/*
 * Fills the package-private _quickReplyService field of QuickReplyActivity with a value from the
 * Provider, fetching it once per injectMembers call. The static setter lets the field be filled
 * directly without an injector, relying on both classes being in the same package.
 */
package to.go.ui.quickReply;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} can inject a object class instance of a target class type.
 */
public final class QuickReplyActivity_MembersInjector implements MembersInjector<QuickReplyActivity> {
  private final Provider<QuickReplyService> _quickReplyServiceProvider;

  public QuickReplyActivity_MembersInjector(Provider<QuickReplyService> quickReplyServiceProvider) {
    _quickReplyServiceProvider = quickReplyServiceProvider;
  }

  public static MembersInjector<QuickReplyActivity> create(Provider<QuickReplyService> quickReplyServiceProvider) {
    return new QuickReplyActivity_MembersInjector(quickReplyServiceProvider);
  }

  @Override
  public void injectMembers(QuickReplyActivity instance) {
    inject_quickReplyService(instance, _quickReplyServiceProvider.get());
  }

  public static void inject_quickReplyService(QuickReplyActivity instance, QuickReplyService quickReplyService) {
    instance._quickReplyService = quickReplyService;
  }
}
