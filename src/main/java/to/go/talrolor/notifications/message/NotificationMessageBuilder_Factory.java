/*
 * Provides NotificationMessageBuilder instances to Dagger. It is built through create with two
 * providers, a GotoNotificationTextExtractor and the user's Jid; each get resolves both at call
 * time and passes them to newInstance, which runs the constructor. The static newInstance also
 * lets callers holding both values build a builder without providers.
 */
package to.go.talrolor.notifications.message;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.commons.businessObjects.Jid;

import to.go.talrolor.utils.GotoNotificationTextExtractor;

public final class NotificationMessageBuilder_Factory implements Factory<NotificationMessageBuilder> {
  private final Provider<GotoNotificationTextExtractor> gotoNotificationTextExtractorProvider;

  private final Provider<Jid> userJidProvider;

  public NotificationMessageBuilder_Factory(
      Provider<GotoNotificationTextExtractor> gotoNotificationTextExtractorProvider,
      Provider<Jid> userJidProvider) {
    this.gotoNotificationTextExtractorProvider = gotoNotificationTextExtractorProvider;
    this.userJidProvider = userJidProvider;
  }

  @Override
  public NotificationMessageBuilder get() {
    // Each call asks both providers anew, so whether instances are shared depends on how those
    // providers are bound.
    return newInstance(gotoNotificationTextExtractorProvider.get(), userJidProvider.get());
  }

  public static NotificationMessageBuilder_Factory create(
      Provider<GotoNotificationTextExtractor> gotoNotificationTextExtractorProvider,
      Provider<Jid> userJidProvider) {
    return new NotificationMessageBuilder_Factory(gotoNotificationTextExtractorProvider, userJidProvider);
  }

  public static NotificationMessageBuilder newInstance(
      GotoNotificationTextExtractor gotoNotificationTextExtractor, Jid userJid) {
    // Arguments go to the constructor in this order without checks.
    return new NotificationMessageBuilder(gotoNotificationTextExtractor, userJid);
  }
}
