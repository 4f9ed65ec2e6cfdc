/*
 * Supplies ReplyViewModel instances, each built with the ReplyEvents currently returned by the
 * injected provider.
 */
package to.go.ui.chatpane.viewModels;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.ReplyEvents;

public final class ReplyViewModel_Factory implements Factory<ReplyViewModel> {
  private final Provider<ReplyEvents> replyEventsProvider;

  public ReplyViewModel_Factory(Provider<ReplyEvents> replyEventsProvider) {
    this.replyEventsProvider = replyEventsProvider;
  }

  @Override
  public ReplyViewModel get() {
    // Each get builds a new ReplyViewModel.
    return newInstance(replyEventsProvider.get());
  }

  public static ReplyViewModel_Factory create(Provider<ReplyEvents> replyEventsProvider) {
    return new ReplyViewModel_Factory(replyEventsProvider);
  }

  public static ReplyViewModel newInstance(ReplyEvents replyEvents) {
    return new ReplyViewModel(replyEvents);
  }
}
