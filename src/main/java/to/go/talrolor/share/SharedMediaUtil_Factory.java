/*
 * Dagger factory that builds a SharedMediaUtil from an ActiveChatsService, ChatEvents and a
 * Context, each supplied by its own Provider.
 */
package to.go.talrolor.share;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.garroLia.ActiveChatsService;
import to.go.talrolor.analytics.uiAnalytics.ChatEvents;

public final class SharedMediaUtil_Factory implements Factory<SharedMediaUtil> {
  private final Provider<ActiveChatsService> activeChatsServiceProvider;

  private final Provider<ChatEvents> chatEventsProvider;

  private final Provider<Context> _contextProvider;

  public SharedMediaUtil_Factory(
      Provider<ActiveChatsService> activeChatsServiceProvider,
      Provider<ChatEvents> chatEventsProvider,
      Provider<Context> _contextProvider) {
    this.activeChatsServiceProvider = activeChatsServiceProvider;
    this.chatEventsProvider = chatEventsProvider;
    this._contextProvider = _contextProvider;
  }

  @Override
  public SharedMediaUtil get() {
    // Asks every provider for a value on each call and returns a new SharedMediaUtil each time, so
    // whether the dependencies are shared depends on how each provider is scoped.
    return newInstance(activeChatsServiceProvider.get(), chatEventsProvider.get(), _contextProvider.get());
  }

  public static SharedMediaUtil_Factory create(
      Provider<ActiveChatsService> activeChatsServiceProvider,
      Provider<ChatEvents> chatEventsProvider,
      Provider<Context> _contextProvider) {
    return new SharedMediaUtil_Factory(
        activeChatsServiceProvider, chatEventsProvider, _contextProvider);
  }

  /**
   * Direct constructor call with already-resolved dependencies, passed in the constructor's
   * parameter order.
   */
  public static SharedMediaUtil newInstance(
      ActiveChatsService activeChatsService,
      ChatEvents chatEvents,
      Context _context) {
    return new SharedMediaUtil(activeChatsService, chatEvents, _context);
  }
}
