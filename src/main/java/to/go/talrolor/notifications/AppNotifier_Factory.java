/*
 * Dagger factory for AppNotifier that holds one provider for each of its five constructor
 * arguments. get() asks every provider for a value and passes them, in order, to newInstance,
 * which calls the constructor directly. The static create() only wraps the providers, so a new
 * AppNotifier is built on each get().
 */
package to.go.talrolor.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.onboarding.OnBoardingManager;

public final class AppNotifier_Factory implements Factory<AppNotifier> {
  private final Provider<Context> contextProvider;

  private final Provider<Notifier> notifierProvider;

  /**
   * Its String is passed as the userGuid argument. Only its position tells it apart from other
   * String values, so the argument order must match AppNotifier's constructor.
   */
  private final Provider<String> guidProvider;

  private final Provider<OnBoardingManager> onBoardingManagerProvider;

  private final Provider<NotificationChannels> notificationChannelsProvider;

  public AppNotifier_Factory(
      Provider<Context> contextProvider,
      Provider<Notifier> notifierProvider,
      Provider<String> guidProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    this.contextProvider = contextProvider;
    this.notifierProvider = notifierProvider;
    this.guidProvider = guidProvider;
    this.onBoardingManagerProvider = onBoardingManagerProvider;
    this.notificationChannelsProvider = notificationChannelsProvider;
  }

  @Override
  public AppNotifier get() {
    return newInstance(
        contextProvider.get(),
        notifierProvider.get(),
        guidProvider.get(),
        onBoardingManagerProvider.get(),
        notificationChannelsProvider.get());
  }

  public static AppNotifier_Factory create(
      Provider<Context> contextProvider,
      Provider<Notifier> notifierProvider,
      Provider<String> guidProvider,
      Provider<OnBoardingManager> onBoardingManagerProvider,
      Provider<NotificationChannels> notificationChannelsProvider) {
    return new AppNotifier_Factory(
        contextProvider, notifierProvider, guidProvider,
            onBoardingManagerProvider, notificationChannelsProvider);
  }

  public static AppNotifier newInstance(
      Context context,
      Notifier notifier,
      String userGuid,
      OnBoardingManager onBoardingManager,
      NotificationChannels notificationChannels) {
    return new AppNotifier(context, notifier, userGuid, onBoardingManager, notificationChannels);
  }
}
