/*
 * Fills DndChatPaneView's LastSeenManager field from a provider. injectMembers resolves the
 * provider once per call and hands the result to the static inject_lastSeenManager, which callers
 * can also use with an instance they already have.
 */
package to.go.ui.utils.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.lastSeen.LastSeenManager;

public final class DndChatPaneView_MembersInjector implements MembersInjector<DndChatPaneView> {
  private final Provider<LastSeenManager> _lastSeenManagerProvider;

  public DndChatPaneView_MembersInjector(Provider<LastSeenManager> _lastSeenManagerProvider) {
    this._lastSeenManagerProvider = _lastSeenManagerProvider;
  }

  public static MembersInjector<DndChatPaneView> create(
      Provider<LastSeenManager> _lastSeenManagerProvider) {
    return new DndChatPaneView_MembersInjector(_lastSeenManagerProvider);
  }

  @Override
  public void injectMembers(DndChatPaneView instance) {
    inject_lastSeenManager(instance, _lastSeenManagerProvider.get());
  }

  public static void inject_lastSeenManager(
      DndChatPaneView instance, LastSeenManager _lastSeenManager) {
    // Writes the field directly, so the field in DndChatPaneView must stay visible within this
    // package.
    instance._lastSeenManager = _lastSeenManager;
  }
}
