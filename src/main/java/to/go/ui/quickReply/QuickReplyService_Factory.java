/*
 * Builds QuickReplyService instances for Dagger. A factory holds three providers, asks each one
 * for a value on every get() call, and passes the results to the service constructor through the
 * static newInstance helper. create() and the public constructor are two equal ways to obtain a
 * factory. newInstance can also be called directly when the three dependencies are already in
 * hand, which skips the providers entirely.
 */
package to.go.ui.quickReply;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.notifications.message.LiveMessageNotificationManager;
import to.go.evtavia.MessagingService;

public final class QuickReplyService_Factory implements Factory<QuickReplyService> {
  private final Provider<LiveMessageNotificationManager> liveMessageNotificationManagerProvider;

  private final Provider<ActiveChatsService> activeChatsServiceProvider;

  private final Provider<MessagingService> messagingServiceProvider;

  public QuickReplyService_Factory(
      Provider<LiveMessageNotificationManager> liveMessageNotificationManagerProvider,
      Provider<ActiveChatsService> activeChatsServiceProvider,
      Provider<MessagingService> messagingServiceProvider) {
    this.liveMessageNotificationManagerProvider = liveMessageNotificationManagerProvider;
    this.activeChatsServiceProvider = activeChatsServiceProvider;
    this.messagingServiceProvider = messagingServiceProvider;
  }

  @Override
  public QuickReplyService get() {
    // Each call asks every provider again, so whether callers share one service and its
    // dependencies or get fresh ones depends on how those providers are scoped, not on anything in
    // this class.
    return newInstance(liveMessageNotificationManagerProvider.get(), activeChatsServiceProvider.get(), messagingServiceProvider.get());
  }

  public static QuickReplyService_Factory create(
      Provider<LiveMessageNotificationManager> liveMessageNotificationManagerProvider,
      Provider<ActiveChatsService> activeChatsServiceProvider,
      Provider<MessagingService> messagingServiceProvider) {
    return new QuickReplyService_Factory(liveMessageNotificationManagerProvider, activeChatsServiceProvider, messagingServiceProvider);
  }

  public static QuickReplyService newInstance(
      LiveMessageNotificationManager liveMessageNotificationManager,
      ActiveChatsService activeChatsService, MessagingService messagingService) {
    return new QuickReplyService(liveMessageNotificationManager, activeChatsService, messagingService);
  }
}
