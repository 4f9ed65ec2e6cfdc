/*
 * Builds MeBotService for Dagger: get() takes an ActiveChatsService, a MeBot, a String store
 * prefix and a Context from their providers and passes them in that order to newInstance(), which
 * calls the constructor. create() bundles the four providers into a new factory.
 */
package to.go.talrolor.bots;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.garroLia.ActiveChatsService;
import to.go.welroro.MeBot;

public final class MeBotService_Factory implements Factory<MeBotService> {
  private final Provider<ActiveChatsService> activeChatsServiceProvider;

  private final Provider<MeBot> meBotProvider;

  /**
   * This provider is typed only as String, so the compiler cannot catch a provider of the wrong
   * string being passed in this position.
   */
  private final Provider<String> storePrefixProvider;

  private final Provider<Context> contextProvider;

  public MeBotService_Factory(
      Provider<ActiveChatsService> activeChatsServiceProvider,
      Provider<MeBot> meBotProvider,
      Provider<String> storePrefixProvider,
      Provider<Context> contextProvider) {
    this.activeChatsServiceProvider = activeChatsServiceProvider;
    this.meBotProvider = meBotProvider;
    this.storePrefixProvider = storePrefixProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeBotService get() {
    // Each call queries all four providers again and returns a new service object.
    return newInstance(activeChatsServiceProvider.get(), meBotProvider.get(), storePrefixProvider.get(), contextProvider.get());
  }

  public static MeBotService_Factory create(
      Provider<ActiveChatsService> activeChatsServiceProvider,
      Provider<MeBot> meBotProvider,
      Provider<String> storePrefixProvider,
      Provider<Context> contextProvider) {
    return new MeBotService_Factory(activeChatsServiceProvider, meBotProvider, storePrefixProvider, contextProvider);
  }

  public static MeBotService newInstance(ActiveChatsService activeChatsService, MeBot meBot, String storePrefix, Context context) {
    return new MeBotService(activeChatsService, meBot, storePrefix, context);
  }
}
